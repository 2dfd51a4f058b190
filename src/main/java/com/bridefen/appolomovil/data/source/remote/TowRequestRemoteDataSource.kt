/*
 * Connects tow request operations to the remote API and mostly returns its streams unchanged.
 * Three kinds of call turn failures into typed exceptions. Accepting a request and changing a
 * vehicle's plate or class read HTTP status codes from a Response wrapper that arrives as a normal
 * item. Cancelling instead catches an HttpException raised inside the stream. Known codes reach
 * callers as domain exceptions, and anything else arrives as a plain Throwable or as the original
 * error. One shared instance is created lazily from the first caller's Context.
 */
package com.bridefen.appolomovil.data.source.remote

import android.content.Context

import com.bridefen.appolomovil.data.NotificationCounter
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.source.TowRequestDataSource
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder.Companion.pgApi
import com.bridefen.appolomovil.utils.Irrelevant
import com.bridefen.appolomovil.utils.exception.AlreadyAcceptedException
import com.bridefen.appolomovil.utils.exception.ExceededSizeObservationException
import com.bridefen.appolomovil.utils.exception.TowHasNoSpaceException
import com.bridefen.appolomovil.utils.exception.TowRequestCancelledException
import com.bridefen.appolomovil.utils.exception.TowRequestExpiredException
import com.bridefen.appolomovil.utils.exception.TowRequestNotCancellableException

import io.reactivex.Observable

import java.util.Date

import retrofit2.HttpException

class TowRequestRemoteDataSource(private val mPGApi: PGApi):TowRequestDataSource{

    override fun createTowRequest(towRequest: TowRequest): Observable<TowRequest> {
        return mPGApi.createTowRequest(towRequest)
    }

    /**
     * A non-2xx response arrives as a normal item, so flatMap turns it into an error. For example,
     * code 409 gives AlreadyAcceptedException, 423 gives TowRequestExpiredException, and 500 gives
     * a Throwable that carries the HTTP reason phrase.
     */
    override fun acceptTowRequest(towRequestId: Long): Observable<Irrelevant> {

        return mPGApi.acceptTowRequest(towRequestId).flatMap { response ->
            if(response.isSuccessful){
                // On success the stream emits the single Irrelevant.INSTANCE value in place of the
                // response body.
                Observable.just(Irrelevant.INSTANCE)
            } else {
                if(response.code() == 409){
                    Observable.error(AlreadyAcceptedException())
                } else if(response.code() == 423){
                    Observable.error(TowRequestExpiredException())
                } else {
                    Observable.error(Throwable(response.message()))
                }
            }
        }
    }

    override fun rejectTowRequest(towRequestId: Long): Observable<String>{
        return mPGApi.rejectTowRequest(towRequestId)
    }

    override fun getAssignedTowRequests(): Observable<List<TowRequest>> {
        return mPGApi.getAssignedTowRequests()
    }

    /**
     * This calls a different API method from the one getAssignedTowRequests uses.
     */
    override fun getAssignedTowRequestsAgent(): Observable<List<TowRequest>> {
        return mPGApi.getMyCreatedTowRequests()
    }


    override fun sendCancelTowRequest(towRequest: Long, canceledObservation:String, cancellationTypeId:Int): Observable<TowRequest> {
        // onErrorResumeNext keeps the stream failing, but it replaces an HttpException with code
        // 495 by TowRequestNotCancellableException. Every other error, including other HTTP codes
        // such as 500, passes through unchanged.
        return mPGApi.cancelTowRequest(towRequest, canceledObservation, cancellationTypeId).onErrorResumeNext { error: Throwable ->
            val errorResult: Throwable

            // 495: the tow request can no longer be cancelled
            if (error is HttpException && error.code() == 495) {
                errorResult = TowRequestNotCancellableException()
            } else {
                errorResult = error
            }
            Observable.error(errorResult)
        }
    }

    override fun getVehicleDeliveryList(): Observable<List<TowRequest>> {
        return mPGApi.getVehicleDeliveryList()
    }

    override fun deliverVehicle(towRequest: Long): Observable<TowRequest> {
        return mPGApi.sendDeliveryVehicle(towRequest)
    }

