package com.bridefen.appolomovil.utils

import android.content.Context

/** File helpers of the evidence upload, bound to its context. */
class FileUtils(private val context: Context)
