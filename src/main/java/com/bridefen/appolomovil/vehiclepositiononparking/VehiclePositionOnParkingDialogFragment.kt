/*
 * Dialog that asks for a plate and shows the result of looking it up. setPresenter must be called
 * before the accept button is clicked, because a click hands the typed text straight to the
 * presenter. The presenter then calls back into the show and hide methods here. A found tow
 * request opens the map screen only when its parking matches the session's parking name; otherwise
 * an alert names the parking where the vehicle is.
 */
package com.bridefen.appolomovil.vehiclepositiononparking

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
import com.bridefen.appolomovil.databinding.FragmentVehiclePositionOnParkingBinding
import com.bridefen.appolomovil.vehiclepositiononparkingmap.VehiclePositionOnParkingMapActivity

class VehiclePositionOnParkingDialogFragment : DialogFragment(), VehiclePositionOnParkingContract.View {

    private var _binding: FragmentVehiclePositionOnParkingBinding? = null
    /**
     * Throws if it is read before onCreateView has inflated the layout.
     */
    private val binding
        get() = _binding!!

    /**
     * Kept so hideFetchingDataMessage can close the spinner that showFetchingDataMessage opened;
     * it stays null until the first fetch.
     */
    private var mProgressDialog: ProgressDialog? = null
    /**
     * setPresenter must assign this before any accept click, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: VehiclePositionOnParkingContract.Presenter


    companion object {
        val TAG: String = VehiclePositionOnParkingDialogFragment::class.java.name
        fun newInstance() = VehiclePositionOnParkingDialogFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment attaches the returned root view itself.
        _binding = FragmentVehiclePositionOnParkingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonAccept.setOnClickListener {
            // The text is sent untrimmed; the presenter rejects only an empty string, so a plate
            // of spaces still starts a lookup.
            mPresenter.onAcceptClicked(binding.editTextPlate.text.toString())
        }
    }

    override fun setPresenter(presenter: VehiclePositionOnParkingContract.Presenter) {
        mPresenter = presenter
    }

    override fun showMapPosition(towRequest: TowRequest) {

        // The comparison ignores case, so a session parking of "Norte" matches a tow request
        // parking of "NORTE". A null name on either side throws from !!.
        if (SessionPreferences.getInstance(requireContext()).parkingName!!.lowercase() ==
            towRequest.parking!!.name.lowercase()) {

            // The map screen receives the immobilization id, and this dialog is dismissed so it is
            // gone when the map activity finishes.
            val intent = Intent(activity, VehiclePositionOnParkingMapActivity::class.java)
            intent.putExtra(
                VehiclePositionOnParkingMapActivity.EXTRA_VEHICLE_IMMOBILIZATION_ID,
                towRequest.vehicleImmobilization!!.id!!
            )
            startActivity(intent)
            this.dismiss()

        } else {

            // The vehicle is in a parking other than the session's, so the user is told where it
            // is instead of being shown the map.
            showPlateInAnotherParking(towRequest.immobilizationPlate!!,
                towRequest.parking!!.name)

        }
    }

    override fun showPlateInAnotherParking(plate: String, parking: String) {

        // For plate ABC123 and parking Norte, the message reads "El vehículo de placas ABC123 se
        // encuentra en Norte".
        val message = String.format("El vehículo de placas %s se encuentra en %s",
            plate, parking)

        // The button's empty listener does nothing beyond the default closing of the alert.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.warning)
            .setMessage(message)
            .setNegativeButton(R.string.button_agree, DialogInterface.OnClickListener { _, _-> })
            .show()

    }

    override fun showHomeUI() {

        // Finishing the host activity as well as dismissing leaves neither this dialog nor its
        // screen open.
        activity?.finish()
        this.dismiss()

    }

    override fun showErrorMessage(error: String) {

        AlertDialog.Builder(requireContext())
            .setTitle(R.string.warning)
            .setMessage(error)
            .setNegativeButton(R.string.button_agree, DialogInterface.OnClickListener { _, _ -> })
            .show()

    }

    override fun showFetchingDataMessage() {

        // The last two arguments make the spinner indeterminate and not cancelable, so only
        // hideFetchingDataMessage can close it.
        mProgressDialog = ProgressDialog.show(
            context,
            getString(R.string.wait_a_moment),
            getString(R.string.fetching_server_data),
            true,
            false
        )

    }

    override fun hideFetchingDataMessage() {

        // The null and isShowing checks make calls with no spinner open, or repeated calls, do
        // nothing.
        if (mProgressDialog != null && mProgressDialog!!.isShowing()) {
            mProgressDialog!!.dismiss()
        }

    }
}
