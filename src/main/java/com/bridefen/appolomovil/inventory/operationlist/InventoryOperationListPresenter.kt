/*
 * Loads the agent's header text and the available inventory requests, then tells the view what to
 * show. On resume it clears the list and empty label, starts both queries and shows the loading
 * indicator. Each observer hides the indicator and then pushes its result or an error message. A
 * non-empty inventory result is cached so that onItemClicked can map a tapped TowRequest back to
 * its InventoryRequest id. On pause both queries are unsubscribed.
 */
package com.bridefen.appolomovil.inventory.operationlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.inventory.domain.usecase.GetMyInventoriesAvailableBySource
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import io.reactivex.observers.DisposableSingleObserver

/**
 * Presenter that loads and shows the available [InventoryRequest] list and lets the agent choose one from the list.
 *
 */
class InventoryOperationListPresenter(
    private val mView: InventoryOperationListContract.View,
    private val mBuildHeaderText: BuildHeaderText,
    private val mErrorMessageFactory: ErrorMessageFactory,
    private val mInventoriesAvailableBySource: GetMyInventoriesAvailableBySource,
) : InventoryOperationListContract.Presenter {

    init {
        // Registers with the view so that the fragment's item click lambda reaches onItemClicked.
        mView.setPresenter(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        mView.hideNoTowRequestAvailable()
        mView.hideTowRequests()
        mBuildHeaderText.execute(HeaderTextObserver())
        mInventoriesAvailableBySource.execute(InventoriesObserver())
        // The indicator is hidden by whichever observer finishes first, even if the other query is
        // still running.
        mView.showLoadingIndicator()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        // Stops both queries so that their results are not delivered while the screen is paused.
        mInventoriesAvailableBySource.unsubscribe()
        mBuildHeaderText.unsubscribe()
    }

    /**
     * Set only when a non-empty result arrives. Reading it earlier throws, but items are displayed
     * only after this assignment.
     */
    private lateinit var mInventoryRequests: List<InventoryRequest>

    override fun onItemClicked(towRequest: TowRequest) {
        val id = towRequest.id!!
        val address = towRequest.requestGpsAddress
        val vehicleType = towRequest.vehicleClassType?.description ?: "No reportado"
        // Built from the agent's first and last names and the uppercased tow plate; a plate of
        // abc12 gives "First Last - ABC12". It throws if the agent or tow plate is null.
        val requester = "${towRequest.agent!!.firstName} ${towRequest.agent!!.lastName} - ${towRequest.towPlate!!.uppercase()}"
        val immobilizationPlate = towRequest.immobilizationPlate
        // Both null and empty comments become the placeholder text.
        val comments = if (towRequest.comments.isNullOrEmpty()) "No hay comentarios" else towRequest.comments
        // A fixed state value, sent to the detail screen as its open extra.
        val acarState = "OP"

        // Finds the cached request whose tow request has the tapped id. It throws if there is no
        // match or the match has a null id.
        val inventoryRequestId: Int = mInventoryRequests.firstOrNull { request -> request.towRequest!!.id == id }?.id!!

        // When the vehicle class is missing, the last argument falls back to -1.
        mView.showTowRequestCheckInUI(
            id,
            address,
            vehicleType,
            requester,
            immobilizationPlate,
            comments,
            towRequest.gpsLatitude,
            towRequest.gpsLongitude,
            inventoryRequestId,
            acarState,
            towRequest.vehicleClassType?.id ?: -1
        )
    }

    private inner class HeaderTextObserver : DisposableSingleObserver<String>() {
        override fun onSuccess(header: String) {
            mView.hideLoadingIndicator()
            mView.showHeaderText(header)
        }

        /**
         * The error dialog shown by the view finishes the activity when it is closed.
         */
        override fun onError(e: Throwable) {
            mView.hideLoadingIndicator()
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }

    private inner class InventoriesObserver : DisposableSingleObserver<List<InventoryRequest>>() {
        override fun onSuccess(inventoryRequests: List<InventoryRequest>) {
            mView.hideLoadingIndicator()
            // An empty result shows the empty label and clears the list, but leaves any earlier
            // cached requests as they were.
            if (inventoryRequests.isNotEmpty()) {
                mView.hideNoTowRequestAvailable()
                // Cached before the list is shown, so any item the user can tap already has its
                // request stored.
                mInventoryRequests = inventoryRequests
                // Throws if any request lacks a tow request.
                mView.showTowRequests(inventoryRequests.map { it.towRequest!! })
            } else {
                mView.showNoTowRequestsAvailable()
                mView.hideTowRequests()
            }
        }

        override fun onError(e: Throwable) {
            mView.hideLoadingIndicator()
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }
}
