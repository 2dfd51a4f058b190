/*
 * Holds the four observation texts of the inventory check-in and drives its two-page observations
 * flow. The texts are copied from the view model's request at construction, edited locally through
 * the text callbacks, shown again on resume and written back on pause. A flag records which page
 * is showing, so one Back/Next pair serves both pages. Next on the second page writes the texts
 * into the request and runs the close use case, whose observer reports the result.
 */
package com.bridefen.appolomovil.inventory.checkin.observationscheckin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.inventory.checkin.InventoryCheckInViewModel
import com.bridefen.appolomovil.inventory.domain.usecase.CloseInventoryRequest
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.extensions.ifNotEmpty

import io.reactivex.observers.DisposableSingleObserver

class ObservationsCheckInPresenter(
    private val mView: ObservationsCheckInContract.View,
    private val mInventoryCheckInViewModel: InventoryCheckInViewModel,
    private val mCloseInventoryRequest: CloseInventoryRequest,
    private val mErrorMessageFactory: ErrorMessageFactory
) : ObservationsCheckInContract.Presenter {

    /**
     * Read once at construction; unsubscribe assigns this same object back to the view model.
     */
    private var mInventoryRequest = mInventoryCheckInViewModel.inventoryRequest
    private var onFirstPage = true

    /**
     * These four fields hold the edits between text callbacks and the pause write-back, and must
     * be assigned in init.
     */
    private var mInventoryAdditionalElements: String
    private var mTowOperatorObservations: String
    private var mOwnerOrDriverObservations: String
    private var mParkingCheckInObservation: String

    init {
        mView.setPresenter(this)

        mInventoryAdditionalElements = mInventoryRequest.additionalInventoryParts
        mTowOperatorObservations = mInventoryRequest.towOperatorObservations
        mOwnerOrDriverObservations = mInventoryRequest.userObservations
        mParkingCheckInObservation = mInventoryRequest.parkingOperatorObservations
    }

    /**************** Lifecycle ********************/
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        // Each resume returns to the first page, even if the user had left from the second.
        mView.showFirstPage()
        onFirstPage = true

        // Each stored text is passed to the view through ifNotEmpty.
        mInventoryAdditionalElements.ifNotEmpty { mView.showAdditionalElements(it) }
        mTowOperatorObservations.ifNotEmpty { mView.showTowOperatorObservations(it)}
        mOwnerOrDriverObservations.ifNotEmpty { mView.showOwnerOrDriverObservations(it)}
        mParkingCheckInObservation.ifNotEmpty { mView.showParkingCheckInObservations(it)}
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        // Saves the local edits into the request so they outlast the paused view.
        mInventoryRequest.additionalInventoryParts = mInventoryAdditionalElements
        mInventoryRequest.towOperatorObservations = mTowOperatorObservations
        mInventoryRequest.userObservations = mOwnerOrDriverObservations
        mInventoryRequest.parkingOperatorObservations = mParkingCheckInObservation

        mInventoryCheckInViewModel.inventoryRequest = mInventoryRequest
    }

    /**************** First Page - Observations ********************/

    override fun onOwnerOrDriverTextUpdated(text: CharSequence?) {
        // A null text becomes the four-letter string "null", because Kotlin's toString on a null
        // receiver returns that.
        mOwnerOrDriverObservations = text.toString()
    }

    override fun onInventoryItemsTextUpdated(text: CharSequence?) {
        mInventoryAdditionalElements = text.toString()
    }

    override fun onTowOperatorTextUpdated(text: CharSequence?) {
        mTowOperatorObservations = text.toString()
    }

    override fun onParkingInventoryTextUpdated(text: CharSequence?) {
        mParkingCheckInObservation = text.toString()
    }

    override fun onBackClicked() {
        // On the second page, Back goes back to the first page. On the first page it leaves for
        // the pictures screen.
        if (!onFirstPage) {
            mView.showFirstPage()
            onFirstPage = true
        } else {
            mView.showPicturesUI()
        }
    }

    override fun onNextClicked(observations: String) {
        // Set on every Next click, on either page, from the passed text rather than from the local
        // field.
        mInventoryRequest.parkingOperatorObservations = observations

        if (onFirstPage) {
            mView.showSecondPage()
            onFirstPage = false
        } else {
            // Only three local texts are copied here, because parkingOperatorObservations was
            // already set from the parameter.
            mView.showClosingRequestMessage()
            mInventoryRequest.additionalInventoryParts = mInventoryAdditionalElements
            mInventoryRequest.towOperatorObservations = mTowOperatorObservations
            mInventoryRequest.userObservations = mOwnerOrDriverObservations
            mCloseInventoryRequest.execute(
                CloseInventoryRequestObserver(),
                CloseInventoryRequest.CloseInventoryData(mInventoryRequest)
            )
        }
    }

    /**
     * Both outcomes hide the loading message. On success the id comes from the presenter's
     * request, not from the returned value.
     */
    inner class CloseInventoryRequestObserver : DisposableSingleObserver<InventoryRequest>() {
        override fun onSuccess(t: InventoryRequest) {
            mView.hideLoadingRequestMessage()
            mView.showFinishInventoryCheckUI(mInventoryRequest.id!!)
        }

        override fun onError(e: Throwable) {
            mView.hideLoadingRequestMessage()
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }
}
