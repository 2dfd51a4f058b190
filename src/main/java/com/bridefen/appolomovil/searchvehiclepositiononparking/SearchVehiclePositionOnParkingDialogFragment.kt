/*
 * A dialog fragment serves as the view for the plate search. On accept it sends the typed plate to
 * its presenter, and it shows whatever outcome the presenter reports back. If the tow request's
 * parking matches the parking name saved in the session, it opens the map activity with the
 * vehicle's GPS coordinates and closes itself. Otherwise it warns that the vehicle is in another
 * parking. A progress dialog kept in a field covers the server call, and setPresenter must run
 * before the accept button is pressed.
 */
package com.bridefen.appolomovil.searchvehiclepositiononparking

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import com.bridefen.appolomovil.databinding.FragmentSearchVehiclepositionOnParkingBinding
import com.bridefen.appolomovil.searchvehiclepositiononparkingmap.SearchVehiclePositionOnParkingMapActivity

import java.util.Locale

class SearchVehiclePositionOnParkingDialogFragment : DialogFragment(), SearchVehiclePositionOnParkingContract.View {
    private var _binding: FragmentSearchVehiclepositionOnParkingBinding? = null
    /**
     * Throws if it is read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private var mPresenter: SearchVehiclePositionOnParkingContract.Presenter? = null
    private var mProgressDialog: ProgressDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentSearchVehiclepositionOnParkingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonAccept.setOnClickListener {
            // The !! throws if setPresenter has not run yet; the presenter's constructor normally
            // calls it.
            mPresenter!!.onAcceptClicked(binding.editTextPlate.text.toString())
        }
    }

    override fun setPresenter(presenter: SearchVehiclePositionOnParkingContract.Presenter) {
        mPresenter = presenter
    }

    override fun showMapPosition(towRequest: TowRequest) {
        // Both names are lowercased with the default locale, so "Norte" matches "NORTE". A missing
        // session parking name, parking or parking name throws here.
        if (SessionPreferences.getInstance(requireContext()).parkingName!!
                .lowercase(Locale.getDefault()) == towRequest.parking!!.name!!.lowercase(
                Locale.getDefault()
            )
        ) {
            val intent = Intent(activity, SearchVehiclePositionOnParkingMapActivity::class.java)
            intent.putExtra(
                SearchVehiclePositionOnParkingMapActivity.EXTRA_LATITUDE,
                towRequest.vehicleImmobilization!!.gpsLatitude!!
            )
            intent.putExtra(
                SearchVehiclePositionOnParkingMapActivity.EXTRA_LONGITUDE,
                towRequest.vehicleImmobilization!!.gpsLongitude!!
            )
            startActivity(intent)
            // The dialog closes once the map activity starts.
            dismiss()
        } else showPlateInAnotherParking(
            towRequest.immobilizationPlate!!,
            towRequest.parking!!.name!!
        )
    }

    override fun showPlateInAnotherParking(plate: String, parking: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.warning)
            .setMessage(String.format("El vehículo de placas %s se encuentra en %s", plate, parking))
            .setNegativeButton(R.string.button_agree) { dialogInterface: DialogInterface?, i: Int -> }
            .show()
    }

    override fun showHomeUI() {
        // The host activity is finished only while the fragment is attached; the dialog is
        // dismissed in every case.
        if (activity != null) requireActivity().finish()
        dismiss()
    }

    override fun showErrorMessage(error: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.warning)
            .setMessage(error)
            .setNegativeButton(R.string.button_agree) { dialogInterface: DialogInterface?, i: Int -> }
            .show()
    }

    override fun showFetchingDataMessage() {
        // The dialog is indeterminate and not cancelable, so only hideFetchingDataMessage can
        // close it, and the reference is kept for that purpose.
        mProgressDialog = ProgressDialog.show(
            context,
            getString(R.string.wait_a_moment),
            getString(R.string.fetching_server_data),
            true,
            false
        )
    }

    override fun hideFetchingDataMessage() {
        // Does nothing when no progress dialog was created or it is already closed.
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
        }
    }

    companion object {
        /**
         * The fully qualified class name, usable as the tag when the dialog is shown.
         */
        val TAG = "com.bridefen.appolomovil" +
                ".searchvehiclepositiononparking.SearchVehiclePositionOnParkingDialogFragment"

        fun newInstance(): SearchVehiclePositionOnParkingDialogFragment {
            return SearchVehiclePositionOnParkingDialogFragment()
        }
    }
}
