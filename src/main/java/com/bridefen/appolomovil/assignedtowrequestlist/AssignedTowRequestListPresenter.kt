/*
 * Drives the assigned tow request list. subscribe, marked for ON_RESUME, starts fetching the
 * assigned requests and the header text and shows the loading dialog. Each result or error is then
 * routed to the view. unsubscribe, marked for ON_PAUSE, releases both use cases. Item clicks are
 * turned into display strings, with fallbacks for missing fields, before the view opens the detail
 * screen.
 */
package com.bridefen.appolomovil.assignedtowrequestlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.assignedtowrequestlist.domain.usecase.GetTowRequestAssigned
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import io.reactivex.observers.DisposableSingleObserver

class AssignedTowRequestListPresenter(
    private val mView: AssignedTowRequestListContract.View,
    private val mGetTowRequestList: GetTowRequestAssigned,
    private val mErrorMessageFactory: ErrorMessageFactory,
    private val mBuildHeaderText: BuildHeaderText,
): AssignedTowRequestListContract.Presenter {

    init {
        mView.setPresenter(this)
    }

    override fun onItemClicked(towRequest: TowRequest) {
        // Throws when the request has no id.
        val id: Long = towRequest.id!!
        val address = towRequest.requestGpsAddress
        val vehicleType = towRequest.vehicleClassType?.description ?: "No reportado"
        val requester = "Usuario Actual"
        val comments = towRequest.comments ?: "No hay comentarios"
        val immobilizationPlate = towRequest.immobilizationPlate ?: "No reportado"
        val towPlate = towRequest.towPlate ?: "No asignado"
        // Only "default" and "" are replaced here; a null alias passes through as null, and the
        // fragment maps it to "No asignado".
        val towAlias = if (towRequest.towAlias == "default" || towRequest.towAlias == "") "No asignado" else towRequest.towAlias
        mView.showItemDetail(id, address, vehicleType, requester,comments,towPlate,  towAlias, immobilizationPlate)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        mGetTowRequestList.execute(GetTowRequestObserver())
        mView.showChargeMessage()
        mBuildHeaderText.execute(BuildHeaderTextObserver())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mGetTowRequestList.unsubscribe()
        mBuildHeaderText.unsubscribe()
    }

    /**
     * Hides the loading dialog on both outcomes before showing either the list or the error.
     */
    private inner class GetTowRequestObserver : DisposableSingleObserver<List<TowRequest>>() {

        override fun onSuccess(towRequest: List<TowRequest>) {
            mView.hideChargeMessage()
            mView.showListTowRequest(towRequest)
        }

        override fun onError(e: Throwable) {
            mView.hideChargeMessage()
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }

    private inner class BuildHeaderTextObserver : DisposableSingleObserver<String>() {

        override fun onSuccess(header: String) {
            mView.showHeaderText(header)
        }

        /**
         * A header failure leaves the loading dialog as it is and shows the same error dialog,
         * which finishes the activity when dismissed.
         */
        override fun onError(e: Throwable) {
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }
}
