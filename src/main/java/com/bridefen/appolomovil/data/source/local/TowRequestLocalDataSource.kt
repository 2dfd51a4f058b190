package com.bridefen.appolomovil.data.source.local

import com.bridefen.appolomovil.data.NotificationCounter
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.source.TowRequestDataSource
import com.bridefen.appolomovil.utils.Irrelevant

import io.reactivex.Observable

import java.util.Date

/**
 * Data source for tow requests.
 */
class TowRequestLocalDataSource : TowRequestDataSource {

    

    override fun getCarsInside(): Observable<List<TowRequest>> {
        TODO("not implemented")
    }

    override fun modifyVehicleClassType(towRequest: Long, observation: String, vehicleClassTypeId: Long, tons: Int, imei: String): Observable<Irrelevant> {
        TODO("not implemented")
    }

    override fun getTowRequestAnsweredList(date: Date): Observable<List<TowRequest>> {
        TODO("not implemented")
    }

    override fun createTowRequestByTowOperator(towRequest: TowRequest): Observable<Int> {
        TODO("not implemented")
    }

    override fun createTowRequest(towRequest: TowRequest): Observable<TowRequest> {
        TODO("not implemented")
    }

    override fun acceptTowRequest(towRequestId: Long): Observable<Irrelevant> {
        TODO("not implemented")
    }

    override fun rejectTowRequest(towRequestId: Long): Observable<String> {
        TODO("not implemented")
    }

    override fun getAssignedTowRequests(): Observable<List<TowRequest>> {
        TODO("not implemented")
    }

    override fun getAssignedTowRequestsAgent(): Observable<List<TowRequest>> {
        TODO("not implemented")
    }

    override fun getVehicleDeliveryList(): Observable<List<TowRequest>> {
        TODO("not implemented")
    }

    override fun deliverVehicle(towRequest: Long): Observable<TowRequest> {
        TODO("not implemented")
    }

    override fun changeParking(towRequest: Long, name: String): Observable<TowRequest> {
        TODO("not implemented")
    }

    override fun getPendingTowRequestToAccept(): Observable<List<TowRequest>> {
        TODO("not implemented")
    }

    override fun getTowRequestById(towRequestId: Long): Observable<TowRequest> {
        TODO("not implemented")
    }

    override fun getTowRequestsNotDeliveredYetByParking(parkingId: Int): Observable<List<TowRequest>> {
        TODO("not implemented")
    }

    override fun sendCancelTowRequest(towRequest: Long, canceledObservation: String, cancellationTypeId: Int): Observable<TowRequest> {
        TODO("not implemented")
    }

 

 

    /**
     * All six Boolean flags are ignored because the body throws before reading them, and no
     * NotificationCounter is emitted here.
     */
    override fun getNotifications(pendingTowRequests: Boolean, towRequestsPendingToAccept: Boolean, towRequestsFromOperationPendingToAccept: Boolean, towRequestsInProgress: Boolean, towRequestsToReceive: Boolean, carsInside: Boolean): Observable<NotificationCounter> {
        TODO("not implemented")
    }

    override fun modifyVehiclePlate(towRequestId: Long, observation: String, newPlate: String, imei: String): Observable<Irrelevant> {
        // Returning Observable.error instead of throwing means nothing happens until subscription,
        // and each subscriber receives the same NotImplementedError instance. The plate,
        // observation and imei arguments are never used.
        return Observable.error(NotImplementedError("modifyVehiclePlate is not supported in local data source"))
    }

 

}
