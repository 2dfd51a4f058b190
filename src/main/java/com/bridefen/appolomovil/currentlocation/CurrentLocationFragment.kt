/*
 * Draws the current-location screen: a Google map with a marker, a computed address, a manual
 * address field and restore and next buttons, with loading and error dialogs. User actions and
 * Play services connection events are forwarded to the presenter. The presenter calls back through
 * the View methods to update the map, text and dialogs, or to open the tow request screen. The map
 * arrives asynchronously, so the wanted center is kept in a field and drawn by whichever of map
 * readiness or a location update comes last.
 */
package com.bridefen.appolomovil.currentlocation

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.currentlocation.domain.LoadingMessageType
import com.bridefen.appolomovil.databinding.CurrentLocationFragBinding
import com.bridefen.appolomovil.towrequest.TowRequestActivity

class CurrentLocationFragment : BaseFragment<CurrentLocationContract.Presenter>(), OnMapReadyCallback, CurrentLocationContract.View {


    private var mMap: GoogleMap? = null
    private var mMapView: MapView? = null
    /**
     * Center to draw. It is set by map taps and by showCurrentLocationInMap, and read by
     * centerMap.
     */
    private var mMapCenter: LatLng? = null
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Text of the error dialog now shown, used to drop an identical second dialog. It is cleared
     * when the user agrees, unless the activity is being closed.
     */
    private var mErrorMessage: String? = null


    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding
        get() = _binding!!
    private var _binding: CurrentLocationFragBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = CurrentLocationFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply{
            mMapView = binding.mapView
            // MapView needs its host's lifecycle calls forwarded: onCreate here, then the others
            // below.
            mMapView!!.onCreate(savedInstanceState)
            mMapView!!.getMapAsync(this@CurrentLocationFragment)
            editTextManualLocation.imeOptions = EditorInfo.IME_ACTION_DONE
            // The GPS-disabled notice starts hidden; disableMap shows it.
            textViewGpsDisabled.visibility = View.GONE

            buttonRestore.setOnClickListener {
                mPresenter.onRestoreClicked()
            }
            buttonNext.setOnClickListener { mPresenter.onNextClicked() }
        }
    }

    override fun onStart() {
        super.onStart()
        mMapView!!.onStart()
    }

    override fun onStop() {
        super.onStop()
        mMapView!!.onStop()
    }

    override fun onResume() {
        super.onResume()
        mMapView!!.onResume()

    }

    override fun onPause() {
        super.onPause()
        mMapView!!.onPause()
    }

    override fun onDestroyView() {
        mMapView?.onDestroy()
        super.onDestroyView()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // A tap replaces the center with the tapped point, asks the presenter for that point's
        // address and redraws the single marker there.
        googleMap.setOnMapClickListener { latLng ->
            mMap!!.clear()
            mMapCenter = latLng
            mPresenter.findAddress(latLng.latitude, latLng.longitude)
            centerMap()
        }
        // Draws any center that was set before the map was ready.
        centerMap()
    }

    override fun showLoadingMessage(type: LoadingMessageType) {
        // Any dialog already showing is closed first, so at most one progress dialog is tracked in
        // mProgressDialog.
        hideLoadingMessage()
        // Types other than the two handled below keep this default Play services title.
        var title = R.string.connecting_to_google_play
        when (type) {
            LoadingMessageType.CONNECTING_GOOGLE_PLAY_SERVICES -> title = R.string.connecting_to_google_play
            LoadingMessageType.LOOKING_FOR_LOCATION -> title = R.string.looking_for_location
            else -> { }
        }
        // The dialog is indeterminate and not cancelable, so it stays until hideLoadingMessage or
        // another showLoadingMessage dismisses it.
        mProgressDialog = ProgressDialog.show(
                context,
                getString(R.string.wait_a_moment),
                getString(title),
                true,
                false
        )
    }

    override fun hideLoadingMessage() {
        if (mProgressDialog !=null && mProgressDialog!!.isShowing)
            mProgressDialog!!.dismiss()
    }

    override fun showErrorMessage(message: String, closeActivity: Boolean) {
        // An identical message is dropped while its dialog is still open. For example, two
        // failures reporting the same text produce one dialog.
        if (mErrorMessage != null && mErrorMessage == message) {
            return
        }

        mErrorMessage = message
        var listener: DialogInterface.OnClickListener =
                DialogInterface.OnClickListener { _, _ ->
                    mErrorMessage = null
                }
        // When the activity should close, agreeing finishes it instead of clearing mErrorMessage,
        // and the dismiss listener finishes it as well.
        if (closeActivity) {
            listener= DialogInterface.OnClickListener { _, _ -> activity?.finish() }
        }

        AlertDialog.Builder(context)
                .setTitle(R.string.title_error)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.button_agree, listener)
                .setOnDismissListener { dialog -> if (closeActivity) activity?.finish() }
                .show()
    }

    override fun showAddress(address: String) {
        binding.textViewCalculatedLocation.text = address
    }

    override fun showCurrentLocationInMap(location: Location) {
        // If the map is not ready yet, this only stores the center, and onMapReady draws it later.
        mMapCenter = LatLng(location.latitude, location.longitude)
        centerMap()
    }

    override fun clearManualAddress() {
        binding.editTextManualLocation.setText(null)
    }

    override fun showTowRequestUI(gpsAddress: String?, gpsLocation: Location?, manualAddress: String?, manualLocation: Location?) {
        // A manual location takes priority. When it is present, the first branch fills the manual
        // address and coordinate extras. Otherwise only the GPS address is sent, with GPS
        // coordinates added when a GPS location exists.
        val intent = Intent(context, TowRequestActivity::class.java)
        if (manualLocation != null) {
            intent.putExtra(TowRequestActivity.EXTRA_GPS_ADDRESS, manualAddress)
            if (gpsLocation != null) {
                intent.putExtra(TowRequestActivity.EXTRA_GPS_LAT, manualLocation.latitude)
                intent.putExtra(TowRequestActivity.EXTRA_GPS_LNG, manualLocation.longitude)
            }

            intent.putExtra(TowRequestActivity.EXTRA_MANUAL_ADDRESS, manualAddress)
            intent.putExtra(TowRequestActivity.EXTRA_MANUAL_LAT, manualLocation.latitude)
            intent.putExtra(TowRequestActivity.EXTRA_MANUAL_LNG, manualLocation.longitude)
            startActivity(intent)
        } else {
            intent.putExtra(TowRequestActivity.EXTRA_GPS_ADDRESS, gpsAddress)
            if (gpsLocation != null) {
                intent.putExtra(TowRequestActivity.EXTRA_GPS_LAT, gpsLocation.latitude)
                intent.putExtra(TowRequestActivity.EXTRA_GPS_LNG, gpsLocation.longitude)
            }
            startActivity(intent)
        }
    }

    override fun disableMap() {
        // Does nothing until the map is ready. Then it stops map gestures, hides the map layout
        // and shows the GPS-disabled notice.
        if (mMap!=null) {
            if (mMap!!.uiSettings!=null) {
                mMap!!.uiSettings!!.setAllGesturesEnabled(false)
            }
            if (binding.layoutMap !=null) {
                binding.layoutMap!!.visibility = View.GONE
            }
            if (binding.textViewGpsDisabled !=null) {
                binding.textViewGpsDisabled!!.visibility = View.VISIBLE
            }
        }
    }

    override fun showAddressObligatoryMessage() {
        // The positive button only closes the dialog, which shows a fixed message.
        AlertDialog.Builder(context)
            .setTitle(R.string.title_error)
            .setMessage("Debe ingresar la dirección en la que se encuentra en este momento")
            .setPositiveButton(R.string.button_agree) { dialog, id -> }
            .show()
    }

    private fun centerMap() {
        // Needs both the map and a center. The map is cleared so only one marker remains, then the
        // camera jumps without animation to the center at zoom 16.
        if (mMap != null && mMapCenter != null) {
            mMap!!.clear()
            mMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(mMapCenter!!, 16f))
            val markerMapCenter = MarkerOptions().position(mMapCenter!!)
            mMap!!.addMarker(markerMapCenter)
        }
    }

    /******* Internal interface  */
    fun notifyGoogleApiClientConnected() {
        // Each of these three methods is called by the hosting activity's Play services callback
        // of the same kind and only relays the event to the presenter.
        mPresenter.onGoogleApiClientConnected()
    }

    fun notifyGoogleApiClientProblem() {
        mPresenter.onGoogleApiClientNotConnected()
    }

    fun notifyGoogleApiClientSuspended() {
        mPresenter.onGoogleApiClientSuspended()
    }

    companion object {

        fun newInstance(): CurrentLocationFragment {
            return CurrentLocationFragment()
        }
    }
}
