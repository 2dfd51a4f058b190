/*
 * Drives the pending check-out list. subscribe, annotated for ON_RESUME, shows the loading state,
 * hides the list and the empty view, and runs the inventory use case. unsubscribe, annotated for
 * ON_PAUSE, unsubscribes the use case. Results arrive in an inner observer that stops the spinner
 * and then shows the list, the empty view or an error. The presenter registers itself with the
 * view on construction, so building it is enough to wire the screen.
 */
package com.bridefen.appolomovil.inventory.checkoutPendingList

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.inventory.checkinpendinglist.domain.FilterRequestList
import com.bridefen.appolomovil.inventory.domain.usecase.GetMyInventoriesAvailableBySource
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import io.reactivex.observers.DisposableSingleObserver

class CheckOutPendingListPresenter(
        private val mView: CheckOutPendingListContract.View,
        private val mGetInventoriesAvailable: GetMyInventoriesAvailableBySource,
        private val mErrorMessageFactory: ErrorMessageFactory) : CheckOutPendingListContract.Presenter {
    init {
        mView.setPresenter(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        mView.showSearchingMessage()
        mView.hideInventoryList()
        mView.hideNothingFound()
        // Each load gets a new observer; FilterRequestList(true) is passed to the use case
        // unchanged.
        mGetInventoriesAvailable.execute(GetInventoriesObserver(), FilterRequestList(true))

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mGetInventoriesAvailable.unsubscribe()
    }

    override fun onItemClicked(inventoryRequest: InventoryRequest) {
        // Both the tow request and its id are asserted non-null; the id is converted to Int for
        // the view.
        mView.showInventoryUI(inventoryRequest.towRequest!!.id!!.toInt())
    }

    private inner class GetInventoriesObserver: DisposableSingleObserver<List<InventoryRequest>>(){
        override fun onError(e: Throwable) {
            mView.hideSearchingMessage()
            // The error factory turns the throwable into the text shown in the dialog, which
            // finishes the screen on dismissal.
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }

        override fun onSuccess(inventories: List<InventoryRequest>) {
            mView.hideSearchingMessage()
            if (inventories.isEmpty()) {
                // Both the empty view and the hidden list are set here, since the fragment's own
                // filtering is skipped for an empty result.
                mView.showNoInventoriesFound()
                mView.hideInventoryList()
            } else if (inventories.isNotEmpty()) {
                mView.showInventories(inventories)
            }
        }
    }
}
