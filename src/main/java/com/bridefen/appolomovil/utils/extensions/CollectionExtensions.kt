/*
 * Runs the callback with the collection only when it is non-null and non-empty, or non-null and
 * empty; a null receiver does nothing in both.
 */
package com.bridefen.appolomovil.utils.extensions

fun <E, T: Collection<E>> T?.ifNotEmpty(func: (T) -> Unit) {
    this?: return
    if (this.isEmpty()) return
    func(this)
}

fun <E, T: Collection<E>> T?.ifEmpty(func: (T) -> Unit) {
    this?: return
    if (this.isEmpty()) func(this)
}
