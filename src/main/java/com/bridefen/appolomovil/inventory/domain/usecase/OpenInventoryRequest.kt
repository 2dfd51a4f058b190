/*
 * Opens an inventory request for one id and stage, gives it a fresh set of empty item statuses
 * tagged with a stage code, and then loads the data needed to edit it. createObservable chains
 * these steps in order. It opens the request through the data source and fetches empty statuses by
 * inventory type. At check-in or check-out it copies values from the earlier stage's items, and at
 * the preliminary stage it records the open tow in the session. It then fetches edition data and
 * emits the request paired with it. Instances are built only through the companion's Context
 * extension, since the constructor is private.
 */
package com.bridefen.appolomovil.inventory.domain.usecase

import android.content.Context
import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.InventoryItemStatus
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.data.TowState
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences.Companion.sessionPreferences
import com.bridefen.appolomovil.data.source.InventoryRequestDataSource
import com.bridefen.appolomovil.data.source.InventoryRequestRepository.Companion.inventoryRequestRepository
import com.bridefen.appolomovil.inventory.domain.InventoryRequestSource
import com.bridefen.appolomovil.inventory.domain.InventoryType
import com.bridefen.appolomovil.inventory.domain.usecase.GetDataForInventoryRequestEdition.Companion.getDataForInventoryRequestEdition
import com.bridefen.appolomovil.inventory.domain.usecase.GetInventoryItemsStatusesEmpty.Companion.getInventoryItemStatusesEmpty
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider.Companion.schedulerProvider
import io.reactivex.Observable

/**
 * Each instance is bound to one request id and one stage, and these fix which items are merged and
 * whether session state changes.
 */
