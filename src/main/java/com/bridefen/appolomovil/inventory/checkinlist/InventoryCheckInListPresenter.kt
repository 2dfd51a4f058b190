/*
 * Loads the check-in inventory list and turns the result into view states. subscribe, marked for
 * ON_RESUME, clears the view and starts the use case with a fresh observer. unsubscribe, marked
 * for ON_PAUSE, hands cancellation to the use case. The inner observer reaches the view through
 * the outer presenter: on success it chooses between the empty notice and showInventories, and on
 * failure it shows a message from the error factory.
 */
package com.bridefen.appolomovil.inventory.checkinlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.inventory.domain.usecase.GetMyInventoriesAvailableBySource
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import io.reactivex.observers.DisposableSingleObserver

class InventoryCheckInListPresenter(
        private val mView: InventoryCheckInListContract.View,
        private val mGetInventoriesAvailable: GetMyInventoriesAvailableBySource,
        private val mErrorMessageFactory: ErrorMessageFactory) : InventoryCheckInListContract.Presenter {

    init {
        // The view keeps this presenter so its adapter can forward item taps.
        mView.setPresenter(this)
    }

    override fun onItemClicked(inventoryRequest: InventoryRequest) {
        // Throws if the request has no tow request or the tow request has no id.
        mView.showInventoryCheckUI(
                inventoryRequest.towRequest!!.id!!.toInt()
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        // Clears the list and empty notice before loading so that a resume doesn't show the
        // previous result while the new one loads.
        mView.showSearchingMessage()
        mView.hideInventoryList()
        mView.hideNothingFound()
        mGetInventoriesAvailable.execute(GetInventoriesObserver())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mGetInventoriesAvailable.unsubscribe()
    }

    private inner class GetInventoriesObserver : DisposableSingleObserver<List<InventoryRequest>>() {
        override fun onSuccess(inventoryRequests: List<InventoryRequest>) {
            mView.hideSearchingMessage()
            // An empty result shows the empty notice and keeps the list hidden; the fragment's
            // other-parking logic runs only for a non-empty result.
            if (inventoryRequests.isEmpty()) {
                mView.showNoInventoriesFound()
                mView.hideInventoryList()
            } else if (inventoryRequests.isNotEmpty()) {
                mView.showInventories(inventoryRequests)
            }
        }

        override fun onError(exception: Throwable) {
            mView.hideSearchingMessage()
            // The view shows this in a dialog whose dismissal closes the screen.
            mView.showErrorMessage(mErrorMessageFactory.create(exception))
        }
    }
}
