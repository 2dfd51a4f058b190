package com.bridefen.appolomovil.data.source.local

import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.VehicleImmobilization
import com.bridefen.appolomovil.data.source.VehicleImmobilizationDataSource

import io.reactivex.Observable

class VehicleImmobilizationLocalDataSource : VehicleImmobilizationDataSource {

    override fun getVehicleImmobilizationByPlateToPosition(immobilizationPlate: String): Observable<TowRequest> {
        TODO("not implemented")
    }

    override fun getVehicleImmobilizationByPlateToSearch(immobilizationPlate: String): Observable<TowRequest> {
        TODO("not implemented")
    }

    /**
     * The latitude and longitude are never read or stored, because the throw comes before any use
     * of the arguments.
     */
    override fun saveVehicleImmobilizationPosition(vehicleImmobilizationId: Int, latitude: Double, longitude: Double): Observable<VehicleImmobilization> {
        TODO("not implemented")
    }

}
