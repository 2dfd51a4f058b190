/*
 * Abstracts getting the device's current location as a Single and checking whether GPS is enabled.
 */
package com.bridefen.appolomovil.device

import android.content.Context
import android.location.Location

import io.reactivex.Single

interface LocationProvider {
    fun getCurrentLocation(): Single<Location>

    fun checkIfGpsIsEnabled(context: Context): Boolean
}
