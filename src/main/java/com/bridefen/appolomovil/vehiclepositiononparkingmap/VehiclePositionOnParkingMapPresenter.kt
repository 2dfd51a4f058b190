/*
 * Drives a screen where the user sets a vehicle's parking position on a map. After the Google API
 * client connects, it fetches the device location and its address. It then lets the user pick
 * another point, whose address is looked up, and saves chosen coordinates for the immobilization
 * id it was given. Each use case reports back through its own inner observer, which updates the
 * view; address results are stored in the GPS or manual slot according to defaultAddressChosen.
 * The host must forward the client callbacks, since real work starts only in
 * onGoogleApiClientConnected, and unsubscribe cancels all four use cases.
 */
package com.bridefen.appolomovil.vehiclepositiononparkingmap

import android.location.Location

import com.bridefen.appolomovil.currentlocation.domain.LoadingMessageType
import com.bridefen.appolomovil.currentlocation.domain.LocationToAddress
import com.bridefen.appolomovil.data.VehicleImmobilization
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.exception.GoogleApiClientNotConnectedException
import com.bridefen.appolomovil.utils.exception.GoogleApiClientSuspendedException
import com.bridefen.appolomovil.utils.exception.GpsNotEnabledException
import com.bridefen.appolomovil.vehiclepositiononparkingmap.domian.VehicleImmobilizationPositionToSafe
import com.bridefen.appolomovil.vehiclepositiononparkingmap.domian.usecase.GetCurrentAddress
import com.bridefen.appolomovil.vehiclepositiononparkingmap.domian.usecase.GetCurrentLocation
import com.bridefen.appolomovil.vehiclepositiononparkingmap.domian.usecase.SaveVehiclePosition
import com.bridefen.appolomovil.vehiclepositiononparkingmap.domian.usecase.SearchAddress

import io.reactivex.observers.DisposableSingleObserver

