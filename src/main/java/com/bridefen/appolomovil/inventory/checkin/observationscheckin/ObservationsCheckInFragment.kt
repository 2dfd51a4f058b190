/*
 * Shows the observations step of a vehicle check-in as two pages inside one scroll view and
 * forwards user actions to the presenter. Keystrokes in the four text fields are reported to the
 * presenter, which can write text back through the show...Observations methods. The back and
 * finish buttons also go to the presenter, which decides whether to flip pages, hand control to
 * the host activity's listener, or launch the home screen. When the activity is created, it sets
 * OBSERVATIONS on the shared view model so the tab menu highlights this step; the host activity
 * must implement ObservationsFragmentListener.
 */
package com.bridefen.appolomovil.inventory.checkin.observationscheckin

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.databinding.ObservationsCheckFragBinding
import com.bridefen.appolomovil.home.HomeActivity
import com.bridefen.appolomovil.home.domain.MessageType
import com.bridefen.appolomovil.inventory.checkin.InventoryCheckInViewModel
import com.bridefen.appolomovil.inventory.domain.TabCheckType

class ObservationsCheckInFragment :  BaseFragment<ObservationsCheckInContract.Presenter>(),
    ObservationsCheckInContract.View {

    private var _binding: ObservationsCheckFragBinding? = null
    /**
     * Holds the progress dialog currently shown, so a new one replaces it instead of stacking on
     * it, and hideLoadingRequestMessage can dismiss it.
     */
    private var mObservationsProgressDialog:ProgressDialog? = null
    // Non-null access to the binding; only valid once onCreateView has run.
    private val binding get() = _binding!!

    /**
     * Set in onAttach by casting the host context; the cast throws ClassCastException if the host
     * does not implement the interface.
     */
    private lateinit var mListener: ObservationsFragmentListener

    /**
     * Observations fragment interface
     */
    interface ObservationsFragmentListener {
        fun onObservationsBackClicked()
    }

    companion object {

        fun newInstance(): ObservationsCheckInFragment = ObservationsCheckInFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = ObservationsCheckFragBinding.inflate(inflater, container, false)

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonBack.setOnClickListener {
            mPresenter.onBackClicked()
        }
        binding.buttonFinish.setOnClickListener {
            // Only the parking-lot operator field is read here; the other three fields reach the
            // presenter through the text watchers below. The same button shows the next label on
            // page one and the finish label on page two.
            mPresenter.onNextClicked(binding.editTextParkingLotOperator.text.toString())
        }
        // onTextChanged also fires when the show...Observations methods call setText, so text the
        // presenter writes back is reported to it again.
        binding.editTextOwnerOrDriver
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int, before: Int, count: Int
                ) {
                    mPresenter.onOwnerOrDriverTextUpdated(s)
                }

                override fun afterTextChanged(editable: Editable?) {}
            })
        binding.editTextTowOperator
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int, before: Int, count: Int
                ) {
                    mPresenter.onTowOperatorTextUpdated(s)
                }

                override fun afterTextChanged(editable: Editable?) {}
            })
        binding.editTextInventoryItems
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int, before: Int, count: Int
                ) {
                    mPresenter.onInventoryItemsTextUpdated(s)
                }

                override fun afterTextChanged(editable: Editable?) {}
            })
        binding.editTextParkingLotOperator
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int, before: Int, count: Int
                ) {
                    mPresenter.onParkingInventoryTextUpdated(s)
                }

                override fun afterTextChanged(editable: Editable?) {}
            })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is the same activity-scoped instance the menu fragment observes; assigning value
        // must happen on the main thread.
        val model = ViewModelProviders.of(requireActivity()).get(InventoryCheckInViewModel::class.java)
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

    override fun showParkingCheckInObservations(parkingCheckInObservations: String) {
        binding.editTextParkingLotOperator.setText(parkingCheckInObservations)
    }

    /**
     * Delegates to the host activity's listener; which screen follows is decided by the host.
     */
    override fun showPicturesUI() {
        mListener.onObservationsBackClicked()
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden page's space in the layout; scrolling to the top
     * keeps the new page from opening at the old scroll offset.
     */
    override fun showSecondPage() {
        binding.buttonFinish.setText(R.string.action_finish)
        binding.viewPage1.visibility =View.INVISIBLE
        binding.viewPage2.visibility =View.VISIBLE
        binding.scrollView.scrollTo(0,0)
    }

    override fun showFirstPage() {
        binding.buttonFinish.setText(R.string.action_next)
        binding.viewPage1.visibility =View.VISIBLE
        binding.viewPage2.visibility =View.INVISIBLE
        binding.scrollView.scrollTo(0,0)
    }

    /**
     * Starts HomeActivity in a new, cleared task with the success message type and the request
     * number widened to Long (42 becomes 42L), then finishes this activity, so back cannot return
     * to the check-in; NO_HISTORY drops HomeActivity once the user leaves it.
     */
    override fun showFinishInventoryCheckUI(mInventoryRequest: Int) {
        val intent = Intent(activity?.applicationContext, HomeActivity::class.java)
        intent.putExtra(HomeActivity.EXTRA_MESSAGE_TYPE, MessageType.INVENTORY_CHECK_SUCCESSFUL)
        intent.putExtra(HomeActivity.EXTRA_MESSAGE_REQUEST_NUMBER, mInventoryRequest.toLong())
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent)
        activity?.finish()
    }

    override fun showErrorMessage(message: String) {
        // The button only closes the dialog; the builder uses the host context, so call this only
        // while the fragment is attached.
        AlertDialog.Builder(context)
            .setTitle(R.string.warning)
            .setMessage(message)
            .setPositiveButton(R.string.action_accept
            ) { _, _ ->
                //Nothing to do
            }.show()
    }

    override fun showClosingRequestMessage() {
        // Any earlier dialog is dismissed first so only one is referenced; passing true makes it
        // an indeterminate spinner.
        mObservationsProgressDialog?.dismiss()
        val title = getString(R.string.closing_inventory_request)
        val message = getString(R.string.wait_a_moment)
        mObservationsProgressDialog = ProgressDialog.show(
            context, title,
            message, true
        )
    }

    override fun hideLoadingRequestMessage() {
        // Does nothing if no dialog was shown; the reference is kept, so a later
        // showClosingRequestMessage dismisses it once more before replacing it.
        mObservationsProgressDialog?.dismiss()
    }
}
