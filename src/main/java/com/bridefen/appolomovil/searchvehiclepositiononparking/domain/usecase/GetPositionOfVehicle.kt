/*
 * Builds the use case that looks up a tow request by plate. createObservable reads the request
 * value held by the UseCase base, requires it to be an ImmobilizationPlate and returns the
 * repository's observable for that plate. The companion wires in the default scheduler provider
 * and repository.
 */
package com.bridefen.appolomovil.searchvehiclepositiononparking.domain.usecase

import android.content.Context

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.source.VehicleImmobilizationRepository
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider
import com.bridefen.appolomovil.vehiclepositiononparking.domain.ImmobilizationPlate

import io.reactivex.Observable

class GetPositionOfVehicle(
    schedulerProvider: BaseSchedulerProvider,
    val mVehicleImmobilizationRepository: VehicleImmobilizationRepository
) : UseCase<TowRequest>(schedulerProvider) {

    override fun createObservable(): Observable<TowRequest> {
        // Both checks throw IllegalArgumentException, so a plate request value must be set before
        // the observable is created.
        if (mRequestValue == null) throw IllegalArgumentException()
        if (mRequestValue !is ImmobilizationPlate) throw IllegalArgumentException()

        val vIPosition = mRequestValue as ImmobilizationPlate
        return mVehicleImmobilizationRepository.getVehicleImmobilizationByPlateToSearch(
            vIPosition.immobilizationPlate)
    }

    companion object {
        /**
         * JvmName gives Java callers getPositionOfVehicleFor(context); both entry points construct
         * a new instance on each call.
         */
        @JvmName("getPositionOfVehicleFor") fun getPositionOfVehicle(context: Context) = context.getPositionOfVehicle()

        fun Context.getPositionOfVehicle() =
            GetPositionOfVehicle(
                SchedulerProvider.schedulerProvider(),
                with(VehicleImmobilizationRepository) { vehicleImmobilizationRepository() }
            )
    }
}
