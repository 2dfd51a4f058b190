/*
 * Saves a chosen latitude and longitude for a vehicle immobilization through the repository. The
 * request must be a VehicleImmobilizationPositionToSafe, and the stream emits the saved
 * VehicleImmobilization.
 */
package com.bridefen.appolomovil.vehiclepositiononparkingmap.domian.usecase

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.VehicleImmobilization
import com.bridefen.appolomovil.data.source.VehicleImmobilizationRepository
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.vehiclepositiononparkingmap.domian.VehicleImmobilizationPositionToSafe

import io.reactivex.Observable

class SaveVehiclePosition(schedulerProvider: BaseSchedulerProvider,
                          val mVehicleImmobilizationRepository: VehicleImmobilizationRepository) : UseCase<VehicleImmobilization>(schedulerProvider){

    override fun createObservable(): Observable<VehicleImmobilization> {
        // A missing request value, or one of any other type, throws IllegalArgumentException
        // before the repository is called.
        if (mRequestValue == null){
            throw IllegalArgumentException()
        }
        if (mRequestValue !is VehicleImmobilizationPositionToSafe){
            throw IllegalArgumentException()
        }

        val rv = mRequestValue as VehicleImmobilizationPositionToSafe

        // The repository's stream is returned unchanged; its emitted VehicleImmobilization is what
        // the presenter's save observer receives.
        return mVehicleImmobilizationRepository.saveVehicleImmobilizationPosition(rv.vehicleImmobilizationId, rv.latitude, rv.longitude)
    }
}
