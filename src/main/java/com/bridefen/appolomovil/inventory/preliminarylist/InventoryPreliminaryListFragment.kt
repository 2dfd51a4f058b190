/*
 * Shows the preliminary tow requests in a RecyclerView inside a swipe-refresh layout and carries
 * out each display command the presenter issues. A tap on a row goes through the adapter to the
 * presenter, which answers with showItemDetail. The fragment then packs those fields into an
 * Intent and opens the detail screen. Errors appear in a dialog that closes the host activity
 * however it is dismissed, and the header text is written into a view in the activity's layout
 * rather than this fragment's binding.
 */
package com.bridefen.appolomovil.inventory.preliminarylist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.databinding.FragmentPendingTowRequestListBinding
import com.bridefen.appolomovil.inventory.preliminarydetail.InventoryPreliminaryDetailActivity
import com.bridefen.appolomovil.inventory.preliminarydetail.InventoryPreliminaryDetailActivity.Extras.EXTRA_ADDRESS
import com.bridefen.appolomovil.inventory.preliminarydetail.InventoryPreliminaryDetailActivity.Extras.EXTRA_COMMENTS
import com.bridefen.appolomovil.inventory.preliminarydetail.InventoryPreliminaryDetailActivity.Extras.EXTRA_IMMOBILIZATION_PLATE
import com.bridefen.appolomovil.inventory.preliminarydetail.InventoryPreliminaryDetailActivity.Extras.EXTRA_INVENTORY_REQUEST_ID
import com.bridefen.appolomovil.inventory.preliminarydetail.InventoryPreliminaryDetailActivity.Extras.EXTRA_LAT
import com.bridefen.appolomovil.inventory.preliminarydetail.InventoryPreliminaryDetailActivity.Extras.EXTRA_LON
import com.bridefen.appolomovil.inventory.preliminarydetail.InventoryPreliminaryDetailActivity.Extras.EXTRA_OPEN
import com.bridefen.appolomovil.inventory.preliminarydetail.InventoryPreliminaryDetailActivity.Extras.EXTRA_REQUESTER
import com.bridefen.appolomovil.inventory.preliminarydetail.InventoryPreliminaryDetailActivity.Extras.EXTRA_TOW_REQUEST_ID
import com.bridefen.appolomovil.inventory.preliminarydetail.InventoryPreliminaryDetailActivity.Extras.EXTRA_VEHICLE_TYPE
import com.bridefen.appolomovil.inventory.preliminarydetail.InventoryPreliminaryDetailActivity.Extras.EXTRA_VEHICLE_TYPE_ID
import com.bridefen.appolomovil.inventory.preliminarylist.domain.InventoryPreliminaryAdapter

class InventoryPreliminaryListFragment : BaseFragment<InventoryPreliminaryListContract.Presenter>(),
    InventoryPreliminaryListContract.View {

    /**
     * Set in onCreateView. The binding getter below throws while this is still null, so view
     * methods must only run once the view has been inflated.
     */
    private var _binding: FragmentPendingTowRequestListBinding? = null

    private val binding get() = _binding!!

    /**
     * The click lambda reads mPresenter at tap time, not when the adapter is built, so the
     * presenter only has to be registered before the first tap.
     */
    private val mInventoryPreliminaryAdapter: InventoryPreliminaryAdapter by lazy {
        InventoryPreliminaryAdapter { towRequest -> mPresenter.onItemClicked(towRequest) }
    }

    /**
     * Looked up in the host activity's layout on first access and then cached. If no activity is
     * attached at that moment, null is cached and later header updates do nothing.
     */
    private val mHeaderText: TextView? by lazy {
        activity?.findViewById<TextView>(R.id.textViewUsername)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPendingTowRequestListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager and adapter are attached once per view creation; later list updates
        // only replace the adapter's data.
        binding.recyclerViewPendingRequest.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewPendingRequest.adapter = mInventoryPreliminaryAdapter
    }

    override fun showErrorMessage(error: String) {
        context?.let {
            // Both the Aceptar button and any other dismissal finish the host activity, so an
            // error always ends this screen.
            AlertDialog.Builder(it).setTitle("Advertencia")
                .setMessage(error)
                .setNegativeButton("Aceptar") { _, _ ->
                    activity?.finish()
                }
                .setOnDismissListener {
                    activity?.finish()
                }.show()
        }
    }

    override fun showItemDetail(
        towRequestId: Long,
        address: String,
        vehicleType: String,
        requester: String,
        immobilizationPlate: String?,
        comments: String?,
        lat: Double,
        lon: Double,
        inventoryRequestId: Int,
        open: String,
        vehicleId: Long
    ) {
        // Each argument goes into its own extra, keyed by InventoryPreliminaryDetailActivity's
        // constants. vehicleId is stored under EXTRA_VEHICLE_TYPE_ID, and the nullable plate and
        // comments are put in as they are.
        val intent =
            Intent(activity?.applicationContext, InventoryPreliminaryDetailActivity::class.java)
        intent.run {
            putExtra(EXTRA_TOW_REQUEST_ID, towRequestId)
            putExtra(EXTRA_ADDRESS, address)
            putExtra(EXTRA_REQUESTER, requester)
            putExtra(EXTRA_VEHICLE_TYPE, vehicleType)
            putExtra(EXTRA_IMMOBILIZATION_PLATE, immobilizationPlate)
            putExtra(EXTRA_COMMENTS, comments)
            putExtra(EXTRA_LAT, lat)
            putExtra(EXTRA_LON, lon)
            putExtra(EXTRA_INVENTORY_REQUEST_ID, inventoryRequestId)
            putExtra(EXTRA_OPEN, open)
            putExtra(EXTRA_VEHICLE_TYPE_ID, vehicleId)
        }
        startActivity(intent)
    }

    override fun showListTowRequest(request: List<TowRequest>) {
        binding.recyclerViewPendingRequest.visibility = View.VISIBLE
        // Hands the adapter a new mutable copy of the list rather than the presenter's list.
        mInventoryPreliminaryAdapter.setData(request.toMutableList())
    }

    override fun hideTowRequestList() {
        // INVISIBLE keeps the list's space in the layout, unlike GONE.
        binding.recyclerViewPendingRequest.visibility = View.INVISIBLE
    }

    override fun hideLoadingMessage() {
        // The swipe-refresh spinner serves as the loading indicator.
        binding.swipeRefreshList.isRefreshing = false
    }

    override fun showLoadingMessage() {
        binding.swipeRefreshList.isRefreshing = true
    }

    override fun showNoTowRequestsAvailable() {
        binding.textViewNoTowRequestAvailable.visibility = View.VISIBLE
    }

    override fun hideNoTowRequestAvailable() {
        binding.textViewNoTowRequestAvailable.visibility = View.INVISIBLE
    }

    override fun showHeaderText(header: String) {
        mHeaderText?.text = header
    }

    companion object {
        fun newInstance() = InventoryPreliminaryListFragment()
    }

}
