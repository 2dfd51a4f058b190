/*
 * Hosts the parking map screen. onCreate finds or adds the map fragment, builds a Google API
 * client for location services, and wires a presenter with that fragment as its view, the two
 * address use cases, an error message factory and the coordinates passed in the intent. The client
 * connects in onResume and disconnects in onPause. Its connection callbacks go to the fragment,
 * which passes them on to the presenter. Back navigation opens HomeActivity and closes this
 * screen.
 */
package com.bridefen.appolomovil.searchvehiclepositiononparkingmap

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.home.HomeActivity
import com.bridefen.appolomovil.searchvehiclepositiononparkingmap.domain.usecase.GetCurrentAddress
import com.bridefen.appolomovil.searchvehiclepositiononparkingmap.domain.usecase.SearchAddress
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.extensions.addFragment

class SearchVehiclePositionOnParkingMapActivity : AppCompatActivity(),
    GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {

    private var mFragment: SearchVehiclePositionOnParkingMapFragment? = null
    private lateinit var mGoogleApiClient: GoogleApiClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate layout
        setContentView(R.layout.activity_search_vehicle_position_on_parking_map)
        // Get or create the fragment
        mFragment = supportFragmentManager.findFragmentById(
            R.id.contentFrameSearchParkingMap) as SearchVehiclePositionOnParkingMapFragment?
        if (mFragment == null) {
            // The fragment is only added when the container is empty, so after a recreation the
            // fragment restored by the fragment manager is reused instead of a second one being
            // stacked.
            mFragment = addFragment(
                SearchVehiclePositionOnParkingMapFragment.newInstance(),
                R.id.contentFrameSearchParkingMap
            ) as SearchVehiclePositionOnParkingMapFragment
        }
        // Create the Google API client
        this.mGoogleApiClient = GoogleApiClient.Builder(this.applicationContext)
            .addApi(LocationServices.API)
            .addOnConnectionFailedListener(this)
            .addConnectionCallbacks(this)
            .build()

        // When the caller omits an extra, -1.0 is passed to the presenter unchanged.
        val sourceLatitude = this.intent.getDoubleExtra(EXTRA_LATITUDE, -1.0)
        val sourceLongitude = this.intent.getDoubleExtra(EXTRA_LONGITUDE, -1.0)
        // Create the SearchVehiclePositionOnParkingMapPresenter
        val view = mFragment!! as SearchVehiclePositionOnParkingMapContract.View
        // The use case gets the same client that onResume and onPause connect and disconnect.
        val currentAddress = with(GetCurrentAddress) { getCurrentAddress(mGoogleApiClient) }
        val address = with(SearchAddress) { searchAddress() }
        val factory = with(ErrorMessageFactory) { errorMessageFactory() }
        SearchVehiclePositionOnParkingMapPresenter(view, currentAddress, address, factory, sourceLatitude, sourceLongitude)
    }

    override fun onResume() {
        super.onResume()
        // Connect the Google API client
        mGoogleApiClient.connect()
    }

    override fun onPause() {
        super.onPause()
        // Disconnect the Google API client
        mGoogleApiClient.disconnect()
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        // These callbacks rely on mFragment having been set in onCreate; the client is only
        // connected from onResume, so they arrive after it.
        mFragment!!.notifyGoogleApiClientProblem()
    }

    override fun onConnected(connectionHint: Bundle?) {
        mFragment!!.notifyGoogleApiClientConnected()
    }

    override fun onConnectionSuspended(cause: Int) {
        mFragment!!.notifyGoogleApiClientSuspended()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, HomeActivity is started explicitly and this activity is
        // finished, so going back from the map leads to home.
        val intent = Intent(applicationContext, HomeActivity::class.java)
        this.startActivity(intent)
        this.finish()
    }

    companion object {
        val EXTRA_LATITUDE = "com.bridefen.appolomovil.searchvehiclepositiononparkingmap.SearchVehiclePositionOnParkingMapActivity.EXTRA_LATITUDE"
        val EXTRA_LONGITUDE = "com.bridefen.appolomovil.searchvehiclepositiononparkingmap.SearchVehiclePositionOnParkingMapActivity.EXTRA_LONGITUDE"
    }
}
