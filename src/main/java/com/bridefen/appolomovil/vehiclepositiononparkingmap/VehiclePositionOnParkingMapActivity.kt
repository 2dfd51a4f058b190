/*
 * Hosts the parking map screen by adding or reusing the map fragment and building a
 * location-services GoogleApiClient. It wires a presenter with address, location, search and save
 * use cases plus the immobilization id from the intent. The client connects on each resume and
 * disconnects on each pause. Its connection callbacks go to the fragment, which relays them to the
 * presenter. onCreate must run before those callbacks, since they dereference the fragment it
 * sets.
 */
package com.bridefen.appolomovil.vehiclepositiononparkingmap

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.source.VehicleImmobilizationRepository
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.extensions.addFragment
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider
import com.bridefen.appolomovil.vehiclepositiononparkingmap.domian.usecase.GetCurrentAddress
import com.bridefen.appolomovil.vehiclepositiononparkingmap.domian.usecase.GetCurrentLocation
import com.bridefen.appolomovil.vehiclepositiononparkingmap.domian.usecase.SaveVehiclePosition
import com.bridefen.appolomovil.vehiclepositiononparkingmap.domian.usecase.SearchAddress

class VehiclePositionOnParkingMapActivity : AppCompatActivity(), GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {
    private lateinit var mGoogleApiClient: GoogleApiClient
    private var mFragment: VehiclePositionOnParkingMapFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_potision_on_parking_map)

        // When the extra is absent the id is -1, which is passed to the presenter unchanged.
        val immobilizationId = intent.getIntExtra(EXTRA_VEHICLE_IMMOBILIZATION_ID, -1)

        // After recreation, such as a rotation, the fragment manager already holds the fragment,
        // so it is reused instead of adding a second one.
        mFragment = supportFragmentManager.findFragmentById(R.id.contentFrameParkingMap) as VehiclePositionOnParkingMapFragment?
        if (mFragment == null) {
            mFragment = addFragment(
                VehiclePositionOnParkingMapFragment.newInstance(),
                R.id.contentFrameParkingMap
            ) as VehiclePositionOnParkingMapFragment
        }

        // Built on the application context; the connection outcome arrives through this activity's
        // listener and callbacks below.
        mGoogleApiClient = GoogleApiClient.Builder(applicationContext)
            .addApi(LocationServices.API)
            .addOnConnectionFailedListener(this)
            .addConnectionCallbacks(this)
            .build()

        // The presenter attaches itself to the fragment view
        VehiclePositionOnParkingMapPresenter(
            mFragment!!,
            GetCurrentAddress.getCurrentAddress(this, mGoogleApiClient),
            GetCurrentLocation.getCurrentLocation(this, mGoogleApiClient),
            SearchAddress.searchAddress(this),
            SaveVehiclePosition(
                SchedulerProvider.schedulerProvider(),
                VehicleImmobilizationRepository.vehicleImmobilizationRepository(this)
            ),
            ErrorMessageFactory.errorMessageFactory(this),
            immobilizationId
        )
    }

    override fun onResume() {
        super.onResume()
        // Connecting on every resume lets onConnected or onConnectionFailed fire again after the
        // screen returns from the background.
        mGoogleApiClient.connect()
    }

    override fun onPause() {
        super.onPause()
        mGoogleApiClient.disconnect()
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        // Non-null here because onCreate assigns the fragment before the client is connected in
        // onResume.
        mFragment!!.notifyGoogleApiClientProblem()
    }

    override fun onConnected(bundle: Bundle?) {
        mFragment!!.notifyGoogleApiClientConnected()
    }

    override fun onConnectionSuspended(i: Int) {
        mFragment!!.notifyGoogleApiClientSuspended()
    }

    companion object {
        /**
         * Intent extra key for the immobilization id read in onCreate.
         */
        val EXTRA_VEHICLE_IMMOBILIZATION_ID = "com.bridefen.appolomovil.vehiclepositiononparkingmap.VehiclePositionOnParkingMapActivity.EXTRA_VEHICLE_IMMOBILIZATION_ID"

    }
}
