/*
 * Exposes inventory requests through a repository cached in the companion object and built from
 * the first Context it receives. Every method passes its arguments unchanged to the remote source
 * and returns that source's Observable as is. As a result, filtering, ordering and errors all come
 * from the remote side.
 */
package com.bridefen.appolomovil.data.source

import android.content.Context
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.data.source.remote.InventoryRequestRemoteDataSource
import com.bridefen.appolomovil.inventory.domain.InventoryRequestSource
import com.bridefen.appolomovil.inventory.pendingdateslist.domain.DateAndCountPending
import io.reactivex.Observable

class InventoryRequestRepository(
    private val mRemoteDataSource: InventoryRequestDataSource
) : InventoryRequestDataSource {

    companion object {
        private var instance: InventoryRequestRepository? = null

        /**
         * JvmName gives Java callers inventoryRequestRepositoryFor(context). It is needed because
         * the extension below compiles to the same method signature.
         */
        @JvmName("inventoryRequestRepositoryFor") fun inventoryRequestRepository(context: Context) = context.inventoryRequestRepository()

        fun Context.inventoryRequestRepository(): InventoryRequestRepository {
            // Later calls skip this block and ignore their Context, returning the instance built
            // on the first call.
            if (instance == null) {
                instance = InventoryRequestRepository(
                    InventoryRequestRemoteDataSource.inventoryRequestRemoteDataSource(this))
            }

            return instance!!
        }
    }

    override fun findById(inventoryRequestId: Int): Observable<InventoryRequest> =
        mRemoteDataSource.findById(inventoryRequestId)

    override fun closeInventory(inventoryRequest: InventoryRequest, source: InventoryRequestSource): Observable<InventoryRequest> =
        mRemoteDataSource.closeInventory(inventoryRequest, source)

    override fun openInventory(inventoryRequestId: Int, source: InventoryRequestSource): Observable<InventoryRequest> =
        mRemoteDataSource.openInventory(inventoryRequestId, source)

    /**
     * No defaults are written here, yet callers may still omit vehiclePlate and inOperation, since
     * overrides inherit the null defaults from the interface.
     */
    override fun getMyOpenInventoryRequests(source: InventoryRequestSource, vehiclePlate: String?, inOperation: Boolean?): Observable<List<InventoryRequest>> =
        mRemoteDataSource.getMyOpenInventoryRequests(source, vehiclePlate, inOperation)

    override fun getMyOpenInventoryRequestsList(source: InventoryRequestSource, vehiclePlate: String?, inOperation: Boolean?, date: String?): Observable<List<InventoryRequest>> =
        mRemoteDataSource.getMyOpenInventoryRequestsList(source, vehiclePlate, inOperation, date)

    override fun findDatesAndCountsPending(source: InventoryRequestSource): Observable<List<DateAndCountPending>> =
        mRemoteDataSource.findDatesAndCountsPending(source)

}
