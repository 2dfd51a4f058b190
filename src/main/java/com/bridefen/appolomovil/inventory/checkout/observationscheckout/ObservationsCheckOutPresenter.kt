/*
 * Drives the two-page observations step of an inventory checkout and submits the closing request.
 * It reads the shared InventoryRequest from InventoryCheckOutViewModel once, keeps its observation
 * texts in fields, shows them to the view on every resume, and writes the checkout observations
 * back to the view model on pause. The onFirstPage flag decides what the back and next buttons do.
 * A second next click runs CloseInventoryRequest, and its inner observer reports the result to the
 * view.
 */
package com.bridefen.appolomovil.inventory.checkout.observationscheckout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.inventory.checkout.InventoryCheckOutViewModel
import com.bridefen.appolomovil.inventory.domain.usecase.CloseInventoryRequest
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.extensions.ifNotEmpty
import io.reactivex.observers.DisposableSingleObserver

class ObservationsCheckOutPresenter(
  private val mView: ObservationsCheckOutContract.View,
  private val mInventoryCheckOutViewModel: InventoryCheckOutViewModel,
  private val mCloseInventoryRequest: CloseInventoryRequest,
  private val mErrorMessageFactory: ErrorMessageFactory
) : ObservationsCheckOutContract.Presenter {

  /**
   * Read only once, at construction; edits reach the view model only through setInventoryRequest
   * in unsubscribe.
   */
  private var mInventoryRequest = mInventoryCheckOutViewModel.getInventoryRequest()
  /**
   * True while the first of the two pages is shown; subscribe and onBackClicked reset it to true.
   */
  private var onFirstPage = true

  /**
   * Seeded in init from the request; of these five fields, only the checkout observations field is
   * changed later, by the text callback.
   */
  private var mInventoryAdditionalElements: String
  private var mTowOperatorObservations: String
  private var mOwnerOrDriverObservations: String
  private var mParkingOperatorCheckInObservations: String
  private var mParkingOperatorCheckOutObservations: String

  init {
    mView.setPresenter(this)

    mInventoryAdditionalElements = mInventoryRequest.additionalInventoryParts
    mTowOperatorObservations = mInventoryRequest.towOperatorObservations
    mOwnerOrDriverObservations = mInventoryRequest.userObservations
    mParkingOperatorCheckInObservations = mInventoryRequest.parkingOperatorObservations
    mParkingOperatorCheckOutObservations = mInventoryRequest.parkingOperatorCheckOutObservations
  }

  /**
   * Runs on each resume, so the view always returns to the first page and gets the stored texts
   * again.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  override fun subscribe() {
    mView.showFirstPage()
    onFirstPage = true
    mInventoryAdditionalElements.ifNotEmpty { mView.showAdditionalElements(it) }
    mTowOperatorObservations.ifNotEmpty { mView.showTowOperatorObservations(it) }
    mOwnerOrDriverObservations.ifNotEmpty { mView.showOwnerOrDriverObservations(it) }
    mParkingOperatorCheckInObservations.ifNotEmpty { mView.showParkingOperatorCheckInObservations(it) }
    mParkingOperatorCheckOutObservations.ifNotEmpty { mView.showParkingOperatorCheckOutObservations(it) }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  override fun unsubscribe() {
    // Writes the value from the text-change callback, not the text passed to onNextClicked.
    mInventoryRequest.parkingOperatorCheckOutObservations = mParkingOperatorCheckOutObservations
    mInventoryCheckOutViewModel.setInventoryRequest(mInventoryRequest)
  }

  override fun onParkingOperatorCheckOutObservationsUpdated(text: CharSequence?) {
    this.mParkingOperatorCheckOutObservations = text.toString()
  }

  /**
   * On the second page, back returns to the first page; on the first page, it leaves for the
   * pictures screen.
   */
  override fun onBackClicked() {
    if (!onFirstPage) {
      mView.showFirstPage()
      onFirstPage = true
    } else {
      mView.showPicturesUI()
    }
  }

  /**
   * The first click moves to the second page, and the second click submits the request with the
   * given observations.
   */
  override fun onNextClicked(observations: String) {
    mInventoryRequest.parkingOperatorCheckOutObservations = observations
    if (onFirstPage) {
      mView.showSecondPage()
      onFirstPage = false
    } else {
      mView.showClosingRequestMessage()
      mCloseInventoryRequest.execute(CloseInventoryRequestObserver(),
          CloseInventoryRequest.CloseInventoryData(mInventoryRequest))
    }
  }

  /**
   * Inner class, so its callbacks can reach mView and mErrorMessageFactory; both callbacks hide
   * the loading message first.
   */
  inner class CloseInventoryRequestObserver : DisposableSingleObserver<InventoryRequest>() {
    override fun onSuccess(inventoryRequest: InventoryRequest) {
      mView.hideLoadingRequestMessage()
      mView.showFinishInventoryCheckUI(inventoryRequest.id!!)
    }

    override fun onError(e: Throwable) {
      mView.hideLoadingRequestMessage()
      mView.showErrorMessage(mErrorMessageFactory.create(e))
    }
  }
}
