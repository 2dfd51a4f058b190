/*
 * Lets Picasso load thumbnails of local video files. canHandleRequest claims requests whose URI
 * scheme equals SCHEME_VIDEO, and load turns the URI path into a mini-sized frame bitmap that it
 * reports as loaded from disk.
 */
package com.bridefen.appolomovil.utils.picasso

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.provider.MediaStore
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler

class VideoRequestHandler : RequestHandler() {

    var SCHEME_VIDEO = "video"

    override fun canHandleRequest(data: Request): Boolean {
        val scheme = data.uri.scheme
        // The match is exact and case-sensitive, and a URI with no scheme never matches.
        return SCHEME_VIDEO == scheme
    }

    override fun load(data: Request, networkPolicy: Int): Result {
        val path = data.uri.path
        val bitmap: Bitmap? = path?.let {
            ThumbnailUtils.createVideoThumbnail(it,
                MediaStore.Images.Thumbnails.MINI_KIND)
        }

        // If the path is null or no thumbnail can be made, the !! throws a NullPointerException
        // instead of returning a Result.
        return bitmap?.let { Result(it, Picasso.LoadedFrom.DISK) }!!
    }
}