class OpenInventoryRequest private constructor(
        schedulerProvider: BaseSchedulerProvider,
        private val mSessionPreferences: SessionPreferences,
        private val mInventoryRequestId: Int,
        private val mInventoryRequestDataSource: InventoryRequestDataSource,
        private val mGetInventoryItemsStatusesEmpty: GetInventoryItemsStatusesEmpty,
        private val mGetDataForInventoryRequestEdition: GetDataForInventoryRequestEdition,
        private val mSource: InventoryRequestSource
) : UseCase<OpenInventoryRequest.InventoryAndEditionData>(schedulerProvider) {

    data class InventoryAndEditionData(
            var inventoryRequest: InventoryRequest,
            var dataForInventoryRequestEdition: GetDataForInventoryRequestEdition.DataForInventoryRequestEdition
    )

    override fun createObservable(): Observable<InventoryAndEditionData> {
        return mInventoryRequestDataSource.openInventory(mInventoryRequestId, mSource)
                .flatMap { inventoryRequest ->
                    val vehicleClassType = inventoryRequest.towRequest!!.vehicleClassType
                    // A null towRequest makes the !! throw inside flatMap, so the stream ends with
                    // an error. A null vehicle class falls back to vehicle inventory.
                    val inventoryType = vehicleClassType?.inventoryType ?: InventoryType.VEHICLE_INVENTORY
                    val source = getSource(mSource)
                    // The shared use case reads its request value when executed, so it must be set
                    // right before execute.
                    mGetInventoryItemsStatusesEmpty.setRequestValue(GetInventoryItemsStatusesEmpty.ItemStatusRequestValue(inventoryType))
                    mGetInventoryItemsStatusesEmpty.execute().flatMap { items ->
                        val newItems = items.map { item: InventoryItemStatus ->
                            item.source = source
                            // Items are changed in place, so every new status carries this stage's
                            // code for the next stage to match against.
                            return@map item
                        }.toMutableList()
                        // The merged list replaces whatever statuses the opened request held, and
                        // a null previous list keeps the new items as they are.
                        inventoryRequest.inventoryItemStatuses =
                                fillInventoryIfCheckInOrCheckOut(inventoryRequest.inventoryItemStatuses?.toList(), newItems.toList()).toMutableList()
                        Observable.just(inventoryRequest)
                    }
                }.doOnNext {
                    // Only the preliminary stage marks the tow as open and in process. Check-in
                    // and check-out leave the session untouched.
                    if (mSource == InventoryRequestSource.PRELIMINARY) {
                        mSessionPreferences.towRequestIdOpen = it.towRequest!!.id
                        mSessionPreferences.towState = TowState.EN_PROCESO
                    }
                }.flatMap {
                    // The type is worked out again from the emitted request, with the same vehicle
                    // default as above.
                    mGetDataForInventoryRequestEdition.setRequestValue(GetDataForInventoryRequestEdition.InventoryTypeData(it.towRequest!!.vehicleClassType?.inventoryType ?: InventoryType.VEHICLE_INVENTORY))
                    mGetDataForInventoryRequestEdition.execute().flatMap {data ->
                        Observable.just(InventoryAndEditionData(it, data))
                    }
                }
    }

    /**
     * The when covers every stage with no else, so adding a stage to InventoryRequestSource
     * requires a code here.
     */
    private fun getSource(inventoryRequestSource: InventoryRequestSource): String {
        return when (inventoryRequestSource) {
            InventoryRequestSource.CHECK_IN -> "OPI"
            InventoryRequestSource.CHECK_OUT -> "OPS"
            InventoryRequestSource.PRELIMINARY -> "OPG"
        }
    }

    // Copies quantity and rating from the matching item recorded in the previous stage
    internal fun fillInventoryIfCheckInOrCheckOut(
            previousItems: List<InventoryItemStatus>?,
            newItems: List<InventoryItemStatus>
    ): List<InventoryItemStatus> {
        return previousItems.let {
            if (previousItems == null) newItems else {
                // A preliminary stage has no earlier stage to copy from, so its new items pass
                // through unchanged.
                return@let if (mSource == InventoryRequestSource.CHECK_OUT || mSource == InventoryRequestSource.CHECK_IN) {
                    newItems.map { newItemValue ->
                        val itemFiltered = previousItems.firstOrNull { oldStatusItem ->
                            val isMatchingValues = if (oldStatusItem.inventoryMotoPart != null) {
                                oldStatusItem.inventoryMotoPart?.id == newItemValue.inventoryMotoPart?.id
                            } else {
                                oldStatusItem.inventoryVehiclePart?.id == newItemValue.inventoryVehiclePart?.id
                            }
                            // Check-in copies from preliminary items ("OPG"), and check-out copies
                            // from check-in items ("OPI"). For example, at check-out a new item
                            // with vehicle part 7 finds an old "OPI" item with part 7, quantity 2
                            // and rating 4, and takes 2 and 4.
                            val isMatchingSource = when (mSource) {
                                InventoryRequestSource.CHECK_IN -> oldStatusItem.source == "OPG"
                                InventoryRequestSource.CHECK_OUT -> oldStatusItem.source == "OPI"
                                else -> false
                            }
                            // firstOrNull takes the first old item that matches, so later
                            // duplicates are ignored.
                            return@firstOrNull isMatchingValues && isMatchingSource
                        }
                        // With no match the new item keeps its empty quantity and rating.
                        if (itemFiltered != null) {
                            newItemValue.quantity = itemFiltered.quantity
                            newItemValue.rating = itemFiltered.rating
                        }
                        newItemValue
                    }
                } else {
                    newItems
                }

            }
        }
    }

    companion object {
        /**
         * JvmName is needed because this function and the extension below compile to the same JVM
         * signature (Context, Int, InventoryRequestSource).
         */
        @JvmName("openInventoryRequestFor") fun openInventoryRequest(context: Context, inventoryRequestId: Int, source: InventoryRequestSource) = context.openInventoryRequest(inventoryRequestId, source)

        /**
         * Wires the default scheduler, session preferences, repository and the two inner use cases
         * for this Context.
         */
        fun Context.openInventoryRequest(
                inventoryRequestId: Int,
                source: InventoryRequestSource
        ) =
                OpenInventoryRequest(
                        schedulerProvider(),
                        sessionPreferences(this),
                        inventoryRequestId,
                        inventoryRequestRepository(this),
                        getInventoryItemStatusesEmpty(),
                        getDataForInventoryRequestEdition(this),
                        source
                )
    }
}
