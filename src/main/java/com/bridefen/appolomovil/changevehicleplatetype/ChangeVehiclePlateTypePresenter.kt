/*
 * Validates the form input from the yes button and builds a DataSendingVehiclePlate from it and
 * the tow request id given at construction. It then runs the modify use case. The use case's
 * single result goes to an inner observer, which navigates on success or shows an error message
 * produced by the factory. The constructor registers the presenter with its view, so creating it
 * is enough to wire the screen.
 */
package com.bridefen.appolomovil.changevehicleplatetype

import com.bridefen.appolomovil.changevehicleplatetype.domain.DataSendingVehiclePlate
import com.bridefen.appolomovil.changevehicleplatetype.domain.usecase.ModifyVehiclePlateType
import com.bridefen.appolomovil.utils.Irrelevant
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import io.reactivex.observers.DisposableSingleObserver

/**
 * Presenter class for changing the vehicle plate.
 */
class ChangeVehiclePlateTypePresenter(
    private val mView: ChangeVehiclePlateTypeContract.View,
    private val mTowRequestId: Long,
    private val mOpen: String,
    private val mModifyVehicleType: ModifyVehiclePlateType,
    private val mErrorMessageFactory: ErrorMessageFactory,
) : ChangeVehiclePlateTypeContract.Presenter {

    init {
        this.mView.setPresenter(this)
    }

    /**
     * Show the tow request details.
     */
    override fun onNoPressed() {
        mView.showTowRequestDetail()
    }

    /**
     * Only the plate is trimmed, so an observation made only of spaces still passes the check.
     */
    override fun onYesPressed(observation: String, newPlate: String, imei: String) {
        // Checks the trimmed plate, so a plate of only spaces is rejected.
        if (observation.isNotEmpty() && newPlate.trim().isNotEmpty()) {
            // For an input of " abc-12 " the plate sent is "ABC-12". The observation is sent as
            // typed, and imei carries the view's device identifier.
            val data = DataSendingVehiclePlate(
                mTowRequestId,
                observation,
                newPlate.trim().uppercase(),
                imei
            )
            // A new observer is created on every press, so each submission has its own
            // subscription.
            mModifyVehicleType.execute(DisposableObserverModifyVehicleType(), data)
        } else {
            mView.showErrorMessage("Debe ingresar observaciones y la nueva placa")
        }
    }

    /**
     * Subscribing only reveals the form; nothing is loaded here.
     */
    override fun subscribe() {
        mView.showReadyState()
    }

    override fun unsubscribe() {
    }


    /**
     * Use case observer for modifying the vehicle type.
     */
    inner class DisposableObserverModifyVehicleType : DisposableSingleObserver<Irrelevant>() {
        override fun onSuccess(t: Irrelevant) {
            // On success the view navigates with true as the open value.
            mView.showPendingRequestList(true)
        }

        override fun onError(e: Throwable) {
            // The factory turns the throwable into text for the alert.
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }
}
