/*
 * Displays the pending check-out inventory requests that belong to the current session's parking
 * lot, and carries out the visual commands the presenter issues. The view binding is created in
 * onCreateView, and onViewCreated wires the list to a lazily built adapter. Row clicks go back to
 * the presenter, which answers by asking this fragment to start the check-out activity with the
 * request's tow id. Errors appear in a dialog that closes the host activity when dismissed.
 */
package com.bridefen.appolomovil.inventory.checkoutPendingList

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import com.bridefen.appolomovil.databinding.FragmentCheckOutPendingListBinding
import com.bridefen.appolomovil.inventory.checkout.InventoryCheckOutActivity

class CheckOutPendingListFragment : BaseFragment<CheckOutPendingListContract.Presenter>(), CheckOutPendingListContract.View {

    /**
     * Throws if read before onCreateView has set the backing field.
     */
    private val binding get() = _binding!!

    private var _binding: FragmentCheckOutPendingListBinding? = null

    /**
     * Built on first access in onViewCreated; if the fragment has no context then, lazy keeps that
     * null and the list never gets an adapter.
     */
    private val mInventoryRequestAdapter: CheckOutPendingAdapter? by lazy {
        context?.let {
            // mPresenter is read when a row is clicked, not when the adapter is built.
            CheckOutPendingAdapter(it){inventoryRequest: InventoryRequest ->  mPresenter.onItemClicked(inventoryRequest) }
        }
    }

    companion object {
        fun newInstance(): CheckOutPendingListFragment {
            return CheckOutPendingListFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View {
        _binding = FragmentCheckOutPendingListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LinearLayoutManager defaults to vertical, and the divider takes the same orientation so
        // its lines fall between rows.
        val linearLayoutManager = LinearLayoutManager(
                context
        )
        val dividerItemDecoration = DividerItemDecoration(
                context,
                linearLayoutManager.orientation
        )
        with(binding.recyclerViewInventories) {
            addItemDecoration(dividerItemDecoration)
            layoutManager = linearLayoutManager
            adapter = mInventoryRequestAdapter

        }
    }

    /**
     * Only requests whose tow parking name matches the session's parking name, ignoring case, are
     * listed. If none match, the list is hidden and the nothing-found view is shown.
     */
    override fun showInventories(inventories: List<InventoryRequest>) {
        binding.viewNothingFound.visibility = INVISIBLE
        val inventoriesFromAnother : MutableList<InventoryRequest> = mutableListOf()
        val inventoriesFromSame : MutableList<InventoryRequest> = mutableListOf()

        // Split by whether the request belongs to the session's parking lot; only those are listed
        for (inventoryRequest in inventories){
            // Both parking names must be non-null or the assertions throw; lowercasing both sides
            // makes "Norte" and "NORTE" match.
            if (inventoryRequest.towRequest!!.parking!!.name.toLowerCase() == SessionPreferences.getInstance(requireContext().applicationContext).parkingName!!.toLowerCase()){
                inventoriesFromSame.add(inventoryRequest)
            }else{
                inventoriesFromAnother.add(inventoryRequest)
            }
        }
        if (inventoriesFromSame.size > 0){
            // Visibility is restored here because the presenter hides the list at the start of
            // each load.
            binding.recyclerViewInventories.visibility = VISIBLE
            mInventoryRequestAdapter?.setData(inventoriesFromSame)
        }else{
            hideInventoryList()
            showNoInventoriesFound()
        }
    }

    override fun showNoInventoriesFound() {
        binding.viewNothingFound.visibility = VISIBLE
    }

    override fun showSearchingMessage() {
        // The swipe refresh spinner doubles as the loading indicator.
        binding.swipeRefresh.isRefreshing = true
    }

    override fun hideSearchingMessage() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun showErrorMessage(error: String) {
        context?.let {
            AlertDialog.Builder(it)
                    .setTitle("Advertencia")
                    .setMessage(error)
                    .setPositiveButton(R.string.action_accept) { _, _ -> }
                    .setOnDismissListener {
                        activity?.finish()
                    }
                    .show()
        }
    }

    override fun hideInventoryList() {
        binding.recyclerViewInventories.visibility = INVISIBLE
    }

    override fun hideNothingFound() {
        binding.viewNothingFound.visibility = INVISIBLE
    }

    override fun showInventoryUI(inventoryRequestId: Int) {
        val intent = Intent(context, InventoryCheckOutActivity::class.java)
        // The id travels as an Int extra under the check-out activity's own key.
        intent.putExtra(InventoryCheckOutActivity.EXTRA_INVENTORY_REQUEST_ID, inventoryRequestId)
        startActivity(intent)
    }
}
