/*
 * Drives the pending check-in list screen. On resume it shows a searching state and hides both the
 * list and the nothing-found view, then runs GetMyInventoriesAvailableBySource with a
 * FilterRequestList whose withParking flag is true. An inner DisposableSingleObserver replaces the
 * searching state with the list, an empty notice or an error text from ErrorMessageFactory.
 * Pausing unsubscribes the use case.
 */
package com.bridefen.appolomovil.inventory.checkinpendinglist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.inventory.checkinpendinglist.domain.FilterRequestList
import com.bridefen.appolomovil.inventory.domain.usecase.GetMyInventoriesAvailableBySource
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory

import io.reactivex.observers.DisposableSingleObserver

/**
 * Listens to user actions from the UI, retrieves the data
 * and updates the UI as required.
 */
class CheckInPendingListPresenter(
        private val mView: CheckInPendingListContract.View,
        private val mGetInventoriesAvailable: GetMyInventoriesAvailableBySource,
        private val mErrorMessageFactory: ErrorMessageFactory
) : CheckInPendingListContract.Presenter {

    /**
     * The view gets its presenter here, so constructing this object is enough to wire the screen.
     */
    init {
        mView.setPresenter(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        mView.showSearchingMessage()
        mView.hideInventoryList()
        mView.hideNothingFound()
        mGetInventoriesAvailable.execute(GetInventoriesObserver(), FilterRequestList(true))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mGetInventoriesAvailable.unsubscribe()
    }

    override fun onItemClicked(inventoryRequest: InventoryRequest) {

        // Needs a tow request with a non-null id; the id is converted with toInt before it is
        // passed to the view.
        mView.showInventoryUI(inventoryRequest.towRequest!!.id!!.toInt())
    }

    private inner class GetInventoriesObserver : DisposableSingleObserver<List<InventoryRequest>>() {

        /**
         * The list stays hidden from subscribe, so only the error is shown.
         */
        override fun onError(e: Throwable) {
            mView.hideSearchingMessage()
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }

        override fun onSuccess(inventories: List<InventoryRequest>) {
            mView.hideSearchingMessage()
            // An empty result shows the notice and keeps the list hidden. Otherwise the list is
            // shown, because subscribe already hid the nothing-found view.
            if (inventories.isEmpty()) {
                mView.showNoInventoriesFound()
                mView.hideInventoryList()
            } else if (inventories.isNotEmpty()) {
                mView.showInventories(inventories)
            }
        }
    }
}
