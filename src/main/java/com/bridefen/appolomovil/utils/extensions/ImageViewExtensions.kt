/*
 * Loads images into an ImageView through Picasso: local files and URLs are cropped square, video
 * thumbnails go through a lazily built second Picasso that knows the video scheme, and drawable
 * resources are shown uncropped.
 */
package com.bridefen.appolomovil.utils.extensions

import android.widget.ImageView
import com.bridefen.appolomovil.utils.picasso.VideoRequestHandler
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.CropSquareTransformation
import java.io.File

fun ImageView.loadSquaredImageFromPath(path: String){
    Picasso
            .get()
            .load(File(path))
            .transform(CropSquareTransformation())
            .into(this)
}


fun ImageView.loadSquaredImageFromUrl(url: String) {
    val picasso = Picasso.get()
    // These switches act on the shared Picasso singleton, so they affect every later load through
    // Picasso.get(), not only this one.
    picasso.setIndicatorsEnabled(false);
    picasso.setLoggingEnabled(false);
    picasso.load(url)
            .transform(CropSquareTransformation())
            .into(this)
}

/**
 * File-level cache for the video-capable Picasso; it is built on the first thumbnail request and
 * kept for the rest of the process.
 */
private var videoPicasso: Picasso? = null

/**
 * Builds a separate Picasso once and reuses it so the video handler is registered; the path is prefixed with
 * its scheme and ':'.
 */
fun ImageView.loadSquareThumbnailOfVideo(path: String) {
    // A handler is created on every call, but only the one from the first call is registered;
    // later calls read only its SCHEME_VIDEO.
    val videoRequestHandler = VideoRequestHandler()
    // The application context lets the cached instance outlive the view's activity without holding
    // that activity.
    val picassoInstance = videoPicasso ?: Picasso
            .Builder(context.applicationContext)
            .addRequestHandler(videoRequestHandler)
            .build()
            .also { videoPicasso = it }
    picassoInstance
            .load(videoRequestHandler.SCHEME_VIDEO + ":" + path)
            .transform(CropSquareTransformation())
            .into(this)
}

/**
 * No square crop here; the resource is shown as decoded.
 */
fun ImageView.loadIconFromResource(iconResourceId: Int) {
    Picasso
            .get()
            .load(iconResourceId)
            .into(this)
}
