/*
 * Handles plate lookups for the parking dialog. Constructing the presenter registers it with the
 * view at once. An accept click with text builds an ImmobilizationPlate and runs the find use case
 * with a fresh observer. On success or error, that observer hides the spinner and then passes the
 * view either the TowRequest or a message made by the factory.
 */
package com.bridefen.appolomovil.vehiclepositiononparking

import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.vehiclepositiononparking.domain.ImmobilizationPlate
import com.bridefen.appolomovil.vehiclepositiononparking.domain.usecase.FindImmobilizationPlateUseCase
import io.reactivex.observers.DisposableSingleObserver

class VehiclePositionOnParkingPresenter(
    private val mView: VehiclePositionOnParkingDialogFragment,
    private val mFindImmobilizationPlateUseCase: FindImmobilizationPlateUseCase,
    private val mErrorMessageFactory: ErrorMessageFactory
) : VehiclePositionOnParkingContract.Presenter {

    init {
        // Registering in init fills the view's lateinit presenter before any click can reach it.
        mView.setPresenter(this)
    }

    override fun subscribe() {
    }

    override fun unsubscribe() {
        mFindImmobilizationPlateUseCase.unsubscribe()
    }

    override fun onAcceptClicked(text: String) {
        // Empty input shows an error and starts no lookup.
        if (text.isNotEmpty()) {
            val immobilizationPlate = ImmobilizationPlate(text)

            // Each click gets a new observer, so each lookup reports through its own callbacks.
            mFindImmobilizationPlateUseCase.execute(
                FindImmobilizationPlateDisposableObserver(),
                immobilizationPlate
            )

            mView.showFetchingDataMessage()
        } else {
            mView.showErrorMessage("Ingresa una placa válida")
        }
    }

    override fun onBackClicked() {
        mView.showHomeUI()
    }

    /**
     * The class is inner so its callbacks can reach this presenter's mView and
     * mErrorMessageFactory.
     */
    inner class FindImmobilizationPlateDisposableObserver :
        DisposableSingleObserver<TowRequest>() {

        override fun onSuccess(towRequest: TowRequest) {
            mView.hideFetchingDataMessage()
            mView.showMapPosition(towRequest)
        }

        override fun onError(e: Throwable) {
            mView.hideFetchingDataMessage()
            // The factory turns the Throwable into the text shown to the user.
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }

    }
}
