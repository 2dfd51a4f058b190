/*
 * Builds the stream of vehicle class types by asking a vehicle type data source for them and
 * converting the result to an Observable that the UseCase base class runs with the given scheduler
 * provider. The companion extension builds an instance from a Context, using the default scheduler
 * provider and repository.
 */
package com.bridefen.appolomovil.changevehicleplatetype.domain.usecase

import android.content.Context
import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.VehicleClassType
import com.bridefen.appolomovil.data.source.VehicleTypeDataSource
import com.bridefen.appolomovil.data.source.VehicleTypeRepository.Companion.vehicleTypeRepository
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider.Companion.schedulerProvider
import io.reactivex.Observable

/**
 * Use case to obtain the vehicle types.
 */
class GetVehiclePlateTypes(mSchedulerProvider: BaseSchedulerProvider,
                           val mVehicleTypeRepository: VehicleTypeDataSource)
    : UseCase<List<VehicleClassType>>(mSchedulerProvider) {

    companion object {

        /**
         * Obtain an [GetVehiclePlateTypes] instance.
         */
        fun Context.getVehicleTypes() =
                GetVehiclePlateTypes(schedulerProvider(), vehicleTypeRepository())
    }


    /**
     * The repository result is converted with toObservable to match the type UseCase expects; no
     * request value is read here.
     */
    override fun createObservable(): Observable<List<VehicleClassType>> {
        return mVehicleTypeRepository.getVehicleTypes().toObservable()
    }
}
