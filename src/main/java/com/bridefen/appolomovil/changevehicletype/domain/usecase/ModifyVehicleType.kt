/*
 * Asks the tow request data source to change the vehicle class type of a tow request, reading
 * every argument from a DataSending request value. A request value must be set before
 * createObservable runs, or the call throws. The companion extension builds an instance from a
 * Context with the shared scheduler provider and tow request repository.
 */
package com.bridefen.appolomovil.changevehicletype.domain.usecase

import android.content.Context

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.changevehicletype.domain.DataSending
import com.bridefen.appolomovil.data.source.TowRequestDataSource
import com.bridefen.appolomovil.data.source.TowRequestRepository.Companion.towRequestRepository
import com.bridefen.appolomovil.utils.Irrelevant
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider.Companion.schedulerProvider

import io.reactivex.Observable

class ModifyVehicleType(
        val schedulerProvider: BaseSchedulerProvider,

        val mTowRequestRepository: TowRequestDataSource
) : UseCase<Irrelevant>(schedulerProvider) {
    override fun createObservable(): Observable<Irrelevant> {
        // Both a missing request value and one of another type fail with IllegalArgumentException
        // before any repository call is made.
        if (mRequestValue == null) throw IllegalArgumentException()

        if (mRequestValue !is DataSending) throw IllegalArgumentException()

        val requestData = mRequestValue as DataSending

        return mTowRequestRepository
                .modifyVehicleClassType(requestData.towRequestId, requestData.observation, requestData.vehicleClassTypeId,
                        requestData.tons, requestData.imei)
    }

    companion object {
        fun Context.modifyVehicleType(): ModifyVehicleType {
            return ModifyVehicleType(schedulerProvider(), towRequestRepository())
        }
    }
}
