/*
 * Drives a screen that shows the device's GPS location and address, lets the user pick a point by
 * hand, and passes both to the tow-request step. ON_RESUME only shows a connecting message. The
 * location and address lookups start when onGoogleApiClientConnected is called, and ON_PAUSE
 * unsubscribes every use case. Three inner observers write their results into shared fields, and
 * defaultAddressChosen decides whether an address goes into the GPS slot or the manual slot.
 * onNextClicked reads those fields to decide whether the user may continue.
 */
package com.bridefen.appolomovil.currentlocation

import android.location.Location

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.bridefen.appolomovil.currentlocation.domain.LoadingMessageType
import com.bridefen.appolomovil.currentlocation.domain.LocationToAddress
import com.bridefen.appolomovil.currentlocation.domain.usecase.GetCurrentAddress
import com.bridefen.appolomovil.currentlocation.domain.usecase.GetCurrentLocation
import com.bridefen.appolomovil.currentlocation.domain.usecase.SearchAddress
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.exception.GoogleApiClientNotConnectedException
import com.bridefen.appolomovil.utils.exception.GoogleApiClientSuspendedException
import com.bridefen.appolomovil.utils.exception.GpsNotEnabledException

import io.reactivex.observers.DisposableSingleObserver

class CurrentLocationPresenter(
        view: CurrentLocationContract.View,
        getCurrentAddress: GetCurrentAddress,
        getCurrentLocation: GetCurrentLocation,
        searchAddress: SearchAddress,
        errorMessageFactory: ErrorMessageFactory)
    : CurrentLocationContract.Presenter {
  private val mView: CurrentLocationContract.View
  private val mGetCurrentAddress: GetCurrentAddress = getCurrentAddress
  private val mGetCurrentLocation: GetCurrentLocation = getCurrentLocation
  private val mErrorMessageFactory: ErrorMessageFactory = errorMessageFactory
  private val mSearchAddress: SearchAddress = searchAddress

  /**
   * Picks where an address result is stored: GPS fields while true, manual fields once false.
   * findAddress sets it to false and onRestoreClicked sets it back to true.
   */
  private var defaultAddressChosen: Boolean = true
  /**
   * The GPS pair is filled by the current-location and current-address observers, and the manual
   * pair by findAddress and SearchAddressObserver. All four go unchanged to showTowRequestUI.
   */
  private var mGpsAddress: String? = null
  private var mManualLocation: Location? = null
  private var mGpsLocation: Location? = null
  private var mManualAddress: String? = null

  init {
    mView = view
    // Registers this presenter with the view so the view can call back into it.
    mView.setPresenter(this)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  override fun subscribe() {
    mView.showLoadingMessage(LoadingMessageType.CONNECTING_GOOGLE_PLAY_SERVICES)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  override fun unsubscribe() {
    // Unsubscribes all three use cases, whether they were started by onGoogleApiClientConnected or
    // by findAddress.
    mGetCurrentAddress.unsubscribe()
    mSearchAddress.unsubscribe()
    mGetCurrentLocation.unsubscribe()
  }

  override fun onGoogleApiClientConnected() {
    mView.hideLoadingMessage()
    mView.showLoadingMessage(LoadingMessageType.LOOKING_FOR_LOCATION)
    // Location and address run as two separate executions. The address use case gets its own
    // location to reverse-geocode, so the two results arrive independently and in any order.
    mGetCurrentLocation.execute(GetCurrentLocationObserver())
    mGetCurrentAddress.execute(GetCurrentAddressObserver())
  }

  override fun onGoogleApiClientNotConnected() {
    // The true argument is the flag the observers call closeActivity. Connection failures always
    // pass true.
    mView.showErrorMessage(this.mErrorMessageFactory.create(GoogleApiClientNotConnectedException()), true)
  }

  override fun onGoogleApiClientSuspended() {
    mView.showErrorMessage(this.mErrorMessageFactory.create(GoogleApiClientSuspendedException()), true)
  }

  override fun findAddress(latitude: Double, longitude: Double) {
    // This is cleared before the search starts so that SearchAddressObserver stores its result in
    // mManualAddress. For example, findAddress(19.4, -99.1) leaves 19.4/-99.1 in mManualLocation,
    // and the found address lands in mManualAddress.
    defaultAddressChosen = false
    val locationToAddress = LocationToAddress(latitude, longitude)
    mSearchAddress.execute(SearchAddressObserver(), locationToAddress)
    mView.showLoadingMessage(LoadingMessageType.LOOKING_FOR_LOCATION)
    mManualLocation = Location("")
    mManualLocation!!.latitude = latitude
    mManualLocation!!.longitude = longitude
  }

  override fun onRestoreClicked() {
    defaultAddressChosen = true
    mManualLocation = null
    mManualAddress = null
    // Drops the manual choice and reruns the GPS lookup directly. With the flag true again, the
    // results refill the GPS fields.
    onGoogleApiClientConnected()
    mView.clearManualAddress()
  }

  override fun onNextClicked() {
    // A non-empty GPS address is enough to continue, whatever the manual fields hold. Otherwise a
    // non-empty manual address is required. With mGpsAddress "" and mManualAddress null, the user
    // gets the obligatory-address message.
    if (mGpsAddress != null && !mGpsAddress!!.isEmpty()) {
      mView.showTowRequestUI(mGpsAddress, mGpsLocation, mManualAddress, mManualLocation)
    } else if (mManualAddress == null) {
      mView.showAddressObligatoryMessage()
    } else if (mManualAddress!!.isEmpty()) {
      mView.showAddressObligatoryMessage()
    } else {
      mView.showTowRequestUI(mGpsAddress, mGpsLocation, mManualAddress, mManualLocation)
    }
  }

  private inner class GetCurrentAddressObserver : DisposableSingleObserver<String>() {
    public override fun onSuccess(address: String) {
      mView.hideLoadingMessage()
      mView.showAddress(address)
      // The slot is chosen by the flag's value when the result arrives, not when the lookup
      // started.
      if (defaultAddressChosen)
        mGpsAddress = address
      else mManualAddress = address
    }

    public override fun onError(e: Throwable) {
      mView.hideLoadingMessage()
      // GPS-disabled errors keep the screen open with the map disabled. Every other error asks to
      // close.
      val closeActivity = e !is GpsNotEnabledException
      if (e is GpsNotEnabledException) {
        mView.disableMap()
      }
      mView.showErrorMessage(mErrorMessageFactory.create(e), closeActivity)
    }
  }

  private inner class GetCurrentLocationObserver : DisposableSingleObserver<Location>() {

    public override fun onSuccess(location: Location) {
      mView.showCurrentLocationInMap(location)
      // The location always goes into the GPS slot, whatever defaultAddressChosen holds.
      mGpsLocation = location
    }

    public override fun onError(e: Throwable) {
      val closeActivity = e !is GpsNotEnabledException
      if (e is GpsNotEnabledException) {
        mView.disableMap()
      }
      mView.showErrorMessage(mErrorMessageFactory.create(e), closeActivity)
    }
  }

  private inner class SearchAddressObserver : DisposableSingleObserver<String>() {

    public override fun onSuccess(address: String) {
      mView.showAddress(address)
      mView.hideLoadingMessage()
      mView.showAddress(address)
      if (defaultAddressChosen)
        mGpsAddress = address
      else mManualAddress = address
    }

    public override fun onError(e: Throwable) {
      mView.hideLoadingMessage()
      // Search failures always pass true for closing.
      mView.showErrorMessage(mErrorMessageFactory.create(e), true)
    }
  }
}
