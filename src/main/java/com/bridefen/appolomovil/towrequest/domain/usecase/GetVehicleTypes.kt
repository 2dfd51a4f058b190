/*
 * Provides the vehicle classes with each description rewritten to lower case with a leading
 * capital, by mapping the list that the vehicle type data source emits. The scheduler provider
 * goes to the UseCase base class. The companion builds an instance from a Context, using the app's
 * scheduler provider and vehicle type repository.
 */
package com.bridefen.appolomovil.towrequest.domain.usecase

import android.content.Context
import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.VehicleClassType
import com.bridefen.appolomovil.data.source.VehicleTypeDataSource
import com.bridefen.appolomovil.data.source.VehicleTypeRepository.Companion.vehicleTypeRepository
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider.Companion.schedulerProvider
import io.reactivex.Observable

class GetVehicleTypes(schedulerProvider: BaseSchedulerProvider,
    private val mVehicleTypeDataSource: VehicleTypeDataSource)
    : UseCase<List<VehicleClassType>>(schedulerProvider){

    override fun createObservable(): Observable<List<VehicleClassType>> {
        // The elements are changed in place and returned, not copied, so the objects the data
        // source handed out carry the new text. For example, "CAMION PESADO" becomes "Camion
        // pesado".
        return mVehicleTypeDataSource.getVehicleTypes().map {list ->
            list.map{ vehicleClassType ->
                vehicleClassType.description = vehicleClassType.description.toLowerCase().capitalize()
                vehicleClassType
            }
        }.toObservable()
    }

    companion object {
        /**
         * The separate JVM name avoids a clash with the Context extension below, which also
         * compiles to getVehicleTypes(Context).
         */
        @JvmName("getVehicleTypesFor") fun getVehicleTypes(context: Context) = context.getVehicleTypes()

        fun Context.getVehicleTypes(): GetVehicleTypes = GetVehicleTypes(
            schedulerProvider(),
            vehicleTypeRepository())
    }
}
