/*
 * Drives the delivery list. On each resume it puts the view in a loading state and runs two use
 * cases, one for the tow request list and one for the header text, each answered by its own
 * observer. On pause both are unsubscribed. Failures of either go through the error message
 * factory to the view's error dialog. A click on an item is turned into the id, plate and parking
 * name that the view needs.
 */
package com.bridefen.appolomovil.deliveryfullparkinglist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.deliveryfullparkinglist.domain.usecase.GetVehicleDeliveryList
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory

import io.reactivex.observers.DisposableSingleObserver

class DeliveryListPresenter(
    private val mView: DeliveryListContract.View,
    private val mGetVehicleDelivery: GetVehicleDeliveryList,
    private val mErrorMessageFactory: ErrorMessageFactory,
    private val mBuildHeaderText: BuildHeaderText
) : DeliveryListContract.Presenter {

    /**
     * Because the presenter registers itself, the owner only has to construct it.
     */
    init {
        mView.setPresenter(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        // Hiding the list and the empty notice first means old results do not show while the list
        // reloads.
        mView.showLoadingBar()
        mView.hideNothingFound()
        mView.hideTowRequestList()
        mGetVehicleDelivery.execute(GetVehicleDeliveryObserver())
        mBuildHeaderText.execute(BuildHeaderTextObserver())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mGetVehicleDelivery.unsubscribe()
        mBuildHeaderText.unsubscribe()
    }

    override fun onItemClicked(towRequest: TowRequest) {
        // Id and parking must be non-null; a tow request without either throws
        // NullPointerException here.
        val id = towRequest.id!!
        val parking = towRequest.parking!!
        val parkingName = parking.name
        // A missing plate is replaced by the fixed text "No reportado".
        val immobilizationPlate = towRequest.immobilizationPlate ?: "No reportado"
        mView.showDeliveryFullParkingUI(id, immobilizationPlate, parkingName)
    }

    private inner class GetVehicleDeliveryObserver : DisposableSingleObserver<List<TowRequest>>() {
        override fun onSuccess(towRequest: List<TowRequest>) {
            mView.hideLoadingBar()
            // For 0 items the empty notice shows and the list stays hidden; for 3 items the
            // adapter gets all three and the notice is hidden.
            if (towRequest.isEmpty()) {
                mView.showNothingFound()
                mView.hideTowRequestList()
            } else {
                mView.showListTowRequest(towRequest)
                mView.hideNothingFound()
            }
        }

        /**
         * The spinner is stopped before the dialog opens, and closing the dialog finishes the
         * activity.
         */
        override fun onError(e: Throwable) {
            mView.hideLoadingBar()
            val errorMessage = mErrorMessageFactory.create(e)
            mView.showErrorMessage(errorMessage)
        }

    }

    private inner class BuildHeaderTextObserver: DisposableSingleObserver<String>() {

        override fun onSuccess(header: String) {
            mView.showHeaderText(header)
        }

        /**
         * A failure of the header alone also opens the error dialog, and so it ends the screen as
         * well.
         */
        override fun onError(e: Throwable) {
            val errorMessage = mErrorMessageFactory.create(e)
            mView.showErrorMessage(errorMessage)
        }

    }
}
