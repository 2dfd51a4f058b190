/*
 * Renders the check-in search screen and forwards its two button taps to the presenter. The plate
 * search sends the raw plate text, and the load button sends either an empty-search signal or the
 * parsed request id. The presenter answers through the view methods, which start
 * InventoryCheckInListActivity with the plate or InventoryCheckInActivity with the id. They also
 * show warning and error dialogs, manage a single progress dialog and write the header into a text
 * view in the activity layout. The view binding is created in onCreateView and must exist before
 * any click handler reads it.
 */
package com.bridefen.appolomovil.inventory.checkinsearch

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.databinding.InventorySearchFragBinding
import com.bridefen.appolomovil.inventory.checkin.InventoryCheckInActivity
import com.bridefen.appolomovil.inventory.checkinlist.InventoryCheckInListActivity

class InventoryCheckInSearchFragment : BaseFragment<InventoryCheckInSearchContract.Presenter>(),
        InventoryCheckInSearchContract.View {

    private var _binding: InventorySearchFragBinding? = null

    private var mProgressDialog: ProgressDialog? = null

    /**
     * Looked up in the activity's layout, not the fragment's, on first access and then cached. If
     * the activity is not attached at that moment, null is cached and header updates do nothing.
     */
    private val mTextViewName: TextView? by lazy { activity?.findViewById<TextView>(R.id.textViewUsername) }

    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding : InventorySearchFragBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = InventorySearchFragBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.searchly.buttonSearchInventoryByPlate.setOnClickListener(View.OnClickListener {
            // Plate validation is left to the presenter, which checks emptiness and length.
            val vehiclePlate = binding.searchly.textInputEditTextVehiclePlate.getText().toString()
            mPresenter.onSearchInventoryByPlateClicked( vehiclePlate)
        })

        binding.loadinly.buttonLoadInventory.setOnClickListener(View.OnClickListener {
            // Non-empty text goes through toInt, so it must hold digits that fit in an Int.
            val requestId = binding.loadinly.textInputEditTextInventoryRequest.getText().toString()
            if (requestId.isEmpty()) {
                mPresenter.onEmptyInventoryRequestSearchClicked()
            } else {
                mPresenter.onSearchInventoryRequest(requestId.toInt())
            }
        })
    }

    override fun showSearchInventoryResultsUI(vehiclePlate: String) {
        val intent = Intent(context, InventoryCheckInListActivity::class.java)
        // The list screen receives the plate under EXTRA_QUERY.
        intent.putExtra(InventoryCheckInListActivity.EXTRA_QUERY, vehiclePlate)
        startActivity(intent)
    }

    override fun showInventoryCheckUI(towRequestId:Int) {
        val intent = Intent(context, InventoryCheckInActivity::class.java)
        // Sent as an Int extra under EXTRA_INVENTORY_REQUEST_ID, matching the Int parsed from the
        // input field.
        intent.putExtra(InventoryCheckInActivity.EXTRA_INVENTORY_REQUEST_ID, towRequestId)
        startActivity(intent)
    }

    override fun showEmptySearchMessage() {
        // The empty listener relies on the dialog's default button behaviour, which dismisses it
        // when tapped.
        AlertDialog.Builder(context)
                .setTitle(R.string.warning)
                .setMessage(getString(R.string.message_empty_search))
                .setPositiveButton(R.string.action_accept) { dialog, which -> }
                .show()
    }

    override fun showShortSearchMessage() {
        AlertDialog.Builder(context)
                .setTitle(R.string.warning)
                .setMessage(getString(R.string.message_short_search))
                .setPositiveButton(R.string.action_accept) { dialog, which -> }
                .show()
    }

    override fun showSearchingInventoryRequestMessage()  {
        // Any earlier dialog is dismissed before the reference is replaced, so only the newest dialog
        // is tracked.
        if (mProgressDialog != null) {
            mProgressDialog!!.dismiss()
        }
        mProgressDialog = ProgressDialog.show(
                context,
                getString(R.string.wait_a_moment),
                getString(R.string.searching_inventories)
        )
    }

    override fun hideSearchingInventoryRequestMessage() {
        // The reference is kept after dismissing, and the next show call dismisses it again before
        // replacing it.
        if (mProgressDialog != null) {
            mProgressDialog!!.dismiss()
        }
    }

    override fun showErrorMessage(error: String) {
        AlertDialog.Builder(context)
                .setTitle(R.string.warning)
                .setMessage(error)
                .setPositiveButton(R.string.action_accept) { dialog, which ->}
                .show()
    }

    override fun showHeaderText(header: String) {
        mTextViewName?.text = header
    }


    companion object {

        fun newInstance(): InventoryCheckInSearchFragment = InventoryCheckInSearchFragment()
    }
}
