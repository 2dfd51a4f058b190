/*
 * Gives the app one shared entry point for tow request operations by forwarding every
 * TowRequestDataSource call unchanged to a remote data source. Callers get it through the
 * companion factory, which creates the repository once and then keeps returning it. No result is
 * cached, filtered or reordered here. The Observable a caller subscribes to is exactly the one the
 * remote source returns, with that source's timing and errors.
 */
package com.bridefen.appolomovil.data.source

import android.content.Context
import com.bridefen.appolomovil.data.NotificationCounter
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.source.remote.TowRequestRemoteDataSource.Companion.towRequestRemoteDataSource
import com.bridefen.appolomovil.utils.Irrelevant
import io.reactivex.Observable
import java.util.Date

/**
 * The private constructor makes the companion factory the only way to get an instance, and that
 * factory always wires in the remote source.
 */
class TowRequestRepository private constructor(
  private val mRemoteRepository: TowRequestDataSource) : TowRequestDataSource {

  override fun deliverVehicle(towRequest: Long): Observable<TowRequest> =
    mRemoteRepository.deliverVehicle(towRequest)

  override fun getVehicleDeliveryList(): Observable<List<TowRequest>> =
    mRemoteRepository.getVehicleDeliveryList()

  override fun sendCancelTowRequest(towRequest: Long, canceledObservation: String,
      cancellationTypeId: Int): Observable<TowRequest> = mRemoteRepository.sendCancelTowRequest(
      towRequest, canceledObservation, cancellationTypeId)

  override fun getAssignedTowRequestsAgent(): Observable<List<TowRequest>> =
    mRemoteRepository.getAssignedTowRequestsAgent()

  override fun getAssignedTowRequests(): Observable<List<TowRequest>> =
    mRemoteRepository.getAssignedTowRequests()

  override fun acceptTowRequest(towRequestId: Long): Observable<Irrelevant> =
    mRemoteRepository.acceptTowRequest(towRequestId)

  override fun rejectTowRequest(towRequestId: Long): Observable<String> =
    mRemoteRepository.rejectTowRequest(towRequestId)

  override fun createTowRequest(towRequest: TowRequest): Observable<TowRequest> =
    mRemoteRepository.createTowRequest(towRequest)

  override fun getTowRequestAnsweredList(date: Date): Observable<List<TowRequest>> =
    mRemoteRepository.getTowRequestAnsweredList(date)

  override fun changeParking(towRequest: Long, name: String): Observable<TowRequest> =
    mRemoteRepository.changeParking(towRequest, name)

  /**
   * The three String arguments are passed on by position, so swapping observation, newPlate and
   * imei would still compile but would send the wrong values.
   */
  override fun modifyVehiclePlate(towRequestId: Long, observation: String, newPlate: String,
      imei: String): Observable<Irrelevant> = mRemoteRepository.modifyVehiclePlate(towRequestId,
      observation, newPlate, imei)

  override fun modifyVehicleClassType(towRequest: Long, observation: String,
      vehicleClassTypeId: Long, tons: Int, imei: String): Observable<Irrelevant> =
    mRemoteRepository.modifyVehicleClassType(towRequest, observation, vehicleClassTypeId, tons,
        imei)

  override fun getPendingTowRequestToAccept(): Observable<List<TowRequest>> =
    mRemoteRepository.getPendingTowRequestToAccept()

  override fun getTowRequestById(towRequestId: Long): Observable<TowRequest> =
    mRemoteRepository.getTowRequestById(towRequestId)

  override fun getTowRequestsNotDeliveredYetByParking(parkingId: Int): Observable<List<TowRequest>> =
    mRemoteRepository.getTowRequestsNotDeliveredYetByParking(parkingId)

  /**
   * All six flags are Booleans forwarded in the same order, so the compiler cannot catch a
   * misordered argument here or at the call site.
   */
  override fun getNotifications(pendingTowRequests: Boolean,
      towRequestsPendingToAccept: Boolean, towRequestsFromOperationPendingToAccept: Boolean,
      towRequestsInProgress: Boolean, towRequestsToReceive: Boolean,
      carsInside: Boolean): Observable<NotificationCounter> =
    mRemoteRepository.getNotifications(pendingTowRequests, towRequestsPendingToAccept,
        towRequestsFromOperationPendingToAccept, towRequestsInProgress, towRequestsToReceive,
        carsInside)

  override fun createTowRequestByTowOperator(towRequest: TowRequest): Observable<Int> =
    mRemoteRepository.createTowRequestByTowOperator(towRequest)

  override fun getCarsInside(): Observable<List<TowRequest>> = mRemoteRepository.getCarsInside()

  companion object {

    // Holds the single shared repository; it stays null until the first factory call.
    private var instance: TowRequestRepository? = null

    // The extension below also compiles to a JVM method taking one Context. This name keeps the
    // two signatures from clashing and gives Java callers towRequestRepositoryFor(context).
    @JvmName("towRequestRepositoryFor") fun towRequestRepository(context: Context) = context.towRequestRepository()

    // Builds the repository on the first call only; later calls return that same object whatever
    // Context they receive.
    fun Context.towRequestRepository(): TowRequestRepository {
      if (instance == null) {
        instance = TowRequestRepository(
            towRequestRemoteDataSource())
      }
      return instance!!
    }
  }
}
