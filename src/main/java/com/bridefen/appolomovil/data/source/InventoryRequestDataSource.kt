/*
 * Declares lookup, listing, pending-date counting, and opening and closing of inventory requests,
 * each returned as an Observable and scoped by an InventoryRequestSource where one is taken.
 */
package com.bridefen.appolomovil.data.source

import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.inventory.domain.InventoryRequestSource
import com.bridefen.appolomovil.inventory.pendingdateslist.domain.DateAndCountPending
import io.reactivex.Observable

interface InventoryRequestDataSource {

    fun findById(inventoryRequestId: Int): Observable<InventoryRequest>

    /**
     * Null defaults let callers leave out the plate and operation filters; overrides inherit these
     * defaults and may not redeclare them.
     */
    fun getMyOpenInventoryRequests(source: InventoryRequestSource, vehiclePlate: String? = null,
                                   inOperation: Boolean? = null): Observable<List<InventoryRequest>>

    fun findDatesAndCountsPending(source: InventoryRequestSource): Observable<List<DateAndCountPending>>

    /**
     * Adds an optional date filter, passed as a String, on top of the same filters as
     * getMyOpenInventoryRequests.
     */
    fun getMyOpenInventoryRequestsList(source: InventoryRequestSource, vehiclePlate: String? = null,
                                       inOperation: Boolean? = null, date: String? = null): Observable<List<InventoryRequest>>

    fun closeInventory(inventoryRequest: InventoryRequest, source: InventoryRequestSource): Observable<InventoryRequest>

    fun openInventory(inventoryRequestId: Int, source: InventoryRequestSource): Observable<InventoryRequest>
}
