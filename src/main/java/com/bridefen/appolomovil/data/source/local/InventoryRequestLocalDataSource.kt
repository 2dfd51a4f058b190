package com.bridefen.appolomovil.data.source.local

import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.data.source.InventoryRequestDataSource
import com.bridefen.appolomovil.inventory.domain.InventoryRequestSource
import com.bridefen.appolomovil.inventory.pendingdateslist.domain.DateAndCountPending

import io.reactivex.Observable

/**
 * Local data source operations for InventoryRequests.
 */
class InventoryRequestLocalDataSource : InventoryRequestDataSource {

    /**
     * The nullable plate, operation flag and date never reach any logic, since the body throws
     * before reading them.
     */
    override fun getMyOpenInventoryRequestsList(source: InventoryRequestSource, vehiclePlate: String?, inOperation: Boolean?, date: String?): Observable<List<InventoryRequest>> {
        TODO("not implemented")
    }
    
    override fun findById(inventoryRequestId: Int): Observable<InventoryRequest> {
        TODO("not implemented")
    }

    override fun closeInventory(inventoryRequest: InventoryRequest, source: InventoryRequestSource): Observable<InventoryRequest> {
        TODO("not implemented")
    }

    override fun openInventory(inventoryRequestId: Int, source: InventoryRequestSource): Observable<InventoryRequest> {
        TODO("not implemented")
    }

    override fun getMyOpenInventoryRequests(source: InventoryRequestSource, vehiclePlate: String?, inOperation: Boolean?): Observable<List<InventoryRequest>> {
        TODO("not implemented")
    }

    override fun findDatesAndCountsPending(source: InventoryRequestSource): Observable<List<DateAndCountPending>> {
        TODO("not implemented")
    }

    
}
