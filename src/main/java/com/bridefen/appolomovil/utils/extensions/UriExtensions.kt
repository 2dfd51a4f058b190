/*
 * Resolves a content or file Uri to a File: content Uris are queried for their data column through
 * the content resolver, file Uris use their own path, and any other Uri yields null.
 */
package com.bridefen.appolomovil.utils.extensions

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.File

fun Uri.toFile(contentResolver: ContentResolver): File? {
    return when {
        // The scheme text is matched anywhere in the Uri string, not only as its prefix.
        this.toString().contains("content:") -> {
            var cursor: Cursor? = null
            try {
                // The selection binds a single row id; the _ID and DATA names are shared
                // MediaStore column constants, so mixing the Audio and Images classes still names
                // the same columns.
                val sel = MediaStore.Audio.Media._ID + "=?"
                val proj = arrayOf(MediaStore.Images.Media.DATA)
                // getDocumentId throws for Uris that are not document Uris; runCatching turns that
                // into null, which sends the lookup to the direct query below.
                val wholeID = runCatching { DocumentsContract.getDocumentId(this) }.getOrNull()
                // For example a document id "image:42" splits into ["image", "42"], so "42" is
                // bound as the _ID in the external files table.
                val splits = wholeID?.split(":".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                val columnIndex: Int

                // Document ids of the form "type:id" are looked up in the media store; other Uris are queried directly.
                cursor = if (splits != null && splits.size > 1)
                    contentResolver.query(MediaStore.Files.getContentUri("external"), proj, sel, arrayOf(splits[1]), null)
                else
                    contentResolver.query(this, proj, null, null, null)

                val count = cursor!!.count

                columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                // A missing column or an empty result returns null from the whole function; the
                // finally block still closes the cursor.
                if (columnIndex < 0 || !cursor.moveToFirst()) return null
                cursor.getString(columnIndex)
            } finally {
                cursor?.close()
            }
        }
        this.toString().contains("file:") -> {
            // The decoded path component of a file Uri becomes the File path.
            this.path
        }
        else -> return null
    }.let {
        // Only the content and file branches reach here; the returned File is not checked for
        // existence.
        return File(it)
    }
}
