/*
 * Fragment for the cancel screen. It reads the observation and the chosen cancellation type, hands
 * the yes/no answers to the presenter, and shows what the presenter requests: a progress dialog,
 * loading state, dialogs and navigation. Cancellation types come in through showCancellationTypes
 * and feed a lazily built spinner adapter, with a placeholder entry first.
 */
package com.bridefen.appolomovil.canceltowrequest

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.appcompat.app.AlertDialog

import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.CancellationType
import com.bridefen.appolomovil.databinding.FragmentCancelTowRequestBinding
import com.bridefen.appolomovil.home.HomeActivity
import com.bridefen.appolomovil.home.domain.MessageType

/**
 * A simple [Fragment] subclass.
 * Use the [CancelTowRequestFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CancelTowRequestFragment : BaseFragment<CancelTowRequestContract.Presenter>(),
    CancelTowRequestContract.View {

    private var _binding: FragmentCancelTowRequestBinding? = null
    /**
     * Throws if read before onCreateView has set the binding.
     */
    private val binding get() = _binding!!

    private var mLoggingInProgressDialog: ProgressDialog? = null

    /**
     * Built on first access, which happens in onViewCreated while the fragment has a context; if
     * the context were null at that moment, the adapter would stay null for good.
     */
    private val mCancellationTypeAdapter: ArrayAdapter<CancellationType>? by lazy {
        context?.let { ArrayAdapter<CancellationType>(it, android.R.layout.simple_dropdown_item_1line) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCancelTowRequestBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonYes.setOnClickListener {
            val observation = binding.editTextObservation.text.toString().trim()
            // If nothing is selected, the validation dialog is shown and the click handler returns
            // early without calling the presenter.
            val cancellationType = binding.spinnerCancellationType.selectedItem as? CancellationType
                ?: run {
                    showVerifyDataMessage()
                    return@setOnClickListener
                }
            mPresenter.onYesClicked(observation, cancellationType)
        }
        binding.buttonNo.setOnClickListener {
            mPresenter.onNoClicked()
        }
        binding.spinnerCancellationType.adapter = mCancellationTypeAdapter
    }

    override fun showAssignedTowRequestDetail() {
        // Finishing the activity returns to the screen that opened it.
        activity?.finish()
    }

    override fun showHomeUI(number: Long) {
        val intent = Intent(context, HomeActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Home becomes the only
        // activity and Back cannot return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(HomeActivity.EXTRA_MESSAGE_TYPE, MessageType.REQUEST_CANCELED_SUCCESSFUL)
        intent.putExtra(HomeActivity.EXTRA_MESSAGE_REQUEST_NUMBER, number)
        startActivity(intent)
    }

    override fun showVerifyDataMessage() {
        context?.let {
            AlertDialog.Builder(it).setTitle(R.string.title_error)
                .setMessage(R.string.validate_form)
                .setPositiveButton(R.string.button_agree) { _, _ -> }
                .show()
        }
    }

    override fun showErrorMessage(error: String) {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle("Advertencia")
                .setMessage(error)
                .setNegativeButton("Aceptar") { _, _ -> }
                .show()
        }
    }

    override fun hideSendDataMessage() {
        if (mLoggingInProgressDialog != null) {
            // Dismisses only a dialog that exists and is still showing, so extra calls do nothing.
            if (mLoggingInProgressDialog!!.isShowing) {
                mLoggingInProgressDialog!!.dismiss()
            }
        }
    }

    override fun showCancellationTypes(types: List<CancellationType>) {
        mCancellationTypeAdapter?.clear()
        // The placeholder with id -1 goes first so the spinner starts on it; two loaded types give
        // three entries.
        val typCancellationType = mutableListOf(CancellationType(-1, "SELECCIONE UNA OPCIÓN")) +
            types.toMutableList()
        mCancellationTypeAdapter?.addAll(typCancellationType)
        mCancellationTypeAdapter?.notifyDataSetChanged()
    }

    override fun showSendDataMessage() {
        // Shows an indeterminate dialog and keeps a reference to it so hideSendDataMessage can
        // dismiss it.
        mLoggingInProgressDialog = ProgressDialog.show(
            context, "Enviando datos al servidor",
            getString(R.string.wait_a_moment), true )
    }

    override fun hideLoadingUI() {
        binding.scrollView.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the progress bar's space in the layout.
        binding.progressBar.visibility = View.INVISIBLE
    }

    override fun showLoadingUI() {
        binding.scrollView.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
    }

    companion object {
        /**
         * The factory takes no arguments; the tow request id reaches the presenter through the
         * activity, not through fragment arguments.
         */
        fun newInstance() = CancelTowRequestFragment()
    }
}
