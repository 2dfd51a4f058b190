/*
 * Declares two lookups of an immobilized vehicle by plate, both answered as a TowRequest, and a
 * save of its latitude and longitude that answers with a VehicleImmobilization.
 */
package com.bridefen.appolomovil.data.source

import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.VehicleImmobilization
import io.reactivex.Observable

interface VehicleImmobilizationDataSource {

    fun getVehicleImmobilizationByPlateToPosition(
        immobilizationPlate: String): Observable<TowRequest>

    fun getVehicleImmobilizationByPlateToSearch(
        immobilizationPlate: String): Observable<TowRequest>

    fun saveVehicleImmobilizationPosition(vehicleImmobilizationId: Int, latitude: Double,
        longitude: Double): Observable<VehicleImmobilization>

}
