/*
 * Builds a TowRequest from the RequestTowData set as the use case's request value and returns the
 * data source's creation Observable unchanged. mRequestValue comes from the UseCase base class, so
 * it must be set before createObservable is called. A blank plate is sent as "NR", and the
 * immobilization type is wrapped in a VehicleImmobilization.
 */
package com.bridefen.appolomovil.towrequest.domain.usecase

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.VehicleImmobilization
import com.bridefen.appolomovil.data.source.TowRequestDataSource
import com.bridefen.appolomovil.towrequest.domain.RequestTowData
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import io.reactivex.Observable

class RequestTow(
    schedulerProvider: BaseSchedulerProvider,
    private val mTowRequestDataSource: TowRequestDataSource) :
    UseCase<TowRequest>(schedulerProvider) {

    override fun createObservable(): Observable<TowRequest> {
        // A missing value and a value of another type both throw IllegalArgumentException with no
        // message. The throw happens when createObservable is called, not as an error emitted
        // through the Observable.
        if (mRequestValue == null) {
            throw IllegalArgumentException()
        } else if (mRequestValue !is RequestTowData) {
            throw IllegalArgumentException()
        }

        val requestTowData = mRequestValue as RequestTowData
        // A plate that is null, empty or only whitespace becomes "NR".
        val plate = processPlate(requestTowData.plate)
        val vehicleType = requestTowData.vehicleClassType
        val hasSubpoena = requestTowData.subpoena
        val gpsAddress = requestTowData.gpsAddress
        val gpsLat = requestTowData.gpsLatitude
        val gpsLon = requestTowData.gpsLongitude
        val manualAddress = requestTowData.manualAddress
        val manualLat = requestTowData.manualLatitude
        val manualLon = requestTowData.manualLongitude
        val comment = requestTowData.comment
        val tons = requestTowData.tons
        val subpoenaNumber = requestTowData.subpoenaNum
        val accident = requestTowData.accident
        val immobilization = requestTowData.immobilizationType
        val imei = requestTowData.imei

        // Arguments are positional, so their order must follow TowRequest's constructor. The nulls
        // and defaults fill fields this request does not supply.
        val towRequest = TowRequest(plate, vehicleType, hasSubpoena, gpsAddress, gpsLat, gpsLon,
            manualAddress, manualLat, manualLon, accident, subpoenaNumber, comment, null,
            null, null, null, VehicleImmobilization(immobilizationType=immobilization), null,
            tons, emptyList(), null, "default", imei)
        // No mapping or error handling is added here, so subscribers get the data source's
        // emissions and errors as they are.
        return mTowRequestDataSource.createTowRequest(towRequest)
    }

    /**
     * Non-blank plates are returned untouched, not trimmed. For example, " ABC12 " keeps its
     * spaces, while "   " gives "NR".
     */
    private fun processPlate(plate: String?): String {
        if (plate == null || plate.isBlank())
            return "NR"
        return plate
    }

}
