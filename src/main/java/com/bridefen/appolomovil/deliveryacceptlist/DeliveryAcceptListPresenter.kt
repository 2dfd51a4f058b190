/*
 * Loads the tow requests to receive and the header text for the list screen, and turns the results
 * into view calls. subscribe and unsubscribe carry ON_RESUME and ON_PAUSE lifecycle annotations;
 * subscribe resets the view to a loading state and starts both use cases, each with its own
 * observer. A tapped request is formatted into display strings and passed to the view to open the
 * acceptance screen.
 */
package com.bridefen.appolomovil.deliveryacceptlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.deliveryacceptlist.domain.GetTowRequestsToReceive
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory

import io.reactivex.observers.DisposableSingleObserver

class DeliveryAcceptListPresenter(private val mView: DeliveryAcceptListContract.View,
                                  private val mGetTowRequestsToReceive: GetTowRequestsToReceive,
                                  private val mBuildHeaderText: BuildHeaderText,
                                  private val mErrorMessageFactory: ErrorMessageFactory) : DeliveryAcceptListContract.Presenter {

    /**
     * Registering here means the view has its presenter as soon as the constructor returns.
     */
    init { mView.setPresenter(this) }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        mView.hideTowRequestList()
        mView.hideNothingFound()
        mView.showLoading()
        mGetTowRequestsToReceive.execute(GetTowRequestsObserver())
        mBuildHeaderText.execute(HeaderTextObserver())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mGetTowRequestsToReceive.unsubscribe()
        mBuildHeaderText.unsubscribe()
    }

    private inner class GetTowRequestsObserver: DisposableSingleObserver<List<TowRequest>>() {

        override fun onSuccess(towRequests: List<TowRequest>) {
            mView.hideLoading()
            // An empty result shows the nothing-found text instead of the list.
            if (towRequests.isEmpty()) {
                mView.showNothingFound()
                mView.hideTowRequestList()
            }
            else {
                mView.showListTowRequest(towRequests)
                mView.hideNothingFound()
            }
        }
        override fun onError(e: Throwable) {
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }

    private inner class HeaderTextObserver : DisposableSingleObserver<String> () {

        override fun onSuccess(t: String) {
            mView.showHeaderText(t)
        }

        override fun onError(e: Throwable) { mView.showErrorMessage(mErrorMessageFactory.create(e)) }
    }
    override fun onItemClicked(towRequest: TowRequest) {
        // The code treats month as zero-based, adds 1900 to year and uses date as the day of
        // month, as java.util.Date does; e.g. day 5, month 2, hours 9, minutes 7 give "5 de Marzo
        // del ... a las 9:07". Any null field used here throws NullPointerException.
        val month = switchMonth(towRequest.towRequestDateTime!!.month.toString())
        val towRequestId = towRequest.id
        val immobilizationPlate: String = towRequest.immobilizationPlate!!
        val parking = towRequest.parking!!.name
        val date = "${towRequest.towRequestDateTime!!.date} de $month " +
                "del ${towRequest.towRequestDateTime!!.year + 1900} a las " +
                "${towRequest.towRequestDateTime!!.hours}:${towRequest.towRequestDateTime!!.minutes.toString().padStart(2, '0')}"
        // The immobilization type description is what the view receives as the reason argument.
        val immobilizationType = towRequest.vehicleImmobilization!!.immobilizationType!!.description
        val vehicleType = towRequest.vehicleClassType!!.description
        mView.showDeliveryAcceptUI(towRequestId!!,
                                immobilizationPlate,parking,
                                date, immobilizationType,
                                vehicleType)
    }

    fun switchMonth (date: String): String {
        // Only "0" to "10" are matched; "11" and any other string fall through to Diciembre.
        return when (date) {
            "0" -> "Enero"
            "1" -> "Febrero"
            "2" -> "Marzo"
            "3" -> "Abril"
            "4" -> "Mayo"
            "5" -> "Junio"
            "6" -> "Julio"
            "7" -> "Agosto"
            "8" -> "Septiembre"
            "9" -> "Octubre"
            "10" -> "Noviembre"
            else -> "Diciembre"
        }
    }
}
