/*
 * Shows a destination on a Google map as a single marker, with the address in a text view. The
 * embedded MapView is created in onViewCreated and then receives each fragment lifecycle step by
 * hand. The map itself arrives later through onMapReady. The presenter's marker request and the
 * map's readiness can come in either order, so each stores its half in mMapCenter or mMap and
 * calls centerMap. centerMap draws only once both halves are present.
 */
package com.bridefen.appolomovil.mapdestination

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.databinding.MapDestinationFragBinding

class MapDestinationFragment() : BaseFragment<MapDestinationContract.Presenter>(), MapDestinationContract.View, OnMapReadyCallback {

    private var _binding : MapDestinationFragBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    private lateinit var mMapView: MapView
    private var mMap: GoogleMap? = null
    /**
     * Target position set by showDestinationMarker; it stays null until the presenter supplies it.
     */
    private var mMapCenter: LatLng? = null
    private lateinit var mTextViewAddress: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        _binding = MapDestinationFragBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mMapView = binding.mapView
        // MapView needs the fragment's lifecycle forwarded by hand; the overrides below do the
        // same.
        mMapView.onCreate(savedInstanceState)
        mMapView.getMapAsync(this)
        mTextViewAddress = binding.textViewAddress
    }

    override fun onStart() {
        super.onStart()
        mMapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        mMapView.onStop()
    }

    override fun onDestroyView() {
        mMapView.onDestroy()
        super.onDestroyView()
    }

    override fun showDestinationMarker(latitude: Double, longitude: Double) {
        mMapCenter = LatLng(latitude, longitude)
        centerMap()
    }

    override fun showAddress(address: String) {
        // Writes through binding.textViewAddress, which is the same view that mTextViewAddress
        // holds once onViewCreated has run.
        binding.textViewAddress.text = String.format(getString(R.string.request_address), address)
    }


    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // The my-location layer is turned on only when fine location permission is already
        // granted; no permission request is made here.
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap?.isMyLocationEnabled = true
        }
        centerMap()
    }

    /**
     * Does nothing until both the map and the target exist. Each call clears the map and adds one
     * marker, so repeated calls on every resume leave a single marker, with the camera at zoom 16
     * on the target.
     */
    private fun centerMap() {
        if (mMapCenter != null && mMap != null) {
            mMap?.run {
                clear()
                moveCamera(CameraUpdateFactory.newLatLngZoom(mMapCenter!!, 16f))
                val markerMapCenter = MarkerOptions()
                markerMapCenter.position(mMapCenter!!)
                addMarker(markerMapCenter)
            }
        }
    }

    companion object {
        fun newInstance() = MapDestinationFragment()
    }
}
