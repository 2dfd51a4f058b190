/*
 * Inflates a layout with this ViewGroup as parent so its layout params apply, attaching the view
 * only when attachToRoot is true.
 */
package com.bridefen.appolomovil.utils.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflate(layoutId: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater
            .from(this.context)
            .inflate(layoutId, this, attachToRoot)
}
