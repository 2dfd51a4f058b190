/*
 * Declares how to fetch the caller's own parking lot as an Observable.
 */
package com.bridefen.appolomovil.data.source

import com.bridefen.appolomovil.data.ParkingLot

import io.reactivex.Observable

/**
 * Parking lots data elements.
 */
interface ParkingDataSource {
    
    fun getMyParking(): Observable<ParkingLot>

}
