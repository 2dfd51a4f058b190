/*
 * Handles the check-in search screen's input. On resume it runs BuildHeaderText, and an inner
 * observer passes either the header or a factory-made error message to the view; on pause it
 * unsubscribes. A request id goes straight to the check-in screen with no lookup here, while a
 * plate is checked for length before the results screen opens.
 */
package com.bridefen.appolomovil.inventory.checkinsearch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory

import io.reactivex.observers.DisposableSingleObserver

class InventoryCheckInSearchPresenter(
        private val mView: InventoryCheckInSearchContract.View,
        private val mErrorMessageFactory: ErrorMessageFactory,
        private val mBuildHeaderText: BuildHeaderText
) : InventoryCheckInSearchContract.Presenter {

    init {
        mView.setPresenter(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        mBuildHeaderText.execute(BuildHeaderTextObserver())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mBuildHeaderText.unsubscribe()
    }

    override fun onSearchInventoryRequest(inventoryRequestId: Int) {
        mView.showInventoryCheckUI(inventoryRequestId)
    }

    /**
     * Called by the view when the request id field is empty.
     */
    override fun onEmptyInventoryRequestSearchClicked() {
        mView.showEmptySearchMessage()
    }

    override fun onSearchInventoryByPlateClicked(vehiclePlate:String) {
        // For example, "" shows the empty-search warning, "A" (length 1) shows the short-search
        // warning, and "AB" opens the results screen.
        if (vehiclePlate.isEmpty()) {
            mView.showEmptySearchMessage()
        } else if (vehiclePlate.length < 2) {
            mView.showShortSearchMessage()
        } else {
            mView.showSearchInventoryResultsUI(vehiclePlate)
        }
    }

    private inner class BuildHeaderTextObserver : DisposableSingleObserver<String>() {
        override fun onError(e: Throwable) {
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }

        override fun onSuccess(header: String) {
            mView.showHeaderText(header)
        }
    }
}
