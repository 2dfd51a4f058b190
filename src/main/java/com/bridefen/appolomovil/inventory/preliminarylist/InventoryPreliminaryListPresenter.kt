/*
 * Loads the preliminary inventory requests and the header text each time subscribe runs, and turns
 * the results into view states: loading, empty, list or error. Inventory results arrive through
 * GetInventoryRequestObserver, which keeps the list so that onItemClicked can map a tapped tow
 * request back to its inventory request id. unsubscribe cancels both use cases so that no callback
 * reaches the view after a pause.
 */
package com.bridefen.appolomovil.inventory.preliminarylist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.inventory.domain.usecase.GetMyInventoriesAvailableBySource
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import io.reactivex.observers.DisposableSingleObserver

class InventoryPreliminaryListPresenter(
    private val mView: InventoryPreliminaryListContract.View,
    private val mGetMyInventoriesAvailable: GetMyInventoriesAvailableBySource,
    private val mErrorMessageFactory: ErrorMessageFactory,
    private val mBuildHeaderText: BuildHeaderText
) : InventoryPreliminaryListContract.Presenter {

    /**
     * The list of [InventoryRequest] that are shown currently
     * in the UI. [InventoryPreliminaryListPresenter.onItemClicked]
     * uses it to look up the inventory request based on the [TowRequest]
     * id when the worker selects a request from the list.
     */
    private lateinit var mInventoryRequests: List<InventoryRequest>

    init {
        // Registers with the view at construction, so creating the presenter is enough to connect
        // the two.
        mView.setPresenter(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        // Hides both the empty notice and the list before loading, so a resume shows only the
        // spinner until a result arrives.
        mView.hideNoTowRequestAvailable()
        mView.hideTowRequestList()
        mView.showLoadingMessage()
        mGetMyInventoriesAvailable.execute(GetInventoryRequestObserver())
        mBuildHeaderText.execute(BuildHeaderTextObserver())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mGetMyInventoriesAvailable.unsubscribe()
        mBuildHeaderText.unsubscribe()
    }

    override fun onItemClicked(towRequest: TowRequest) {
        // The tow request id, agent and vehicle class with its id must be non-null or this throws.
        // A missing vehicle description or missing comments fall back to fixed Spanish text.
        val id = towRequest.id!!
        val address = towRequest.requestGpsAddress
        val vehicleType = towRequest.vehicleClassType?.description ?: "No reportado"
        // Gives text such as "A B - 12" for first name A, last name B and internal plate 12.
        val requester = with(towRequest.agent!!) {
            "$firstName $lastName - $plate_agent_intern"
        }
        val comments = towRequest.comments ?: "No hay comentarios"
        // Finds the first held inventory request whose tow request has the same id and takes its
        // id, throwing if none matches. This relies on a non-empty load having set
        // mInventoryRequests, which is also the only case in which rows are shown.
        val inventoryRequestId =
            mInventoryRequests.firstOrNull {
                it.towRequest!!.id == id
            }?.id!!
        val immobilizationPlate = towRequest.immobilizationPlate
        val lat = towRequest.gpsLatitude
        val lon = towRequest.gpsLongitude
        val idVehicle = towRequest.vehicleClassType!!.id!!
        mView.showItemDetail(
            id,
            address,
            vehicleType,
            requester,
            immobilizationPlate,
            comments,
            lat,
            lon,
            inventoryRequestId,
            "NO",
            idVehicle
        )
    }

    private inner class GetInventoryRequestObserver :
        DisposableSingleObserver<List<InventoryRequest>>() {
        override fun onSuccess(inventoryRequests: List<InventoryRequest>) {
            mView.hideLoadingMessage()
            if (inventoryRequests.isEmpty()) {
                mView.showNoTowRequestsAvailable()
                mView.hideTowRequestList()
            } else {
                // Stored only for a non-empty result, so an empty load leaves any earlier list in
                // place.
                mInventoryRequests = inventoryRequests
                mView.hideNoTowRequestAvailable()
                mView.showListTowRequest(inventoryRequests.map { it.towRequest!! })
            }
        }

        override fun onError(e: Throwable) {
            mView.hideLoadingMessage()
            mView.showErrorMessage(mErrorMessageFactory.create(e))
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
