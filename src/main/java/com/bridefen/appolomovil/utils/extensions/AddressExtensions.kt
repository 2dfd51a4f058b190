/*
 * Joins all address lines of an Address into one comma-separated string.
 */
package com.bridefen.appolomovil.utils.extensions

import android.location.Address
import android.text.TextUtils

fun Address.toHumanReadableAddress(): String {
    // maxAddressLineIndex is -1 when the Address has no lines, so the range 0..-1 is empty and the
    // result is an empty string.
    val addressFragments =  ArrayList<String>().apply { (0..maxAddressLineIndex).forEach { index ->
        add(getAddressLine(index))
    } }
    return TextUtils.join(", ", addressFragments)
}
