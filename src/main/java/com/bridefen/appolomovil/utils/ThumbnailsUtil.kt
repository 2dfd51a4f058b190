/*
 * Manages bitmap thumbnails in one fixed folder on external storage. It decodes an image path, can
 * scale bitmaps, can write bitmaps into that folder under random UUID names, and can delete the
 * folder with all its contents. generateThumbnail hands back the same URI it parsed, whatever the
 * decoding did. The companion's factory and Context extension each build a new instance per call.
 */
package com.bridefen.appolomovil.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

class ThumbnailsUtil(private val mContext: Context) {

    fun generateThumbnail(uriString: String): Uri {
        // Uri.parse only wraps the string and does not check that it points to a readable file.
        val uri = Uri.parse(uriString)
        // The bitmap from getThumbnail is dropped, so the caller only gets back the URI built from
        // its own input.
        getThumbnail(uri)

        return uri

    }

    fun deleteAllThumbnails() {
        val fileOrDirectory = File(THUMBNAILS_FOLDER)
        deleteRecursive(fileOrDirectory)
    }

    /**
     * Children are removed first because File.delete does not remove a directory that still has
     * entries; a missing path is not a directory and its delete just returns false.
     */
    fun deleteRecursive(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory)
            for (child in fileOrDirectory.listFiles())
                deleteRecursive(child)

        fileOrDirectory.delete()
    }

    private fun getThumbnail(uri: Uri): Bitmap? {
        val thumbnail: Bitmap? = null
        try {
            // decodeFile reads uri.toString() as a plain filesystem path and yields null when the
            // file is absent or not a decodable image.
            val tempThumnail = BitmapFactory.decodeFile(uri.toString())
            if (tempThumnail != null) {
                // The scaled bitmap is not kept; the result is always null
                Bitmap.createScaledBitmap(tempThumnail, 150, 150, true)
            }
        } catch (e: Exception) {
            // Any error from decoding or scaling is only logged under the tag "Error", and the
            // method still returns normally.
            Log.e("Error", e.toString())
        }

        return thumbnail
    }

    private fun getFileUri(inImage: Bitmap): Uri {
        val file = saveThumbnail(inImage)
        val uri = Uri.fromFile(file)
        return uri
    }

    private fun saveThumbnail(bmp: Bitmap): File {
        var out: FileOutputStream? = null
        val fileDir = File(THUMBNAILS_FOLDER)
        // mkdirs creates any missing parent folders; its result is ignored, so an existing folder
        // is fine.
        fileDir.mkdirs()
        // A random UUID name keeps repeated saves from overwriting one another.
        val file = File(fileDir, UUID.randomUUID().toString() + ".jpg")

        try {
            out = FileOutputStream(file)
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out) // bmp is your Bitmap instance
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                out?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // The File is returned even if writing failed, so it may be empty or not exist.
        return file
    }

    companion object {
        /**
         * Evaluated once when the companion is first used: the external storage root plus
         * "/PG/thumbnails".
         */
        val THUMBNAILS_FOLDER = Environment.getExternalStorageDirectory().toString() + "/PG/thumbnails"

        /**
         * Without the JvmName, this function and the Context extension below would both compile to
         * thumbnailsUtil(Context) and clash on the JVM.
         */
        @JvmName("thumbnailsUtilFor") fun thumbnailsUtil(context: Context) = context.thumbnailsUtil()

        fun Context.thumbnailsUtil(): ThumbnailsUtil {
            return ThumbnailsUtil(this)
        }
    }
}
