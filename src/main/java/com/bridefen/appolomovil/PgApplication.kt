package com.bridefen.appolomovil

import android.app.Application

class PgApplication : Application() {

    companion object {
        /** The vehicle type last changed, shared between the inventory screens. */
        @get:JvmStatic
        @set:JvmName("assignGlobalVariable")
        var globalVariable: String = ""

        @JvmStatic
        fun setGlobalVariable(value: String) {
            globalVariable = value
        }
    }
}
