/*
 * Calls back only for non-empty strings, and turns a path into a file Uri only when something
 * exists there.
 */
package com.bridefen.appolomovil.utils.extensions

import android.net.Uri
import java.io.File

fun String.ifNotEmpty(func: (string: String) -> Unit) {
    if (length <= 0 ) return
    func(this)
}

fun String.toUri(): Uri? {
    val file = File(this)
    // Any existing file or directory yields a Uri; a path with nothing behind it returns null.
    if (!file.exists()) return null  else return Uri.fromFile(file)
}
