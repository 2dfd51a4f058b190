/*
 * Renders the parking map screen for the presenter: a MapView with a marker at the latest
 * location, the calculated address, and dialogs for loading, sending and errors. The map arrives
 * asynchronously and the location arrives through showCurrentLocationInMap, so both paths call
 * centerMap, which draws only once both are known. The Next button sends the stored center to the
 * presenter. The hosting activity relays GoogleApiClient events through the notify methods.
 */
package com.bridefen.appolomovil.vehiclepositiononparkingmap

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.currentlocation.domain.LoadingMessageType
import com.bridefen.appolomovil.databinding.FragmentVehiclePositionOnParkingMapBinding
import com.bridefen.appolomovil.home.HomeActivity
import com.bridefen.appolomovil.home.domain.MessageType

class VehiclePositionOnParkingMapFragment : BaseFragment<VehiclePositionOnParkingMapContract.Presenter>(),
    OnMapReadyCallback, VehiclePositionOnParkingMapContract.View {
    private var _binding: FragmentVehiclePositionOnParkingMapBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated; the lifecycle overrides below forward their events to it, which
     * MapView needs in order to work.
     */
    private lateinit var mMapView: MapView
    /**
     * Loading and sending use separate dialogs so hiding one never dismisses the other.
     */
    private var mProgressDialog: ProgressDialog? = null
    private var mSendingProgressDialog: ProgressDialog? = null
    private var mMap: GoogleMap? = null
    /**
     * Null until the presenter supplies a location; Next does nothing until then.
     */
    private var mMapCenter: LatLng? = null
    /**
     * Message of the error dialog currently open, used to suppress a repeat of the same text.
     */
    private var mErrorMessage: String? = null



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        _binding =
            FragmentVehiclePositionOnParkingMapBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mMapView = binding!!.mapView
        mMapView.onCreate(savedInstanceState)
        // onMapReady may run before or after a location arrives; centerMap handles either order.
        mMapView.getMapAsync(this)

        binding!!.apply {


            textViewGpsDisabled.visibility = View.GONE
            buttonRestore.setOnClickListener { mPresenter.onRestoreClicked() }
            buttonNext.setOnClickListener {
                // No position yet (GPS off): nothing to save.
                val center = mMapCenter ?: return@setOnClickListener
                mPresenter.onNextClicked(
                    center.latitude,
                    center.longitude
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        mMapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mMapView.onStop()
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onDestroyView() {
        mMapView.onDestroy()
        super.onDestroyView()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        centerMap()
    }

    override fun showLoadingMessage(type: LoadingMessageType) {
        val stringId: Int

        // Dismisses any previous loading dialog first, since the field keeps only the newest one.
        hideLoadingMessage()

        stringId = when (type) {
            LoadingMessageType.CONNECTING_GOOGLE_PLAY_SERVICES -> R.string.connecting_to_google_play
            LoadingMessageType.LOOKING_FOR_LOCATION -> R.string.looking_for_location
        }

        // Indeterminate and not cancelable, so it stays up until hideLoadingMessage closes it.
        mProgressDialog = ProgressDialog.show(context, getString(R.string.wait_a_moment), getString(stringId), true, false)
    }

    override fun hideLoadingMessage() {
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
        }
    }

    override fun showErrorMessage(message: String, closeActivity: Boolean) {
        val listener: DialogInterface.OnClickListener

        // A repeat of the pending message is dropped. The non-closing listener clears it on agree
        // so the same error can show again later, while a closing dialog never clears it.
        if (mErrorMessage == message) {
            return
        }

        mErrorMessage = message

        listener = if (closeActivity) {
            DialogInterface.OnClickListener { _, _ ->
                if (activity != null) {
                    activity!!.finish()
                }
            }
        } else {
            DialogInterface.OnClickListener { _, _ -> mErrorMessage = null }
        }

        AlertDialog.Builder(context)
            .setTitle(R.string.title_error)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.button_agree, listener)
            .setOnDismissListener {
                // Finishing on dismiss as well covers the dialog closing by any route, not only
                // the button.
                if (closeActivity && activity != null) {
                    activity!!.finish()
                }
            }
            .show()
    }

    override fun showAddress(address: String) {
        binding!!.textViewCalculatedLocation.text = address
    }

    override fun showCurrentLocationInMap(location: Location) {
        mMapCenter = LatLng(location.latitude, location.longitude)
        centerMap()
    }

    override fun clearManualAddress() {
    }

    override fun showHomeUI() {
        val intent = Intent(context, HomeActivity::class.java)
        // Tells Home the save succeeded through the message type extra.
        intent.putExtra(HomeActivity.EXTRA_MESSAGE_TYPE, MessageType.VEHICLE_POSITION_SAVE_SUCCESSFUL)
        startActivity(intent)
        if (activity != null) {
            activity!!.finish()
        }
    }

    override fun disableMap() {
        // Does nothing until the map is ready; otherwise gestures are turned off and the map
        // layout is swapped for the GPS-disabled notice.
        if (mMap != null) {
            if (mMap != null && mMap!!.uiSettings != null) {
                mMap!!.uiSettings.isAllGesturesEnabled = false
            }
            if (binding!!.layoutMap != null) {
                binding!!.layoutMap.visibility = View.GONE
            }
            if (binding!!.textViewGpsDisabled != null) {
                binding!!.textViewGpsDisabled.visibility = View.VISIBLE
            }
        }
    }

    override fun showAddressObligatoryMessage() {
        AlertDialog.Builder(context)
            .setTitle(R.string.title_error)
            .setMessage("Debe ingresar la dirección en la que se encuentra en este momento")
            .setPositiveButton(R.string.button_agree) { _, _ -> }
            .show()
    }

    /**
     * Needs both the map and a center. Clearing first leaves a single marker, and the camera zooms
     * to level 16 on it.
     */
    private fun centerMap() {
        if (mMap == null || mMapCenter == null) {
            return
        }
        mMap!!.clear()
        mMap!!.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                mMapCenter!!, 16.0f
            )
        )
        mMap!!.addMarker(MarkerOptions().position(mMapCenter!!))
    }

    /**
     * Called by the hosting activity on connection; each notify method passes its event straight
     * to the presenter.
     */
    fun notifyGoogleApiClientConnected() {
        mPresenter.onGoogleApiClientConnected()
    }

    fun notifyGoogleApiClientProblem() {
        mPresenter.onGoogleApiClientNotConnected()
    }

    fun notifyGoogleApiClientSuspended() {
        mPresenter.onGoogleApiClientSuspended()
    }

    /**
     * Kept apart from mProgressDialog and not cancelable, so only hideFetchingDataMessage closes
     * it.
     */
    override fun showFetchingDataMessage() {
        mSendingProgressDialog = ProgressDialog.show(context, getString(R.string.wait_a_moment),
            "Enviando la posición",
            true, false)
    }

    override fun hideFetchingDataMessage() {
        if (mSendingProgressDialog != null && mSendingProgressDialog!!.isShowing) {
            mSendingProgressDialog!!.dismiss()
        }
    }

    companion object {
        /**
         * Plain no-argument constructor; the activity adds the result to contentFrameParkingMap.
         */
        fun newInstance(): VehiclePositionOnParkingMapFragment {
            return VehiclePositionOnParkingMapFragment()
        }
    }
}
