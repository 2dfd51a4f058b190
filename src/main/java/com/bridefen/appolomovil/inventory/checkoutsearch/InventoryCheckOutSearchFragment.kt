/*
 * Renders the checkout search screen and forwards its two inputs, a vehicle plate and a numeric
 * request id, to the presenter held by the base class. The presenter decides which view method
 * runs. This fragment turns those calls into alert dialogs, one tracked progress dialog, the host
 * activity's header text, or an intent that starts the checkout or list activity.
 */
package com.bridefen.appolomovil.inventory.checkoutsearch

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
import com.bridefen.appolomovil.databinding.InventoryCheckOutFragBinding
import com.bridefen.appolomovil.inventory.checkout.InventoryCheckOutActivity
import com.bridefen.appolomovil.inventory.checkoutlist.InventoryCheckOutListActivity

/**
 * Main UI for the Search Inventory Request screen.
 */

class InventoryCheckOutSearchFragment : BaseFragment<InventoryCheckOutSearchContract.Presenter>(),
  InventoryCheckOutSearchContract.View {


  /**
   * Backing storage for binding; filled when the view is inflated.
   */
  private var _binding: InventoryCheckOutFragBinding? = null

  /**
   * The single progress dialog being tracked, so the show and hide calls act on the same instance.
   */
  private var mProgressDialog: ProgressDialog? = null


  /**
   * Throws if read before onCreateView has set _binding.
   */
  private val binding get() = _binding!!


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    _binding = InventoryCheckOutFragBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Passes the raw plate text; the empty and length checks happen in the presenter.
    binding.srcinly.buttonSearchInventoryByPlate.setOnClickListener {
      val vehiclePlate = binding.srcinly.textInputEditTextVehiclePlate.text.toString()
      mPresenter.onSearchInventoryByPlateClicked(vehiclePlate)
    }

    binding.loadly.buttonLoadInventory.setOnClickListener {
      val inventoryRequestId = binding.loadly.textInputEditTextInventoryRequest.text.toString()
      // An empty id is handled here because an empty string cannot be parsed as an Int. The
      // presenter therefore receives either the empty case or a number.
      if (inventoryRequestId.isEmpty()) {
        mPresenter.onEmptyInventoryRequestSearchClicked()
      } else {
        mPresenter.onSearchInventoryRequest(inventoryRequestId.toInt())
      }
    }
  }

  override fun showInventoryCheckOutUI(inventoryRequestId: Int) {
    val intent = Intent(context, InventoryCheckOutActivity::class.java)
    intent.putExtra(InventoryCheckOutActivity.EXTRA_INVENTORY_REQUEST_ID, inventoryRequestId)
    startActivity(intent)
  }

  /**
   * This dialog and the two below use the same form. The accept button has an empty listener, so
   * pressing it only closes the dialog.
   */
  override fun showEmptySearchMessage() {
    AlertDialog.Builder(context)
      .setTitle(R.string.warning)
      .setMessage(getString(R.string.message_empty_search))
      .setPositiveButton(R.string.action_accept) { _, _ -> }
      .show()
  }

  override fun showShortSearchMessage() {
    AlertDialog.Builder(context)
      .setTitle(R.string.warning)
      .setMessage(getString(R.string.message_short_search))
      .setPositiveButton(R.string.action_accept) { _, _ -> }
      .show()
  }

  override fun showSearchingInventoryRequestMessage() {
    // Dismisses any dialog still showing before opening a new one, so repeated searches don't stack
    // progress dialogs.
    if (mProgressDialog != null) mProgressDialog!!.dismiss()
    mProgressDialog = ProgressDialog.show(
      context, getString(R.string.wait_a_moment),
      getString(R.string.searching_inventories)
    )
  }

  /**
   * Only dismisses the dialog; the reference is kept, and dismissing it again later is harmless.
   */
  override fun hideSearchingInventoryRequestMessage() {
    if (mProgressDialog != null) mProgressDialog!!.dismiss()
  }

  override fun showErrorMessage(error: String) {
    AlertDialog.Builder(context)
      .setTitle(R.string.warning)
      .setMessage(error)
      .setPositiveButton(R.string.action_accept) { _, _ -> }
      .show()
  }

  /**
   * Looks up the header in the host activity's layout, not in this fragment's binding, so that
   * layout must contain textViewUsername. requireActivity throws if the fragment is detached.
   */
  override fun showHeaderText(header: String) {
    requireActivity().findViewById<TextView>(R.id.textViewUsername).text = header
  }

  /**
   * Passes the plate unchanged to the list screen as its query extra.
   */
  override fun showSearchInventoryResultsUI(vehiclePlate: String) {
    val intent = Intent(context, InventoryCheckOutListActivity::class.java)
    intent.putExtra(InventoryCheckOutListActivity.EXTRA_QUERY, vehiclePlate)
    startActivity(intent)
  }

  companion object {
    fun newInstance(): InventoryCheckOutSearchFragment {
      return InventoryCheckOutSearchFragment()
    }
  }
}
