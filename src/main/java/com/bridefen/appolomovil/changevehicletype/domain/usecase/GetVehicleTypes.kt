/*
 * Loads the vehicle class types from a vehicle type data source and returns them as the use case's
 * observable, passing the scheduler provider on to the UseCase base. The companion builds an
 * instance from a Context using the shared scheduler provider and vehicle type repository.
 */
package com.bridefen.appolomovil.changevehicletype.domain.usecase

import android.content.Context

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.VehicleClassType
import com.bridefen.appolomovil.data.source.VehicleTypeDataSource
import com.bridefen.appolomovil.data.source.VehicleTypeRepository.Companion.vehicleTypeRepository
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider.Companion.schedulerProvider

import io.reactivex.Observable

class GetVehicleTypes(mSchedulerProvider: BaseSchedulerProvider,
    mVehicleTypeRepository: VehicleTypeDataSource) : UseCase<List<VehicleClassType>>(mSchedulerProvider) {

    companion object {

        @JvmName("getVehicleTypesFor") fun getVehicleTypes(context: Context) = context.getVehicleTypes()

        fun Context.getVehicleTypes(): GetVehicleTypes {
            return GetVehicleTypes(schedulerProvider(), vehicleTypeRepository())
        }
    }
    override fun createObservable(): Observable<List<VehicleClassType>> {
        // toObservable converts the repository's result into the Observable type that UseCase
        // expects.
        return mVehicleTypeRepository.getVehicleTypes().toObservable()
    }

    /**
     * Keeps the constructor argument as a property so createObservable can reach it.
     */
    val mVehicleTypeRepository: VehicleTypeDataSource = mVehicleTypeRepository

}