class VehiclePositionOnParkingMapPresenter(view: VehiclePositionOnParkingMapContract.View,
                                           getCurrentAddress: GetCurrentAddress,
                                           getCurrentLocation: GetCurrentLocation,
                                           searchAddress: SearchAddress,
                                           val mSaveVehiclePosition: SaveVehiclePosition,
                                           errorMessageFactory: ErrorMessageFactory,
                                           val mVehicleImmobilization: Int) : VehiclePositionOnParkingMapContract.Presenter {

    private val mView: VehiclePositionOnParkingMapContract.View
    private val mGetCurrentAddress: GetCurrentAddress
    private val mGetCurrentLocation: GetCurrentLocation
    private val mErrorMessageFactory: ErrorMessageFactory
    private val mSearchAddress: SearchAddress

    /**
     * False after findAddress runs, true again after restore. Decides whether a resolved address is stored as mGpsAddress or
     * mManualAddress.
     */
    private var defaultAddressChosen = true

    /**
     * Written by findAddress with the picked coordinates; the GPS fix goes to mGpsLocation in
     * GetCurrentLocationObserver.
     */
    private var mManualLocation: Location? = null
    private var mGpsLocation: Location? = null

    private var mGpsAddress: String? = null
    private var mManualAddress: String? = null

    init {
        mView = view
        mGetCurrentAddress = getCurrentAddress
        mGetCurrentLocation = getCurrentLocation
        mErrorMessageFactory = errorMessageFactory
        mSearchAddress = searchAddress
        // Registers with the view last, so every field is assigned before the view can call back
        // into the presenter.
        view.setPresenter(this)
    }

    /**
     * Only shows the connecting message; it stays up until onGoogleApiClientConnected hides it.
     */
    override fun subscribe() {
        mView.showLoadingMessage(LoadingMessageType.CONNECTING_GOOGLE_PLAY_SERVICES)
    }

    override fun unsubscribe() {
        mGetCurrentAddress.unsubscribe()
        mSearchAddress.unsubscribe()
        mGetCurrentLocation.unsubscribe()
        mSaveVehiclePosition.unsubscribe()
    }

    override fun onGoogleApiClientConnected() {
        mView.hideLoadingMessage()
        mView.showLoadingMessage(LoadingMessageType.LOOKING_FOR_LOCATION)

        // Both lookups run independently, so map and address can arrive in either order; only the
        // address observers hide the loading message.
        mGetCurrentLocation.execute(GetCurrentLocationObserver())
        mGetCurrentAddress.execute(GetCurrentAddressObserver())

    }

    override fun onGoogleApiClientNotConnected() {
        // A connection failure shows the error with closeActivity true, so the screen is closed.
        mView.showErrorMessage(mErrorMessageFactory.create(GoogleApiClientNotConnectedException()), true)
    }

    override fun onGoogleApiClientSuspended() {
        mView.showErrorMessage(mErrorMessageFactory.create(GoogleApiClientSuspendedException()), true)
    }

    override fun findAddress(latitude: Double, longitude: Double) {
        // Cleared before the search starts so the SearchAddressObserver result lands in
        // mManualAddress rather than mGpsAddress.
        defaultAddressChosen = false

        val locationToAddress = LocationToAddress(latitude, longitude)
        mSearchAddress.execute(SearchAddressObserver(), locationToAddress)

        mView.showLoadingMessage(LoadingMessageType.LOOKING_FOR_LOCATION)

        // For example, a tap at latitude 40.4 and longitude -3.7 stores those values here while
        // the address is still being looked up.
        mManualLocation = Location("")
        mManualLocation!!.latitude = latitude
        mManualLocation!!.longitude = longitude
    }

    override fun onRestoreClicked() {
        // Set back to true first so the re-fetched address is stored as the GPS address again.
        defaultAddressChosen = true
        onGoogleApiClientConnected()
        mView.clearManualAddress()
    }

    override fun onNextClicked(lat: Double, lng: Double) {
        // Saves the coordinates the view passes in, not the stored GPS or manual location.
        val rv = VehicleImmobilizationPositionToSafe(mVehicleImmobilization, lat, lng)
        mSaveVehiclePosition.execute(SaveVehiclePositionObserver(), rv)
        mView.showFetchingDataMessage()
    }

    private inner class GetCurrentLocationObserver : DisposableSingleObserver<Location>() {

        override fun onSuccess(location: Location) {
            mView.showCurrentLocationInMap(location)
            mGpsLocation = location
        }

        override fun onError(e: Throwable) {
            // A disabled GPS keeps the screen open with the map disabled; any other error closes
            // it.
            val closeActivity = e !is GpsNotEnabledException
            if (e is GpsNotEnabledException) mView.disableMap()
            mView.showErrorMessage(mErrorMessageFactory.create(e), closeActivity)
        }
    }

    private inner class GetCurrentAddressObserver : DisposableSingleObserver<String>() {

        override fun onSuccess(address: String) {
            // Hides the loading message shown in onGoogleApiClientConnected or findAddress.
            mView.hideLoadingMessage()
            mView.showAddress(address)
            if (defaultAddressChosen)
                mGpsAddress = address
            else mManualAddress = address
        }

        override fun onError(e: Throwable) {
            mView.hideLoadingMessage()
            //Don't close activity in case that gps is not enabled
            //THe user would loose its information
            val closeActivity = e !is GpsNotEnabledException
            if (e is GpsNotEnabledException) {
                mView.disableMap()
            }
            mView.showErrorMessage(mErrorMessageFactory.create(e), closeActivity)
        }
    }

    private inner class SearchAddressObserver : DisposableSingleObserver<String>() {

        override fun onSuccess(address: String) {

            mView.showAddress(address)
            mView.hideLoadingMessage()
            mView.showAddress(address)
            if (defaultAddressChosen)
                mGpsAddress = address
            else mManualAddress = address
        }

        override fun onError(e: Throwable) {
            mView.hideLoadingMessage()
            // Any failure while resolving a picked point closes the screen.
            mView.showErrorMessage(mErrorMessageFactory.create(e), true)
        }
    }

    inner class SaveVehiclePositionObserver : DisposableSingleObserver<VehicleImmobilization>() {

        /**
         * On success the user is sent to the home screen.
         */
        override fun onSuccess(t: VehicleImmobilization) {
            mView.hideFetchingDataMessage()
            mView.showHomeUI()
        }

        override fun onError(e: Throwable) {
            mView.hideFetchingDataMessage()
            // closeActivity is false, so after a failed save the user stays on the map and can
            // press next again.
            mView.showErrorMessage(mErrorMessageFactory.create(e), false)
        }
    }
}
