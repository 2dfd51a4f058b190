package com.bridefen.appolomovil.utils.extensions

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.File

fun Uri.toFile(contentResolver: ContentResolver): File? {
    return when {
        // Takes the part after ':' in the document id as _ID and reads the DATA column path.
        this.toString().contains("content:") -> {
            var cursor: Cursor? = null
            try {
                val sel = MediaStore.Audio.Media._ID + "=?"
                val proj = arrayOf(MediaStore.Images.Media.DATA)
                val wholeID = DocumentsContract.getDocumentId(this)
                val splits = wholeID.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val columnIndex: Int

                // splits[1] throws when the document id has no ':' separator.
                cursor = contentResolver.query(this, proj, sel, arrayOf(splits[1]), null)

                val count = cursor!!.count

                columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                cursor.moveToFirst()
                cursor.getString(columnIndex)
            } finally {
                cursor?.close()
            }
        }
        // file: Uris use their path directly; other schemes return null.
        this.toString().contains("file:") -> {
            this.path
        }
        else -> return null
    }.let {
        return File(it)
    }
}
