/*
 * Hosts the two-page observations form that ends the check-out flow. When the activity is created,
 * it marks OBSERVATIONS as the current tab in the activity-scoped view model. It connects the back
 * and finish buttons and the check-out observation field to the presenter, and it shows whatever
 * the presenter sends back: field texts, page switches, a progress dialog while the request
 * closes, and error alerts. Going back is handed to the host activity through
 * ObservationsFragmentListener. Finishing replaces the task with HomeActivity, which carries a
 * success message and the request number.
 */
package com.bridefen.appolomovil.inventory.checkout.observationscheckout

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.databinding.FragmentObservationsCheckOutBinding
import com.bridefen.appolomovil.home.HomeActivity
import com.bridefen.appolomovil.home.domain.MessageType
import com.bridefen.appolomovil.inventory.checkout.InventoryCheckOutViewModel
import com.bridefen.appolomovil.inventory.domain.TabCheckType

/**
 * Provides information about observations written in check in checkout forms
 * Activities that contain this fragment must implement the
 * [ObservationsFragmentListener] interface
 * to handle interaction events
 */
class ObservationsCheckOutFragment : BaseFragment<ObservationsCheckOutContract.Presenter>(),
    ObservationsCheckOutContract.View {

    /**
     * Keeps the closing dialog so that a second show call can dismiss it first and
     * hideLoadingRequestMessage can close it; the field is not cleared after dismissal.
     */
    private var mObservationsProgressDialog: ProgressDialog? = null

    /**
     * Set in onAttach by casting the host context, so a host that does not implement the interface
     * makes onAttach throw ClassCastException.
     */
    private lateinit var mListener: ObservationsFragmentListener

    private var _binding: FragmentObservationsCheckOutBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentObservationsCheckOutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonBack.setOnClickListener{
            mPresenter.onBackClicked()
        }

        // The same button serves both pages: showFirstPage labels it next and showSecondPage
        // labels it finish. In either case the current check-out text is passed to onNextClicked.
        binding.buttonFinish.setOnClickListener {
            // get value
            val parkingOperatorCheckOutObservations =
                binding.editTextParkingLotOperatorCheckOut.text.toString()

            // execute click action
            mPresenter.onNextClicked(parkingOperatorCheckOutObservations)
        }

        // Sends every keystroke to the presenter. Setting the text through
        // showParkingOperatorCheckOutObservations also fires this watcher.
        binding.editTextParkingLotOperatorCheckOut.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // not implemented
            }

            override fun beforeTextChanged(
                text: CharSequence?, start: Int,
                before: Int, count: Int
            ) {
                // not implemented
            }

            override fun onTextChanged(
                text: CharSequence?, start: Int,
                before: Int, count: Int
            ) {
                // text changed
                mPresenter.onParkingOperatorCheckOutObservationsUpdated(text)
            }
        })
    }


    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val model = ViewModelProviders.of(requireActivity()).get(InventoryCheckOutViewModel::class.java)
        // Setting this value notifies MenuCheckOutFragment's observer, which then highlights the
        // observations tab.
        model.menuLiveData.value = TabCheckType.OBSERVATIONS
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = context as ObservationsFragmentListener
    }

    override fun showAdditionalElements(additionalElements: String) {
        binding.editTextInventoryItems.setText(additionalElements)
    }

    override fun showTowOperatorObservations(towOperatorObservations: String) {
        binding.editTextTowOperator.setText(towOperatorObservations)
    }

    override fun showOwnerOrDriverObservations(ownerOrDriverObservations: String) {
        binding.editTextOwnerOrDriver.setText(ownerOrDriverObservations)
    }

    override fun showParkingOperatorCheckInObservations(parkingOperatorCheckInObservations: String) {
        binding.editTextParkingLotOperator.setText(parkingOperatorCheckInObservations)
    }

    override fun showParkingOperatorCheckOutObservations(parkingOperatorCheckOutObservations: String) {
        binding.editTextParkingLotOperatorCheckOut.setText(parkingOperatorCheckOutObservations)
    }

    /**
     * Going back from observations returns to the pictures step, and the host activity carries
     * that out.
     */
    override fun showPicturesUI() {
        mListener.onObservationsBackClicked()
    }

    /**
     * Both page methods hide the other page with INVISIBLE, so it keeps its layout space, and
     * reset the scroll to the top, so the newly shown page starts at its first field.
     */
    override fun showFirstPage() {
        binding.buttonFinish.setText(R.string.action_next)
        binding.viewPage1.visibility = View.VISIBLE
        binding.viewPage2.visibility = View.INVISIBLE
        binding.scrollView.scrollTo(0, 0)
    }

    override fun showSecondPage() {
        binding.buttonFinish.setText(R.string.action_finish)
        binding.viewPage1.visibility = View.INVISIBLE
        binding.viewPage2.visibility = View.VISIBLE
        binding.scrollView.scrollTo(0, 0)
    }

    /**
     * Goes home with a success message and the request number widened to Long. NEW_TASK together
     * with CLEAR_TASK clears the existing task so the check-out screens cannot be reached with
     * back, and this activity is finished as well.
     */
    override fun showFinishInventoryCheckUI(inventoryRequest: Int) {
        val newActivityIntent = Intent(activity?.applicationContext, HomeActivity::class.java)
        newActivityIntent.putExtra(HomeActivity.EXTRA_MESSAGE_TYPE, MessageType.INVENTORY_CHECK_SUCCESSFUL)
        newActivityIntent.putExtra(HomeActivity.EXTRA_MESSAGE_REQUEST_NUMBER, inventoryRequest.toLong())
        newActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        newActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        newActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        newActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(newActivityIntent)
        activity?.finish()
    }

    /**
     * Skipped when the fragment is detached and context is null; the accept button only closes the
     * dialog.
     */
    override fun showErrorMessage(message: String) {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.warning)
                .setMessage(message)

                // Specifying a listener allows you to take an action before dismissing the dialog.
                .setPositiveButton(R.string.action_accept) { _, _ ->
                    run {
                        // do nothing
                    }
                }

                .show()
        }
    }

    override fun showClosingRequestMessage() {
        // Dismisses any earlier dialog first, so repeated calls do not stack two progress dialogs.
        if (mObservationsProgressDialog != null) {
            mObservationsProgressDialog?.dismiss()
        }

        // The dialog is indeterminate and is stored so that hideLoadingRequestMessage can dismiss
        // it later.
        mObservationsProgressDialog = ProgressDialog.show(
            context,
            getString(R.string.closing_inventory_request), getString(R.string.wait_a_moment), true
        )
    }

    /**
     * Does nothing if no dialog has been shown yet.
     */
    override fun hideLoadingRequestMessage() {
        if (mObservationsProgressDialog != null) {
            mObservationsProgressDialog?.dismiss()
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface ObservationsFragmentListener {
        /**
         * Listener called when back action is pressed on text fragment
         */
        fun onObservationsBackClicked()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment ObservationsCheckOutFragment.
         */
        fun newInstance() = ObservationsCheckOutFragment()
    }
}
