/*
 * Checks the typed plate, runs the GetPositionOfVehicle use case with it, and passes the single
 * TowRequest result or the error to the view. The progress message is closed in both cases. The
 * presenter registers itself with its view when it is built, and unsubscribe releases the pending
 * request.
 */
package com.bridefen.appolomovil.searchvehiclepositiononparking

import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.searchvehiclepositiononparking.domain.usecase.GetPositionOfVehicle
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.vehiclepositiononparking.domain.ImmobilizationPlate

import io.reactivex.observers.DisposableSingleObserver

/**
 * Show a vehicle with a specific plate on map.
 *
 * @param mView the view
 */
class SearchVehiclePositionOnParkingPresenter(
    private val mView: SearchVehiclePositionOnParkingContract.View,
    private val mGetPositionOfVehicle: GetPositionOfVehicle,
    private val mErrorMessageFactory: ErrorMessageFactory
) : SearchVehiclePositionOnParkingContract.Presenter {

    /* Constructor */
    init {
        // The view's accept handler reaches the presenter through this registration, so it has to
        // happen before any click.
        mView.setPresenter(this)
    }
    /* Class methods */

    override fun subscribe() {
        // Do nothing
    }

    override fun unsubscribe() {
        mGetPositionOfVehicle.unsubscribe()
    }

    override fun onAcceptClicked(text: String) {
        // Only the empty string is rejected; a blank text such as " " is still sent as a plate.
        if (text.isNotEmpty())
        {
            mGetPositionOfVehicle.execute(
                GetPositionOfVehicleDisposableObserver(),
                ImmobilizationPlate(text)
            )
            // Progress is shown right after the request starts, and both observer callbacks hide
            // it again.
            mView.showFetchingDataMessage()
        } else mView.showErrorMessage("Ingresa una placa válida")
    }

    override fun onBackClicked() {
        mView.showHomeUI()
    }

    /* Inner classes and interfaces */
    inner class GetPositionOfVehicleDisposableObserver : DisposableSingleObserver<TowRequest>() {
        override fun onSuccess(t: TowRequest) {
            mView.hideFetchingDataMessage()
            mView.showMapPosition(t)
        }

        override fun onError(e: Throwable) {
            mView.hideFetchingDataMessage()
            // The error text shown to the user comes from the factory, not from the exception's
            // own message.
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }
}
