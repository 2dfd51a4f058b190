/*
 * Fetches, opens, closes and lists inventory requests through PGApi, picking the endpoint or
 * revision name from the InventoryRequestSource of each call. Every InventoryRequest that comes
 * back passes through setupInventoryRequest, which flags its evidence as synchronized. Open and
 * close turn HTTP 409, 404 and 423 responses into domain exceptions, and other errors reach
 * subscribers unchanged. One instance is kept in the companion object and handed to every caller
 * after the first.
 */
package com.bridefen.appolomovil.data.source.remote

import android.content.Context

import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.data.source.InventoryRequestDataSource
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder.Companion.pgApi
import com.bridefen.appolomovil.inventory.domain.InventoryRequestSource
import com.bridefen.appolomovil.inventory.domain.InventoryRequestSource.CHECK_IN
import com.bridefen.appolomovil.inventory.domain.InventoryRequestSource.CHECK_OUT
import com.bridefen.appolomovil.inventory.domain.InventoryRequestSource.PRELIMINARY
import com.bridefen.appolomovil.inventory.pendingdateslist.domain.DateAndCountPending
import com.bridefen.appolomovil.utils.exception.InventoryConflictException
import com.bridefen.appolomovil.utils.exception.InventoryLockedException
import com.bridefen.appolomovil.utils.exception.InventoryNotFoundException

import io.reactivex.Observable
import io.reactivex.functions.Function

import retrofit2.HttpException

class InventoryRequestRemoteDataSource(private val mPGApi: PGApi) : InventoryRequestDataSource {

    companion object {

        /**
         * Set on the first call to inventoryRequestRemoteDataSource and returned from then on, so
         * the PGApi of any later context is never used.
         */
        private var instance: InventoryRequestRemoteDataSource? = null

        @JvmName("inventoryRequestRemoteDataSourceFor") fun inventoryRequestRemoteDataSource(context: Context) = context.inventoryRequestRemoteDataSource()

        fun Context.inventoryRequestRemoteDataSource() =
                instance ?: InventoryRequestRemoteDataSource(pgApi()).also {
                    instance = it
                }

    }

    override fun findById(inventoryRequestId: Int): Observable<InventoryRequest> {
        // The single request is passed through setupInventoryRequest like every other request this
        // class emits.
        return mPGApi.findInventoryRequestById(inventoryRequestId).map { setupInventoryRequest(it) }
    }

    override fun openInventory(inventoryRequestId: Int,
                               source: InventoryRequestSource): Observable<InventoryRequest> {
        // Each source has its own open endpoint; the when is an expression over the enum, so it
        // must cover every value, and adding a source requires a new branch here.
        val inventoryRequestObservable = when (source) {
            PRELIMINARY -> mPGApi.openInventoryPreliminary(inventoryRequestId)
            CHECK_IN -> mPGApi.openInventoryCheckIn(inventoryRequestId)
            CHECK_OUT -> mPGApi.openInventoryCheckOut(inventoryRequestId)
        }
        // onErrorResumeNext sits after map, so it also sees failures raised while setting up the
        // request, not only HTTP errors; for example a 423 becomes InventoryLockedException, while
        // a 500 or an IOException is re-emitted as it is.
        return inventoryRequestObservable.map { setupInventoryRequest(it) }.onErrorResumeNext(Function<Throwable, Observable<InventoryRequest>> {
            val err = when {
                it is HttpException && it.code() == 409 -> InventoryConflictException()
                it is HttpException && it.code() == 404 -> InventoryNotFoundException()
                it is HttpException && it.code() == 423 -> InventoryLockedException()
                else -> it
            }

            Observable.error(err)
        })
    }

    override fun closeInventory(inventoryRequest: InventoryRequest,
                                source: InventoryRequestSource): Observable<InventoryRequest> {
        val inventoryRequestObservable = when (source) {
            // id!! is evaluated before any request is built, so a request whose id is null throws
            // NullPointerException at call time instead of emitting an error.
            PRELIMINARY -> mPGApi.closePreliminaryRevision(inventoryRequest.id!!, inventoryRequest)
            CHECK_IN -> mPGApi.closeCheckInRevision(inventoryRequest.id!!, inventoryRequest)
            CHECK_OUT -> mPGApi.closeInventoryCheckOut(inventoryRequest.id!!, inventoryRequest)
        }
        // Same status mapping as openInventory, applied to the close endpoints.
        return inventoryRequestObservable.map { setupInventoryRequest(it) }.onErrorResumeNext(Function<Throwable, Observable<InventoryRequest>> {
            val err = when {
                it is HttpException && it.code() == 409 -> InventoryConflictException()
                it is HttpException && it.code() == 404 -> InventoryNotFoundException()
                it is HttpException && it.code() == 423 -> InventoryLockedException()
                else -> it
            }
            Observable.error(err)
        })
    }

    override fun getMyOpenInventoryRequests(source: InventoryRequestSource, vehiclePlate: String?,
                                            inOperation: Boolean?): Observable<List<InventoryRequest>> {
        // The source becomes the revision string sent to the API, for example CHECK_IN is sent as
        // "checkIn".
        val revision = when (source) {
            PRELIMINARY -> "preliminary"
            CHECK_IN -> "checkIn"
            CHECK_OUT -> "checkOut"
        }
        return mPGApi.getInventories(revision,
                vehiclePlate = vehiclePlate, inOperation = inOperation).map { list -> list.map { setupInventoryRequest(it) } }
    }

    override fun getMyOpenInventoryRequestsList(source: InventoryRequestSource, vehiclePlate: String?,
                                            inOperation: Boolean?, date: String?): Observable<List<InventoryRequest>> {
        val revision = when (source) {
            PRELIMINARY -> "preliminary"
            CHECK_IN -> "checkIn"
            CHECK_OUT -> "checkOut"
        }
        // Unlike getMyOpenInventoryRequests, this calls getInventoryList with list = true and the
        // optional date filter; each result still goes through setupInventoryRequest.
        return mPGApi.getInventoryList(revision,
                vehiclePlate = vehiclePlate, inOperation = inOperation, list = true, date = date).map { list -> list.map { setupInventoryRequest(it) } }
    }

    // Evidence received from the server is already stored remotely
    private fun setupInventoryRequest(inventoryRequest: InventoryRequest): InventoryRequest {
        // map changes each evidence item in place and collects the same objects into a new mutable
        // list that is assigned back to the request.
        inventoryRequest.inventoryEvidence = inventoryRequest.inventoryEvidence.map {
            it.synchronized = true
            it
        }.toMutableList()
        return inventoryRequest
    }

    override fun findDatesAndCountsPending(source: InventoryRequestSource): Observable<List<DateAndCountPending>> {
        val revision = when (source) {
            PRELIMINARY -> "preliminary"
            CHECK_IN -> "checkIn"
            CHECK_OUT -> "checkOut"
        }
        // The dates and counts are returned exactly as received, with no setup step.
        return mPGApi.getDatesAndCountsPending(revision)
    }

}
