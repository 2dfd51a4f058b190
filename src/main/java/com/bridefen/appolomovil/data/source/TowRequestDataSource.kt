/*
 * Declares the tow request operations: listing requests by role or state, looking one up by id,
 * and changing one by accepting, rejecting, cancelling, delivering or re-parking it. It also
 * covers correcting vehicle data, creating requests and counting notifications. Calls whose answer
 * carries no useful data emit Irrelevant.
 */
package com.bridefen.appolomovil.data.source

import com.bridefen.appolomovil.data.NotificationCounter
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.utils.Irrelevant

import io.reactivex.Observable

import java.util.Date

/**
 * Tow requests data elements.
 */
interface TowRequestDataSource {
    fun getAssignedTowRequests(): Observable<List<TowRequest>>
    
    fun getAssignedTowRequestsAgent(): Observable<List<TowRequest>>
    
    fun getTowRequestById(towRequestId: Long): Observable<TowRequest>
    
    fun acceptTowRequest(towRequestId: Long): Observable<Irrelevant>
    
    /**
     * Both the corrected plate and the observation are sent, together with an imei value.
     */
    fun modifyVehiclePlate(
        towRequestId: Long,
        observation: String,
        newPlate: String,
        imei: String
    ): Observable<Irrelevant>
    
    fun modifyVehicleClassType(
        towRequest: Long,
        observation: String,
        vehicleClassTypeId: Long,
        tons: Int,
        imei: String
    ): Observable<Irrelevant>
    
    /**
     * Unlike acceptTowRequest, this returns the updated TowRequest and needs a cancellation type
     * id along with the observation text.
     */
    fun sendCancelTowRequest(
        towRequest: Long,
        canceledObservation: String,
        cancellationTypeId: Int
    ): Observable<TowRequest>
    
    fun rejectTowRequest(towRequestId: Long): Observable<String>
    
    fun getVehicleDeliveryList(): Observable<List<TowRequest>>
    
    fun deliverVehicle(towRequest: Long): Observable<TowRequest>
    
    fun getCarsInside(): Observable<List<TowRequest>>
    
    fun changeParking(towRequest: Long, name: String): Observable<TowRequest>
    
    /**
     * The same TowRequest input answers here with a TowRequest, but with an Int from
     * createTowRequestByTowOperator.
     */
    fun createTowRequest(towRequest: TowRequest): Observable<TowRequest>
    
    fun createTowRequestByTowOperator(towRequest: TowRequest): Observable<Int>
    
    /**
     * Every flag defaults to false, so callers pass by name only the counters they want.
     * Overriding implementations cannot declare other defaults, so these values hold for every
     * implementation.
     */
    fun getNotifications(pendingTowRequests: Boolean = false, towRequestsPendingToAccept: Boolean = false,
                         towRequestsFromOperationPendingToAccept: Boolean = false, towRequestsInProgress: Boolean = false,
                         towRequestsToReceive: Boolean = false, carsInside: Boolean = false): Observable<NotificationCounter>
    
    fun getPendingTowRequestToAccept(): Observable<List<TowRequest>>

    /**
     * Filters by parking id, the only Int identifier here; tow requests themselves use Long ids.
     */
    fun getTowRequestsNotDeliveredYetByParking(parkingId: Int): Observable<List<TowRequest>>

    fun getTowRequestAnsweredList(date: Date): Observable<List<TowRequest>>
    
}
