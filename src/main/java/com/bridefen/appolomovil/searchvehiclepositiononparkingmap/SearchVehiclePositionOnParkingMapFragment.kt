/*
 * Implements the map screen's view: a MapView marks the location the presenter reports, a text
 * field shows the calculated address, and progress and error dialogs report state. Button clicks
 * and the Google API client events relayed by the activity go to the presenter. The map arrives
 * asynchronously in onMapReady and the location arrives through showCurrentLocationInMap.
 * centerMap draws only once both are set, so whichever comes second triggers the drawing.
 */
package com.bridefen.appolomovil.searchvehiclepositiononparkingmap

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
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
import com.bridefen.appolomovil.databinding.FragmentSearchVehiclePositionOnParkingMapBinding
import com.bridefen.appolomovil.home.HomeActivity

class SearchVehiclePositionOnParkingMapFragment : BaseFragment<SearchVehiclePositionOnParkingMapContract.Presenter>(), OnMapReadyCallback, SearchVehiclePositionOnParkingMapContract.View {
    private var _binding: FragmentSearchVehiclePositionOnParkingMapBinding? = null
    /**
     * Throws if used before onCreateView has set the binding.
     */
    private val binding get() = _binding!!

    private var mErrorMessage: String? = null
    private var mProgressDialog: ProgressDialog? = null

    private var mMap: GoogleMap? = null
    private var mMapCenter: LatLng? = null
    private lateinit var mMapView: MapView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout through its view binding
        _binding = FragmentSearchVehiclePositionOnParkingMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mMapView = binding.mapView
        // MapView needs the host lifecycle forwarded by hand, here and in the lifecycle callbacks
        // below, or the map does not render.
        mMapView.onCreate(savedInstanceState)
        // This fragment is the callback, so the map is delivered to onMapReady.
        mMapView.getMapAsync( /* OnMapReadyCallback */this)
        // Hide the advice saying that the GPS is deactivated
        binding.textViewGpsDisabled.visibility = View.GONE
        binding.buttonRestore.setOnClickListener { mPresenter.onRestoreClicked() }
        binding.buttonNext.setOnClickListener { mPresenter.onNextClicked() }
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onStart() {
        super.onStart()
        mMapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mMapView.onStop()
    }

    override fun onDestroyView() {
        // The map view is torn down before the fragment's own view destruction runs.
        mMapView.onDestroy()
        super.onDestroyView()
    }

    override fun onMapReady(map: GoogleMap) {
        mMap = map
        centerMap()
    }

    override fun showLoadingMessage(type: LoadingMessageType) {
        // Hide the current loading message
        hideLoadingMessage()
        // Show the new loading message
        val messageId: Int = when (type) {
            // Used as an expression, the when must cover every LoadingMessageType, so a new enum
            // value needs a branch here.
            LoadingMessageType.CONNECTING_GOOGLE_PLAY_SERVICES -> R.string.connecting_to_google_play
            LoadingMessageType.LOOKING_FOR_LOCATION -> R.string.looking_for_location
        }
        // The dialog is indeterminate and not cancelable; calling hideLoadingMessage first keeps
        // at most one dialog on screen.
        mProgressDialog = ProgressDialog.show(context, getString(R.string.wait_a_moment), getString(messageId), true, false)
    }

    override fun hideLoadingMessage() {
        // Check if there is any progress dialog and it is showing
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
        }
    }

    /**
     * A message equal to the one still pending is dropped. Example: showErrorMessage("X", false)
     * twice shows one dialog; once the user taps the button, mErrorMessage returns to null and "X"
     * can show again. When closeActivity is true, the host activity finishes on the button or on
     * dismissal, and the message is never cleared.
     */
    override fun showErrorMessage(message: String, closeActivity: Boolean) {
        // Avoid infinite call messages
        if (mErrorMessage != null && mErrorMessage == message) {
            return
        }
        // Update the current message
        mErrorMessage = message
        // Prepare the button listener for this error
        val positiveButtonLister: DialogInterface.OnClickListener
        if (closeActivity) {
            positiveButtonLister = DialogInterface.OnClickListener { dialogInterface, i ->  activity?.finish() }
        } else {
            positiveButtonLister = DialogInterface.OnClickListener { dialogInterface, id -> mErrorMessage = null }
        }
        // Show the error message
        AlertDialog.Builder(context)
                .setTitle(R.string.title_error)
                .setMessage(message)
                .setCancelable(false).setPositiveButton(R.string.button_agree, positiveButtonLister)
                .setOnDismissListener { if (closeActivity) activity?.finish() }
                .show()
    }

    override fun showAddress(address: String) {
        // Set the calculated address
        binding.textViewCalculatedLocation.text = address



    }

    /**
     * If the map isn't ready yet, the stored center is drawn later by onMapReady.
     */
    override fun showCurrentLocationInMap(latitude: Double, longitude: Double) {
        mMapCenter = LatLng(latitude, longitude)
        centerMap()
    }

    override fun clearManualAddress() {
    }

    /**
     * Starts HomeActivity and finishes the host activity, so the map screen leaves the back stack.
     */
    override fun showHomeUI() {
        val intent = Intent(context, HomeActivity::class.java)
        this.startActivity(intent)
        activity?.finish()
    }

    /**
     * Does nothing until onMapReady has set mMap; after that it turns off gestures, hides the map
     * layout and shows the GPS disabled text that onViewCreated hid.
     */
    override fun disableMap() {
        // Disable the map when we don't have current location available
        if (mMap != null) {
            if (mMap != null && mMap!!.uiSettings != null) {
                mMap!!.uiSettings.setAllGesturesEnabled(false)
            }
            if (binding.layoutMap != null) {
                binding.layoutMap.visibility = View.GONE
            }
            if (binding.textViewGpsDisabled != null) {
                binding.textViewGpsDisabled.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The message is a fixed Spanish literal asking the user to enter their current address; the
     * button only dismisses the dialog.
     */
    override fun showAddressObligatoryMessage() {
        // Show the new message error
        AlertDialog.Builder(context)
                .setTitle(R.string.title_error)
                .setMessage("Debe ingresar la dirección en la que se encuentra en este momento")
                .setPositiveButton(R.string.button_agree) { dialogInterface, id -> }.show()
    }

    private fun centerMap() {
        // Check data
        if (mMap == null || mMapCenter == null) {
            return
        }
        // Center the map when we have new data
        mMap!!.clear()
        // The preceding clear drops earlier markers, so only the latest center is marked; the
        // camera jumps there at zoom 16 without animation.
        mMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(mMapCenter!!, 16f))
        val markerMapCenter = MarkerOptions()
                .position(mMapCenter!!)
        mMap!!.addMarker(markerMapCenter)
    }

    /**
     * Called from the activity's Google API client callbacks to hand the event to the presenter.
     */
    fun notifyGoogleApiClientConnected() {
        mPresenter!!.onGoogleApiClientConnected()
    }

    fun notifyGoogleApiClientProblem() {
        mPresenter!!.onGoogleApiClientNotConnected()
    }

    fun notifyGoogleApiClientSuspended() {
        mPresenter!!.onGoogleApiClientSuspended()
    }

    companion object {
        fun newInstance(): SearchVehiclePositionOnParkingMapFragment {
            return SearchVehiclePositionOnParkingMapFragment()
        }
    }
}
