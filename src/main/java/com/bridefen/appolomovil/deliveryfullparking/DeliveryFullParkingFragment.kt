/*
 * Shows the full-parking report confirmation and turns presenter calls into UI. It binds the
 * layout, caches its text views and buttons, and routes the accept and cancel buttons to the
 * presenter. Depending on what the presenter asks for, it shows an alert or a progress dialog,
 * closes the host activity, or moves on to the delivery list.
 */
package com.bridefen.appolomovil.deliveryfullparking

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.databinding.FragmentReportFullParkingBinding
import com.bridefen.appolomovil.deliveryfullparkinglist.DeliveryListActivity
import com.bridefen.appolomovil.deliveryfullparkinglist.domain.InitialMessage

class DeliveryFullParkingFragment : BaseFragment<DeliveryFullParkingContract.Presenter>(), DeliveryFullParkingContract.View {

    /**
     * Holds the view binding from onCreateView onward; the binding getter throws if it is read
     * while this is still null.
     */
    private var _binding: FragmentReportFullParkingBinding? = null
    private val binding get() = _binding!!

    /**
     * Filled in onViewCreated; showTowRequestInfo dereferences the two text views with !!, so it
     * must not run before the view has been created.
     */
    private var mTextViewTowRequestId: TextView? = null
    private var mTextViewFullParking: TextView? = null
    private var mButtonCancel: Button? = null
    private var mButtonAccept: Button? = null
    private var mLoggingInProgressDialog: ProgressDialog? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReportFullParkingBinding.inflate(inflater, container, false)
        val root: LinearLayout = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            mTextViewTowRequestId = textViewTowRequestId
            mTextViewFullParking = textViewReport
            mButtonCancel = buttonCancelReportParking
            // Clicks only forward to the presenter, so mPresenter has to be set before the first
            // tap.
            buttonCancelReportParking.setOnClickListener{
                mPresenter.onCancelClicked()
            }
            mButtonAccept = buttonAcceptReportParking
            buttonAcceptReportParking.setOnClickListener{
                mPresenter.onAcceptClicked()
            }
        }
    }

    override fun showErrorMessage(error: String) {
        // With no context, as when the fragment is detached, no dialog is shown.
        context?.let{
            AlertDialog.Builder(it)
                .setTitle("Advertencia")
                .setMessage(error)
                .setNegativeButton(R.string.button_agree){_,_ -> }
                .show()
        }
    }

    override fun showTowRequestInfo(towRequestId: Long, parking: String) {
        // For example, id 42 and parking "Norte" give "Solicitud 42" and a question naming the
        // Norte yards.
        mTextViewTowRequestId!!.text = "Solicitud $towRequestId"
        mTextViewFullParking!!.text = "Confirma que desea reportar los patios $parking sin cupo al momento de entregar este vehículo?\n \n  Se generará una nueva asignación de patios"
    }

    override fun showVehicleDelivery() {
        activity?.finish()
    }

    override fun hideChargeMessage() {
        // Does nothing when no progress dialog exists or it is already hidden.
        mLoggingInProgressDialog?.apply{
            if(isShowing)dismiss()
        }
    }

    override fun showChargeMessage() {
        // The dialog is indeterminate, so it shows only a spinner with the title and the wait
        // message.
        mLoggingInProgressDialog = ProgressDialog.show(context, "Cargando datos del servidor",
            getString(R.string.wait_a_moment), true)
        if(mLoggingInProgressDialog!=null) {
            // Dismissing the progress dialog finishes the activity, so hideChargeMessage also
            // closes this screen.
            mLoggingInProgressDialog!!.setOnDismissListener {activity?.finish()}
        }
    }

    override fun showVehicleList() {
        // Opens the delivery list with the CHANGE_PARKING message, then finishes this activity so
        // going back does not return to the report.
        val intent = Intent(context, DeliveryListActivity::class.java)
        intent.putExtra(DeliveryListActivity.EXTRA_MESSAGE, InitialMessage.CHANGE_PARKING)
        startActivity(intent)
        activity?.finish()
    }

    companion object {
        fun newInstance(): DeliveryFullParkingFragment = DeliveryFullParkingFragment()
    }
}
