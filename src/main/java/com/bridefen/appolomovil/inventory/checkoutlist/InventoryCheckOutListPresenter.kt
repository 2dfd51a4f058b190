/*
 * Drives the check-out list by showing the searching dialog and running the inventory use case on
 * resume, then unsubscribing from it on pause. Results arrive in the inner observer, which hides
 * the dialog before asking the view for an error, an empty state or the list. Item taps become a
 * request to open the check-out screen for the tapped entry's tow request id.
 */
package com.bridefen.appolomovil.inventory.checkoutlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.inventory.domain.usecase.GetMyInventoriesAvailableBySource
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import io.reactivex.observers.DisposableSingleObserver

class InventoryCheckOutListPresenter(
    private val mView: InventoryCheckOutListContract.View,
    private val mGetInventoriesAvailable: GetMyInventoriesAvailableBySource,
    private val mErrorMessageFactory: ErrorMessageFactory
) : InventoryCheckOutListContract.Presenter {

    /**
     * Registers with the view during construction, so the view holds this presenter as soon as the
     * activity creates it.
     */
    init {
        mView.setPresenter(this)
    }

    /**
     * A new observer is created on every call, so each resume starts a fresh query.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        mView.showSearchingMessage()
        mGetInventoriesAvailable.execute(InventoriesObserver())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mGetInventoriesAvailable.unsubscribe()
    }

    /**
     * Uses the id of the tow request rather than of the inventory request, and fails if either one
     * is null.
     */
    override fun onItemClicked(inventoryRequest: InventoryRequest) {
        mView.showInventoryCheckUI(inventoryRequest.towRequest!!.id!!.toInt())
    }

    private inner class InventoriesObserver : DisposableSingleObserver<List<InventoryRequest>>() {
        /**
         * The resulting alert finishes the activity when dismissed.
         */
        override fun onError(e: Throwable) {
            mView.hideSearchingMessage()
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }

        override fun onSuccess(inventories: List<InventoryRequest>) {
            mView.hideSearchingMessage()
            // The two conditions together cover every list, so exactly one view method runs after
            // the dialog closes.
            when {
                inventories.isEmpty() -> mView.showNoInventoriesFound()
                inventories.isNotEmpty() -> mView.showInventories(inventories)
            }
        }
    }
}
