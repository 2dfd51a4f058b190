/*
 * Turns map coordinates into an address for the view. When the Google API client connects, it
 * geocodes the latitude and longitude given at construction through SearchAddress and centres the
 * map there. findAddress does the same for a point the user picks, and onRestoreClicked returns to
 * the constructed point. Every result comes back through SearchAddressObserver, which updates the
 * view and stores the text according to the defaultAddressChosen flag, while a loading message
 * covers each lookup.
 */
package com.bridefen.appolomovil.searchvehiclepositiononparkingmap

import android.location.Location

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.bridefen.appolomovil.currentlocation.domain.LoadingMessageType
import com.bridefen.appolomovil.currentlocation.domain.LocationToAddress
import com.bridefen.appolomovil.searchvehiclepositiononparkingmap.domain.usecase.GetCurrentAddress
import com.bridefen.appolomovil.searchvehiclepositiononparkingmap.domain.usecase.SearchAddress
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.exception.GoogleApiClientNotConnectedException
import com.bridefen.appolomovil.utils.exception.GoogleApiClientSuspendedException

import io.reactivex.observers.DisposableSingleObserver

class SearchVehiclePositionOnParkingMapPresenter(
    view: SearchVehiclePositionOnParkingMapContract.View,
    getCurrentAddress: GetCurrentAddress,
    searchAddress: SearchAddress,
    errorMessageFactory: ErrorMessageFactory,
    val latitude: Double,
    val longitude: Double
) : SearchVehiclePositionOnParkingMapContract.Presenter {

    private val mView: SearchVehiclePositionOnParkingMapContract.View
    private val mGetCurrentAddress: GetCurrentAddress
    private val mSearchAddress: SearchAddress
    private val mErrorMessageFactory: ErrorMessageFactory

    /**
     * Address for the constructed coordinate, stored only when defaultAddressChosen is true at the
     * time the result arrives.
     */
    private var mGpsAddress: String? = null

    /**
     * Address for the last picked point; onRestoreClicked clears only the view's copy, not this
     * field.
     */
    private var mManualAddress: String? = null

    /**
     * Coordinate of the last findAddress call, recorded after the request is issued, whatever its
     * outcome.
     */
    private var mManualLocation: Location? = null

    /**
     * True until findAddress runs, and again after a restore. SearchAddressObserver reads it when a result arrives, not when
     * the request was sent, to decide which field stores the address.
     */
    private var defaultAddressChosen: Boolean = true

    init {
        this.mView = view
        this.mGetCurrentAddress = getCurrentAddress
        this.mSearchAddress = searchAddress
        this.mErrorMessageFactory = errorMessageFactory
        this.mView.setPresenter(this)
    }

    /**
     * Runs on resume once the presenter is registered as a lifecycle observer; it only shows the
     * connecting message, and no lookup starts until onGoogleApiClientConnected.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        mView.showLoadingMessage(LoadingMessageType.CONNECTING_GOOGLE_PLAY_SERVICES)
    }

    /**
     * Runs on pause; a lookup stopped here is not restarted on resume, only by a new connection or
     * a new pick.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mGetCurrentAddress.unsubscribe()
        mSearchAddress.unsubscribe()
    }

    /**
     * Swaps the connecting message for the looking message, then geocodes the constructor
     * coordinate rather than a device fix.
     */
    override fun onGoogleApiClientConnected() {
        mView.hideLoadingMessage()
        mView.showLoadingMessage(LoadingMessageType.LOOKING_FOR_LOCATION)
        val locationToAddress = LocationToAddress(this@SearchVehiclePositionOnParkingMapPresenter.latitude, this@SearchVehiclePositionOnParkingMapPresenter.longitude)
        mSearchAddress.execute(SearchAddressObserver(), locationToAddress)
        mView.showCurrentLocationInMap(this@SearchVehiclePositionOnParkingMapPresenter.latitude, this@SearchVehiclePositionOnParkingMapPresenter.longitude)
    }

    override fun onGoogleApiClientNotConnected() {
        mView.showErrorMessage(mErrorMessageFactory.create(GoogleApiClientNotConnectedException()), true)
    }

    override fun onGoogleApiClientSuspended() {
        mView.showErrorMessage(mErrorMessageFactory.create(GoogleApiClientSuspendedException()), true)
    }

    /**
     * Clears the flag before sending the request so that this result is stored as the manual
     * address.
     */
    override fun findAddress(latitude: Double, longitude: Double) {
        defaultAddressChosen = false
        val locationToAddress = LocationToAddress(latitude, longitude)
        mSearchAddress.execute(SearchAddressObserver(), locationToAddress)

        mView.showLoadingMessage(LoadingMessageType.LOOKING_FOR_LOCATION)

        mManualLocation = Location("")
        mManualLocation!!.latitude = latitude
        mManualLocation!!.longitude = longitude
    }

    /**
     * Reuses the connect path to re-centre the map and geocode the constructed point again, then
     * clears the picked address on the view.
     */
    override fun onRestoreClicked() {
        defaultAddressChosen = true
        onGoogleApiClientConnected()
        mView.clearManualAddress()
    }

    override fun onNextClicked() {
        mView.showHomeUI()
    }

    /**
     * A new instance is created for each request; it receives either the formatted address or the
     * geocoding error.
     */
    private inner class SearchAddressObserver : DisposableSingleObserver<String>() {
        override fun onSuccess(address: String) {
            mView.showAddress(address)

            mView.hideLoadingMessage()

            mView.showAddress(address)

            if (defaultAddressChosen) {
                mGpsAddress = address
            } else {
                mManualAddress = address
            }
        }

        /**
         * NoAddressFoundException and other geocoder failures land here; the stored address fields
         * keep their previous values.
         */
        override fun onError(e: Throwable) {
            mView.hideLoadingMessage()
            mView.showErrorMessage(
                mErrorMessageFactory.create(e),
                true
            )
        }
    }
}
