/*
 * Renders the check-out search results as a RecyclerView of inventory requests, text views for no
 * results or for matches at other parkings, a progress dialog while searching and an alert on
 * errors. The presenter calls the show and hide methods. showInventories splits the results by the
 * session's parking name and picks which of those views to show. A tapped row goes to the
 * presenter, which answers through showInventoryCheckUI by opening the check-out activity.
 */
package com.bridefen.appolomovil.inventory.checkoutlist

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import com.bridefen.appolomovil.databinding.InventoryCheckOutListFragBinding
import com.bridefen.appolomovil.inventory.checkinlist.InventoryRequestAdapter
import com.bridefen.appolomovil.inventory.checkout.InventoryCheckOutActivity

class InventoryCheckOutListFragment : BaseFragment<InventoryCheckOutListContract.Presenter>(), InventoryCheckOutListContract.View {

    /**
     * Throws if it is read before onCreateView has inflated the layout.
     */
    private val binding: InventoryCheckOutListFragBinding
        get() = _binding!!

    /**
     * It is built on first use in onViewCreated, so it needs an attached context, and every row
     * click is forwarded to the presenter.
     */
    private val mInventoryRequestAdapter by lazy {
        InventoryRequestAdapter(requireContext()) { mPresenter.onItemClicked(it) }
    }

    private var _binding: InventoryCheckOutListFragBinding? = null
    /**
     * Kept so a new search dialog can replace an old one and hideSearchingMessage can close it.
     */
    private var mSearchDialog: ProgressDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = InventoryCheckOutListFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inside with, orientation belongs to the layout manager, so the dividers follow the list
        // direction, and this@with hands that same manager to the RecyclerView.
        with(LinearLayoutManager(context)) {
            val dividerItemDecoration = DividerItemDecoration(context, orientation)
            binding.recyclerViewInventories.apply {
                addItemDecoration(dividerItemDecoration)
                layoutManager = this@with
                adapter = mInventoryRequestAdapter
            }
        }
    }

    /**
     * Does nothing when the fragment has no context. However the alert closes, including through
     * the accept button, the dismiss listener finishes the host activity, so any error ends the
     * screen.
     */
    override fun showErrorMessage(message: String) {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle("Advertencia")
                .setMessage(message)
                .setPositiveButton(R.string.action_accept) { _, _ -> }
                .setOnDismissListener { activity?.finish() }
                .show()
        }
    }

    override fun showNoInventoriesFound() {
        binding.recyclerViewInventories.visibility = View.INVISIBLE
        binding.viewNothingFound.visibility = View.VISIBLE
    }

    override fun showInventoryFoundOfAnotherParking(inventoryRequest: InventoryRequest) {
        // Fails if the request has no tow request or that tow request has no parking.
        with(inventoryRequest.towRequest!!) {
            // The pattern takes the plate first, then the parking name.
            binding.viewInventoryFoundOfAnother.text =
                String.format(
                    getString(R.string.inventory_found),
                    immobilizationPlate, parking!!.name
                )
            binding.viewInventoryFoundOfAnother.visibility = View.VISIBLE
        }
    }

    override fun showInventoriesFoundOfAnotherParking(plate: String) {
        binding.viewInventoriesFound.text =
            String.format(getString(R.string.inventories_found), plate)
        binding.viewInventoriesFound.visibility = View.VISIBLE
    }

    /**
     * Hides all three messages first, so a repeated call starts from a clean state.
     */
    override fun showInventories(inventories: List<InventoryRequest>) {
        binding.viewNothingFound.visibility = View.INVISIBLE
        binding.viewInventoriesFound.visibility = View.INVISIBLE
        binding.viewInventoryFoundOfAnother.visibility = View.INVISIBLE

        val inventoriesFromAnotherParking = ArrayList<InventoryRequest>()
        val inventoriesFromSameParking = ArrayList<InventoryRequest>()

        // Parking names are compared without regard to case against the name stored in the
        // session. For example, with a session parking of Norte, a row at NORTE goes to the
        // same-parking list and a row at Sur goes to the other list.
        inventories.forEach {
            if (it.towRequest!!.parking!!.name.toLowerCase() == SessionPreferences.getInstance(requireContext().applicationContext).parkingName!!.toLowerCase())
                inventoriesFromSameParking.add(it)
            else
                inventoriesFromAnotherParking.add(it)
        }

        // Same-parking matches take priority, and when there are any, only they are listed and
        // matches elsewhere go unmentioned. Otherwise a single match elsewhere shows its plate and
        // parking, and several matches show only the first one's plate. With an empty list no
        // branch runs.
        if (inventoriesFromSameParking.size > 0) {
            binding.recyclerViewInventories.visibility = View.VISIBLE
            mInventoryRequestAdapter.setData(inventoriesFromSameParking)
        } else if (inventoriesFromAnotherParking.size == 1) {
            showInventoryFoundOfAnotherParking(inventoriesFromAnotherParking[0])
        } else if (inventoriesFromAnotherParking.size > 1) {
            val plate = inventoriesFromAnotherParking[0].towRequest!!.immobilizationPlate!!
            showInventoriesFoundOfAnotherParking(plate)
        }
    }

    override fun showSearchingMessage() {
        // Closes any dialog still open, so repeated searches do not stack dialogs.
        mSearchDialog?.dismiss()
        mSearchDialog = ProgressDialog.show(
            context,
            getString(R.string.searching_inventories), getString(R.string.wait_a_moment)
        )
    }

    /**
     * The id is placed in the intent under the check-out activity's request id key.
     */
    override fun showInventoryCheckUI(inventoryRequest: Int) {
        startActivity(with(Intent(context, InventoryCheckOutActivity::class.java)) {
            putExtra(InventoryCheckOutActivity.EXTRA_INVENTORY_REQUEST_ID, inventoryRequest)
        })
    }

    override fun hideSearchingMessage() {
        mSearchDialog?.dismiss()
    }

    companion object {
        fun newInstance() = InventoryCheckOutListFragment()
    }
}
