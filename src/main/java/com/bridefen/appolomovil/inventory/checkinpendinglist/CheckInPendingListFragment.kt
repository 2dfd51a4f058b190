/*
 * Displays pending check-in inventory requests and carries out the presenter's display commands.
 * Row clicks flow from the adapter to the presenter, which can call back showInventoryUI to open
 * the check-in screen. Incoming lists are filtered so only requests whose parking matches the
 * session's parking name are shown. Errors appear in a dialog that closes the hosting activity
 * when dismissed.
 */
package com.bridefen.appolomovil.inventory.checkinpendinglist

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
import com.bridefen.appolomovil.databinding.FragmentCheckInPendingListBinding
import com.bridefen.appolomovil.inventory.checkin.InventoryCheckInActivity

class CheckInPendingListFragment : BaseFragment<CheckInPendingListContract.Presenter>(),
    CheckInPendingListContract.View {

    /**
     * Set in onCreateView; binding throws if it is read while this is null.
     */
    private var _binding: FragmentCheckInPendingListBinding? = null
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = CheckInPendingListFragment()
    }

    /**
     * Built on first access, which is onViewCreated; it is null if the fragment has no context at
     * that moment, and the setData call below then does nothing.
     */
    private val mInventoryRequestAdapter by lazy {
        context?.let {
            CheckInPendingAdapter(it) { inventory ->
                mPresenter.onItemClicked(inventory)
            }
        }
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCheckInPendingListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The divider follows the layout manager's orientation so separators match the scroll
        // direction.
        val layoutManager = LinearLayoutManager(context)
        val itemDecoration = DividerItemDecoration(context, layoutManager.orientation)
        binding.recyclerViewInventories.apply {
            addItemDecoration(itemDecoration)
            setLayoutManager(layoutManager)
            adapter = mInventoryRequestAdapter
        }
    }

    /**
     * Starts the check-in activity with the chosen request id as an extra.
     */
    override fun showInventoryUI(inventoryRequestId: Int) {
        val intent = Intent(context, InventoryCheckInActivity::class.java).apply {
            putExtra(InventoryCheckInActivity.EXTRA_INVENTORY_REQUEST_ID, inventoryRequestId)
        }
        startActivity(intent)
    }

    /**
     * Requests are split by parking name, compared case-insensitively with the session's parking
     * name; for example, a session value of "Norte" matches a request parking of "NORTE". Each
     * request must have a towRequest with a parking, and the session must hold a parking name.
     */
    override fun showInventories(inventories: List<InventoryRequest>) {
        binding.viewNothingFound.visibility = View.INVISIBLE
        val inventoriesFromAnother = ArrayList<InventoryRequest>()
        val inventoriesFromSame = ArrayList<InventoryRequest>()
        for (inventoryRequest in inventories) {
            if (inventoryRequest.towRequest!!.parking!!.name.lowercase()
                == SessionPreferences.getInstance(requireContext().applicationContext).parkingName!!.lowercase()) {
                inventoriesFromSame.add(inventoryRequest)
            } else  {
                inventoriesFromAnother.add(inventoryRequest)
            }
        }
        // When nothing matches, the list is hidden and the nothing-found view is shown.
        if (inventoriesFromSame.size > 0) {
            binding.recyclerViewInventories.visibility = View.VISIBLE
            mInventoryRequestAdapter?.setData(inventoriesFromSame)
        } else {
            binding.recyclerViewInventories.visibility = View.INVISIBLE
            binding.viewNothingFound.visibility = View.VISIBLE
        }
    }

    /**
     * Only reveals the empty-state view; the list's visibility is left unchanged.
     */
    override fun showNoInventoriesFound() {
        binding.viewNothingFound.visibility = View.VISIBLE
    }


    /**
     * The swipe-refresh spinner serves as the searching indicator.
     */
    override fun showSearchingMessage() {
        binding.swipeRefresh.isRefreshing = true
    }

    override fun hideSearchingMessage() {
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Dismissing the dialog, by button or otherwise, finishes the hosting activity, so any error
     * shown here ends the screen. Nothing is shown if the fragment has no context.
     */
    override fun showErrorMessage(error: String) {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle("Advertencia")
                .setMessage(error)
                .setPositiveButton(R.string.action_accept) { _, _ -> }
                .setOnDismissListener { activity?.finish() }
                .show()
        }
    }

    /**
     * Uses INVISIBLE, so the list keeps its layout space while hidden.
     */
    override fun hideInventoryList() {
        binding.recyclerViewInventories.visibility = View.INVISIBLE
    }

    override fun hideNothingFound() {
        binding.viewNothingFound.visibility = View.INVISIBLE
    }
}
