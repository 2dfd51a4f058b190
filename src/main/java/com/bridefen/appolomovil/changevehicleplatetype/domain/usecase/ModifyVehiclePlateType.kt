/*
 * Sends a plate change for a tow request to the tow request data source and returns its
 * Observable, which carries no useful value, only success or failure. The request value must be a
 * DataSendingVehiclePlate, and its four fields are passed in a fixed order. Instances are built
 * from a Context with the default scheduler provider and tow request repository.
 */
package com.bridefen.appolomovil.changevehicleplatetype.domain.usecase

import android.content.Context
import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.changevehicleplatetype.domain.DataSendingVehiclePlate
import com.bridefen.appolomovil.data.source.TowRequestDataSource
import com.bridefen.appolomovil.data.source.TowRequestRepository.Companion.towRequestRepository
import com.bridefen.appolomovil.utils.Irrelevant
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider.Companion.schedulerProvider
import io.reactivex.Observable

/**
 * Use case to modify the vehicle plate.
 */
class ModifyVehiclePlateType(schedulerProvider: BaseSchedulerProvider,
                             private val mTowRequestRepository: TowRequestDataSource)
    : UseCase<Irrelevant>(schedulerProvider) {

    companion object {

        /**
         * Obtain an [ModifyVehiclePlateType] instance.
         */
        @JvmName("modifyVehiclePlateTypeFor") fun modifyVehiclePlateType(context: Context) = context.modifyVehiclePlateType()

        /**
         * Kotlin callers use this extension form, while the plain function above forwards to it
         * under a separate JVM name for Java callers.
         */
        fun Context.modifyVehiclePlateType() =
                ModifyVehiclePlateType(schedulerProvider(), towRequestRepository())
    }

    override fun createObservable(): Observable<Irrelevant> {
        // This check comes before the type test so that a missing value gets its own message,
        // because a null would otherwise fail the is-check and be reported as an invalid type.
        if (mRequestValue == null) {
            throw IllegalArgumentException("Request value cannot be null")
        }

        if(mRequestValue !is DataSendingVehiclePlate){
            throw IllegalArgumentException("Invalid data type")
        }

        // The check above ensures this cast cannot fail.
        val requestData = mRequestValue as DataSendingVehiclePlate

        return mTowRequestRepository.modifyVehiclePlate(
                 requestData.towRequestId, requestData.observation,
                 requestData.newPlate, requestData.imei)
    }


}