    override fun changeParking(towRequest: Long, name: String): Observable<TowRequest> {
        return mPGApi.changeParking(towRequest, name)
    }

    override fun getPendingTowRequestToAccept(): Observable<List<TowRequest>> {
        return mPGApi.getTowRequestPendingToAcceptList()
    }

    override fun getTowRequestById(towRequestId: Long): Observable<TowRequest> {
        return mPGApi.getTowRequestById(towRequestId)
    }

    override fun getTowRequestsNotDeliveredYetByParking(parkingId: Int): Observable<List<TowRequest>> {
        // Always passes false as the second argument, so callers of this class cannot ask for the
        // other value.
        return mPGApi.getTowRequestsByParking(parkingId, false)
    }

    /**
     * All six flags are passed to the API in the same order, and the API answers with one
     * NotificationCounter.
     */
    override fun getNotifications(pendingTowRequests:Boolean, towRequestsPendingToAccept:Boolean, towRequestsFromOperationPendingToAccept:Boolean, towRequestsInProgress:Boolean, towRequestsToReceive:Boolean, carsInside:Boolean): Observable<NotificationCounter>{
        return mPGApi.getNotifications(pendingTowRequests, towRequestsPendingToAccept, towRequestsFromOperationPendingToAccept, towRequestsInProgress, towRequestsToReceive, carsInside)
    }

    override fun createTowRequestByTowOperator(towRequest: TowRequest): Observable<Int>{
        return mPGApi.createTowRequestByTowOperator(towRequest)
    }

    override fun getTowRequestAnsweredList(date: Date): Observable<List<TowRequest>> {
        return mPGApi.getTowRequestAnsweredList(date)
    }

    override fun modifyVehiclePlate(towRequestId: Long, observation: String, newPlate: String, imei:String): Observable<Irrelevant>{
        // Follows the same pattern as acceptTowRequest with a different code table. 404 maps to
        // TowRequestExpiredException, 412 to ExceededSizeObservationException, 423 to
        // TowRequestCancelledException and 428 to TowHasNoSpaceException. So 423 means cancelled
        // here, but it means expired when accepting.
        return mPGApi.modifyVehiclePlate(towRequestId, observation, newPlate, imei).flatMap { response ->
            if(response.isSuccessful){
                Observable.just(Irrelevant.INSTANCE)
            } else {
                when (response.code()) {
                    404 -> Observable.error(TowRequestExpiredException())
                    412 -> Observable.error(ExceededSizeObservationException())
                    423 -> Observable.error(TowRequestCancelledException())
                    428 -> Observable.error(TowHasNoSpaceException())
                    else -> Observable.error(Throwable(response.message()))
                }
            }
        }
    }

    override fun modifyVehicleClassType(towRequest: Long, observation: String, vehicleClassTypeId: Long, tons: Int, imei:String): Observable<Irrelevant>{
        // Both ids are narrowed with toInt, which keeps only the low 32 bits. 42L becomes 42, but
        // a Long above Int.MAX_VALUE would not keep its value. The error mapping is the same as in
        // modifyVehiclePlate.
        return mPGApi.modifyVehicleType(towRequest.toInt(), observation, vehicleClassTypeId.toInt(), tons, imei).flatMap { response ->
            if(response.isSuccessful){
                Observable.just(Irrelevant.INSTANCE)
            } else {
                when (response.code()) {
                    404 -> Observable.error(TowRequestExpiredException())
                    412 -> Observable.error(ExceededSizeObservationException())
                    423 -> Observable.error(TowRequestCancelledException())
                    428 -> Observable.error(TowHasNoSpaceException())
                    else -> Observable.error(Throwable(response.message()))
                }
            }
        }
    }

    override fun getCarsInside(): Observable<List<TowRequest>> {
        return mPGApi.getCarsInside()
    }

    companion object {
        private var instance: TowRequestRemoteDataSource? = null

        /**
         * Returns the cached instance. Only the first call builds the client with pgApi().
         */
        fun Context.towRequestRemoteDataSource(): TowRequestRemoteDataSource {
            if (instance == null) {
                instance = TowRequestRemoteDataSource(pgApi())
            }

            return instance!!
        }
    }
}
