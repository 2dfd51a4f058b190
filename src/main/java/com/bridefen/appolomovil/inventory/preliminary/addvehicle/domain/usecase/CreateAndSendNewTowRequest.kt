/*
 * Turns the request value set on the use case into a new TowRequest and passes it to the data
 * source's tow-operator creation call, returning that call's Observable of Int. The request value
 * must be a RequestTowData. Its fields are carried over mostly unchanged, except that a blank
 * plate is replaced and the immobilization type is wrapped in a VehicleImmobilization.
 */
package com.bridefen.appolomovil.inventory.preliminary.addvehicle.domain.usecase

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.VehicleImmobilization
import com.bridefen.appolomovil.data.source.TowRequestDataSource
import com.bridefen.appolomovil.towrequest.domain.RequestTowData
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import io.reactivex.Observable

class CreateAndSendNewTowRequest(
    schedulerProvider: BaseSchedulerProvider,
    private val mTowRequestDataSource: TowRequestDataSource
) : UseCase<Int>(schedulerProvider) {

    /**
     * Builds an [Observable] which will be used when executing the current [CreateAndSendNewTowRequest].
     */
    override fun createObservable(): Observable<Int> {
        // A missing request value and one of the wrong type both end in IllegalArgumentException,
        // so a RequestTowData must be set before the observable is built.
        if (mRequestValue == null) {
            throw IllegalArgumentException()
        }

        if(mRequestValue !is RequestTowData){
            throw IllegalArgumentException()
        }
        val requestTowData: RequestTowData = mRequestValue as RequestTowData

        val plate: String = processPlate(requestTowData.plate)
        val vehicleClassType = requestTowData.vehicleClassType
        val subpoena = requestTowData.subpoena
        val gpsAddress = requestTowData.gpsAddress
        val gpsLatitude: Double = requestTowData.gpsLatitude
        val gpsLongitude: Double = requestTowData.gpsLongitude
        val manualAddress = requestTowData.manualAddress
        val manualLatitude: Double? = requestTowData.manualLatitude
        val manualLongitude: Double? = requestTowData.manualLongitude
        val accident = requestTowData.accident
        val subpoenaNum = requestTowData.subpoenaNum
        val comment = requestTowData.comment
        val tons: Int? = requestTowData.tons
        val immobilization = VehicleImmobilization(immobilizationType = requestTowData.immobilizationType)
        val imei = requestTowData.imei

        // The first twelve values are passed by position, so their order must match the TowRequest
        // constructor's parameter order; tons, vehicleImmobilization and imei are passed by name.
        val newTow = TowRequest(
            plate, vehicleClassType, subpoena,
            gpsAddress, gpsLatitude, gpsLongitude,
            manualAddress, manualLatitude, manualLongitude,
            accident, subpoenaNum, comment,tons = tons,
            vehicleImmobilization = immobilization, imei = imei
        )
        newTow.agent = requestTowData.agent

        return mTowRequestDataSource.createTowRequestByTowOperator(newTow)
    }

    /**
     * Null, empty or whitespace-only plates become the placeholder "NR". For example, "  " yields
     * "NR", while "ABC123" is returned as given.
     */
    private fun processPlate(plate: String?): String {
        if (plate.isNullOrBlank()) {
            return "NR"
        }else{
            return plate
        }
    }

}
