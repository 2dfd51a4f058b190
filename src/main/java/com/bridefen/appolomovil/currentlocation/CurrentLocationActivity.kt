/*
 * Hosts the current-location screen: it puts the fragment in place, creates a Play services client
 * for the location API, and builds the presenter from the fragment plus use cases that share that
 * client. The client is connected while the activity is resumed and disconnected on pause. Its
 * connection callbacks are forwarded to the fragment, which hands them to the presenter.
 */
package com.bridefen.appolomovil.currentlocation

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.currentlocation.domain.usecase.GetCurrentAddress
import com.bridefen.appolomovil.currentlocation.domain.usecase.GetCurrentLocation
import com.bridefen.appolomovil.currentlocation.domain.usecase.SearchAddress
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.extensions.addFragment

class CurrentLocationActivity : AppCompatActivity(), GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {

    private var mFragment: CurrentLocationFragment? = null
    private lateinit var mGoogleApiClient: GoogleApiClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.current_location_act)

        // After a recreation the fragment manager already holds the fragment, so it is reused; a
        // new one is added only when the container is empty.
        mFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as CurrentLocationFragment?
        if (mFragment == null) {
            mFragment = addFragment(CurrentLocationFragment.newInstance(), R.id.contentFrame) as CurrentLocationFragment
        }

        mGoogleApiClient = GoogleApiClient.Builder(applicationContext)
            .addApi(LocationServices.API)
            .addOnConnectionFailedListener(this)
            .addConnectionCallbacks(this)
            .build()

        // The presenter is not kept here. The fragment is passed as its view, and both location
        // use cases receive the same client that this activity connects and disconnects.
        CurrentLocationPresenter(
            mFragment as CurrentLocationFragment ,
            GetCurrentAddress.getCurrentAddress(this,mGoogleApiClient),
            GetCurrentLocation.getCurrentLocation(this,mGoogleApiClient),
            SearchAddress.searchAddress(this),
            ErrorMessageFactory.errorMessageFactory(this)
        )
    }

    override fun onResume() {
        super.onResume()
        mGoogleApiClient.connect()
    }

    override fun onPause() {
        super.onPause()
        mGoogleApiClient.disconnect()
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        mFragment!!.notifyGoogleApiClientProblem()
    }

    override fun onConnected(bundle: Bundle?) {
        mFragment!!.notifyGoogleApiClientConnected()
    }

    override fun onConnectionSuspended(i: Int) {
        mFragment!!.notifyGoogleApiClientSuspended()
    }
}
