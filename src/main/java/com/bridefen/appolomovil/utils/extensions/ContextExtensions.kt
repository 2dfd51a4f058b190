/*
 * Shows long toasts and installs an activity's Toolbar as its action bar with the up button
 * enabled and an optional title.
 */
package com.bridefen.appolomovil.utils.extensions

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

fun Context.toast(message: String){
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

fun AppCompatActivity.configureActionBarWithBackButton(toolbarId: Int, title: String? = null) {
    // The view must exist and be an androidx Toolbar; a missing view or another type makes this
    // cast throw.
    val toolbar = findViewById<View>(toolbarId) as Toolbar
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    // A null title leaves the activity's current title unchanged.
    title?.let { this.title = it }
}
