/*
 * Shows a confirmation screen for reporting a vehicle delivery and passes button taps to the
 * presenter, which decides what the screen shows next. The presenter calls back into the view
 * methods here to fill in the request summary and header, to show or hide a progress dialog around
 * the delivery call, to raise an error alert, or to navigate away. Going back to the request list
 * clears the task and finishes the hosting activity. Reporting a full parking lot instead opens a
 * separate activity with the request id and parking name.
 */
package com.bridefen.appolomovil.deliveryaccept

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.databinding.FragmentDeliveryReportDetailBinding
import com.bridefen.appolomovil.deliveryacceptlist.DeliveryAcceptListActivity
import com.bridefen.appolomovil.deliveryfullparking.DeliveryFullParkingActivity
import com.bridefen.appolomovil.deliveryfullparkinglist.domain.InitialMessage

class DeliveryAcceptFragment : BaseFragment<DeliveryAcceptContract.Presenter>(), 
    DeliveryAcceptContract.View {
    
    private var _binding: FragmentDeliveryReportDetailBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView assigns _binding throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Keeps the last dialog opened by showChargeMessage so that hideChargeMessage can dismiss it;
     * it stays null until the first show.
     */
    private var mLoggingInProgressDialog: ProgressDialog? = null
    
    /**
     * Searches the hosting activity's layout, not this fragment's. The lookup runs once on first
     * access, and a null result is cached too, for example when no activity is attached at that
     * moment.
     */
    private val mHeaderText: TextView? by lazy {
        activity?.findViewById(R.id.textViewUsername)
    }
    
    companion object {
        fun newInstance(): DeliveryAcceptFragment {
            return DeliveryAcceptFragment()
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery attaches the returned root view
        // itself.
        _binding = FragmentDeliveryReportDetailBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Both buttons only notify the presenter; all navigation and network work is started from
        // there.
        binding.buttonCancelDelivery.setOnClickListener {
            mPresenter.onCancelClicked()
        }
        
        binding.buttonAcceptDelivery.setOnClickListener {
            mPresenter.onAcceptClicked()
        }
    }
    
    override fun hideChargeMessage() {
        // Does nothing when no dialog has been shown yet or the last one is already closed.
        if (mLoggingInProgressDialog != null) {
            if (mLoggingInProgressDialog!!.isShowing()) {
                mLoggingInProgressDialog!!.dismiss()
            }
        }
    }

    override fun showChargeMessage() {
        // Each call replaces the stored reference, so after two shows without a hide, only the
        // newer dialog can be dismissed. The final true makes the progress indeterminate.
        mLoggingInProgressDialog = ProgressDialog.show(
                context,
                "Cargando datos del servidor",
                getString(R.string.wait_a_moment),
                true)
    }

    override fun showReportParking(towRequestId: Long, parking: String) {
        val intent = Intent(activity?.applicationContext, DeliveryFullParkingActivity::class.java)
        intent.putExtra(DeliveryFullParkingActivity.Extras.EXTRA_TOW_REQUEST_ID, towRequestId)
        intent.putExtra(DeliveryFullParkingActivity.Extras.EXTRA_PARKING, parking)
        // The tow request id and parking name are passed as extras for the opened activity to
        // read.
        startActivity(intent)

    }

    override fun showTowRequestList() {
        val intent = Intent(context, DeliveryAcceptListActivity::class.java)
        // CLEAR_TASK together with the activity finish makes the list the only screen, so Back
        // does not return here; NO_HISTORY also drops the list from history once the user leaves
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        startActivity(intent)
        activity?.finish()
    }

    override fun showTowRequestListWithDeliveredMessage() {
        val intent = Intent(context, DeliveryAcceptListActivity::class.java)
        // Same navigation as showTowRequestList, plus an extra that tells the list which initial
        // message to display.
        intent.putExtra(DeliveryAcceptListActivity.EXTRA_MESSAGE, InitialMessage.VEHICLE_DELIVERED)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        startActivity(intent)
        activity?.finish()
    }

    override fun showErrorMessage(error: String) {
        // Skipped when the fragment is detached and context is null; the single button just closes
        // the alert.
        context?.let {
            AlertDialog.Builder(it)
                    .setTitle("Advertencia")
                    .setMessage(error)
                    .setNegativeButton(R.string.button_agree) { dialogInterface: DialogInterface, i: Int -> }
                    .show()
        }
    }

    override fun showTowRequestInfo(towRequestId: Long, immobilizationPlate: String,
                                    parking: String, date: String, reason: String, vehicleType: String) {
        binding.textViewTowRequestId.text = "Solicitud $towRequestId"
        
        // For example "abc123" is shown as "ABC123"; reason and date are placed straight after
        // their colons with no space.
        val uppercasePlate = immobilizationPlate.uppercase()
        val confirmationText = "Motivo inmovilización:$reason\n\n" +
                "Vehículo: $vehicleType\n\nFecha inmovilización:$date\n\n" +
                "Confirma que desea reportar la entrega del vehículo de placas $uppercasePlate en los patios $parking?"
        binding.textViewDelivery.text = confirmationText
    }

    override fun showHeaderText(header: String) {
        // No-op when the header view was not found.
        mHeaderText?.text = header
    }

}
