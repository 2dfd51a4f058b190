/*
 * Drives the pending-request list screen. On subscribe it hides the list and the empty text, shows
 * loading and runs the use case with a fresh observer. When the result arrives, the observer shows
 * either the list or the empty text, or passes a readable error to the view. Item clicks are
 * turned into display strings with fallback text for missing values before being passed to
 * showItemDetail.
 */
package com.bridefen.appolomovil.towrequestpendingtoacceptlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.towrequestpendingtoacceptlist.domain.usecase.GetTowRequestToAccept
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import io.reactivex.observers.DisposableSingleObserver

class TowRequestPendingToAcceptListPresenter(private val mView: TowRequestPendingToAcceptListContract.View,
                                             private val mGetTowRequestToAccept : GetTowRequestToAccept,
                                             private val mErrorMessageFactory: ErrorMessageFactory
) : TowRequestPendingToAcceptListContract.Presenter {

    init {
        mView.setPresenter(this)
    }

    /**
     * Marked for ON_RESUME, so each resume repeats the full hide, load and fetch sequence.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        mView.hideNothingFound()
        mView.hideTowRequestList()
        mView.showLoadingView()
        // Each call creates a new observer instance.
        mGetTowRequestToAccept.execute(GetTowRequestObserver())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        // Marked for ON_PAUSE; the use case releases the pending request.
        mGetTowRequestToAccept.unsubscribe()
    }

    /**
     * The id and immobilizationPlate are asserted non-null and throw if missing. The requester
     * text keeps its separators when parts are absent, e.g. firstName "A" with no lastName and no
     * plate gives "A  - No reportado".
     */
    override fun onItemClicked(towRequest: TowRequest) {
        mView.showItemDetail(
            towRequest.id.let { towRequest.id }!!,
            towRequest.requestGpsAddress,
            towRequest.vehicleClassType?.description ?: "No reportado",
            towRequest.agent?.let { "${it.firstName ?: ""} ${it.lastName ?: ""} - ${it.plate_agent_intern ?: "No reportado"}" } ?: "No reportado",
            towRequest.comments ?: "No hay comentarios",
            towRequest.gpsLatitude,
            towRequest.gpsLongitude,
            towRequest.immobilizationPlate!!
        )
    }

    /**
     * An inner class, so its callbacks can reach mView and mErrorMessageFactory.
     */
    private inner class GetTowRequestObserver : DisposableSingleObserver<List<TowRequest>>(){
        override fun onSuccess(towRequest: List<TowRequest>) {
            mView.hideLoadingView()
            // Loading is hidden on both branches before the list or the empty text is chosen.
            if(towRequest.isEmpty()){
                mView.showNothingFound()
                mView.hideTowRequestList()
            }
            else{
                mView.showListTowRequest(towRequest)
                mView.hideNothingFound()
            }
        }

        /**
         * The factory turns the throwable into the text shown in the view's dialog.
         */
        override fun onError(e: Throwable) {
            mView.hideLoadingView()
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }
}
