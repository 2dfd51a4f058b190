/*
 * Renders check-in inventory results in a RecyclerView, with a swipe-refresh spinner, an empty
 * notice and two other-parking notices. The presenter calls these view methods. showInventories
 * splits results by comparing each request's parking name with the session's parking, and lists
 * only same-parking requests; when there are none, it shows a notice about the other parking
 * instead. Item taps go from the adapter to the presenter, which calls back showInventoryCheckUI
 * to open the check-in screen. The binding exists only from onCreateView on, so view methods must
 * not run before then.
 */
package com.bridefen.appolomovil.inventory.checkinlist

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
import com.bridefen.appolomovil.databinding.InventorySearchResultFragBinding
import com.bridefen.appolomovil.inventory.checkin.InventoryCheckInActivity

class InventoryCheckInListFragment :
        BaseFragment<InventoryCheckInListContract.Presenter>(),
        InventoryCheckInListContract.View {

    private var _binding: InventorySearchResultFragBinding? = null
    /**
     * Non-null accessor that throws if it is used before onCreateView has set the binding.
     */
    private val binding get() = _binding!!

    /**
     * Built once on first access. It stays null if the fragment has no context at that moment, in
     * which case the list gets no adapter and setData calls are skipped.
     */
    private val mInventoryRequestAdapter by lazy {
        context?.let { context ->
            InventoryRequestAdapter(context) { inventoryRequest ->
                mPresenter.onItemClicked(inventoryRequest)
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = InventorySearchResultFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(context)
        // The divider follows the layout manager's orientation, which is vertical by default.
        val itemDecoration = DividerItemDecoration(context, layoutManager.orientation)
        val recyclerView = binding.recyclerViewInventories
        with(recyclerView) {
            addItemDecoration(itemDecoration)
            this.layoutManager = layoutManager
            this.adapter = mInventoryRequestAdapter
        }
    }

    /**
     * Closing the dialog in any way finishes the host activity, so an error ends the screen rather
     * than leaving an empty list.
     */
    override fun showErrorMessage(message: String) {
        context?.let { context ->
            AlertDialog.Builder(context)
                    .setTitle("Advertencia")
                    .setMessage(message)
                    .setPositiveButton(R.string.action_accept) { _, _ -> }
                    .setOnDismissListener {
                        activity?.finish()
                    }
                    .show()
        }
    }


    override fun showNoInventoriesFound() {
        binding.viewNothingFound.visibility = View.VISIBLE
    }


    override fun showInventoryFoundOfAnotherParking(inventoryRequest: InventoryRequest) {
        // The view's original text is the format pattern, kept in its tag after first use: its
        // first placeholder takes the plate and its second the parking name.
        val pattern = binding.viewInventoryFoundOfAnother.tag as? String
                ?: binding.viewInventoryFoundOfAnother.text.toString()
                        .also { binding.viewInventoryFoundOfAnother.tag = it }
        binding.viewInventoryFoundOfAnother.text =
                String.format(
                        pattern,
                        inventoryRequest.towRequest!!.immobilizationPlate,
                        inventoryRequest.towRequest!!.parking!!.name
                )
        binding.viewInventoryFoundOfAnother.visibility = View.VISIBLE
    }

    override fun showInventoriesFoundOfAnotherParking(plate: String) {
        // Uses the same pattern caching as the single-request notice; this pattern's one
        // placeholder takes the plate.
        val pattern = binding.viewInventoriesFound.tag as? String
                ?: binding.viewInventoriesFound.text.toString()
                        .also { binding.viewInventoriesFound.tag = it }
        binding.viewInventoriesFound.text =
                String.format(
                        pattern,
                        plate
                )
        binding.viewInventoriesFound.visibility = View.VISIBLE
    }

    /**
     * Example: with session parking "Centro", a request at "centro" and one at "Norte" give a
     * one-item list, since the name match ignores case. With only two "Norte" requests, the
     * multi-request notice shows the first one's plate. Every request needs a tow request with a
     * parking, and the session needs a parking name, or the !! throws.
     */
    override fun showInventories(inventories: List<InventoryRequest>) {
        // Earlier notices are reset so that results from a new search don't appear beside stale
        // messages; INVISIBLE keeps their layout space.
        binding.viewNothingFound.visibility = View.INVISIBLE
        binding.viewInventoriesFound.visibility = View.INVISIBLE
        binding.viewInventoryFoundOfAnother.visibility = View.INVISIBLE

        val inventoriesFoundOfAnotherParking: MutableList<InventoryRequest> = ArrayList()
        val inventoriesFoundFromSameParking: MutableList<InventoryRequest> = ArrayList()
        for (inventoryRequest in inventories) {
            val parking = inventoryRequest.towRequest!!.parking!!.name
            val myParking = SessionPreferences.getInstance(requireContext().applicationContext)
                    .parkingName!!
            if (parking.equals(myParking, ignoreCase = true)) {
                inventoriesFoundFromSameParking.add(inventoryRequest)
            } else {
                inventoriesFoundOfAnotherParking.add(inventoryRequest)
            }
        }
        // Inventory requests from the same parking are listed, even if other parkings have some too
        if (inventoriesFoundFromSameParking.size > 0) {
            binding.recyclerViewInventories.visibility = View.VISIBLE
            mInventoryRequestAdapter?.setData(inventoriesFoundFromSameParking)
            // Case where all inventory requests are from another parking
        } else if (inventoriesFoundOfAnotherParking.size == 1) {
            showInventoryFoundOfAnotherParking(inventoriesFoundOfAnotherParking[0])
        } else if (inventoriesFoundOfAnotherParking.size > 1) {
            // Only the first request's plate appears in this notice.
            showInventoriesFoundOfAnotherParking(inventoriesFoundOfAnotherParking[0]!!.towRequest!!.immobilizationPlate!!)
        }
    }

    override fun hideInventoryList() {
        binding.recyclerViewInventories.visibility = View.INVISIBLE
    }

    override fun hideNothingFound() {
        binding.viewNothingFound.visibility = View.INVISIBLE
    }

    /**
     * The swipe-refresh spinner serves as the loading indicator.
     */
    override fun showSearchingMessage() {
        binding.swipeRefresh.isRefreshing = true
    }

    /**
     * Starts the check-in screen from this fragment, so it opens on top of the list, with the id
     * carried in the intent extra.
     */
    override fun showInventoryCheckUI(inventoryRequest: Int) {
        val intent = Intent(
                context,
                InventoryCheckInActivity::class.java
        )
        intent.putExtra(InventoryCheckInActivity.EXTRA_INVENTORY_REQUEST_ID, inventoryRequest)
        startActivity(intent)
    }


    override fun hideSearchingMessage() {
        binding.swipeRefresh.isRefreshing = false
    }

    companion object {
        fun newInstance(): InventoryCheckInListFragment {
            return InventoryCheckInListFragment()
        }
    }

}
