/*
 * Runs a callback only when the receiver is null and returns nothing either way.
 */
package com.bridefen.appolomovil.utils.extensions

fun <T: Any> T?.ifNull(func: () -> Unit) {
    this?: run{ func() }
}
