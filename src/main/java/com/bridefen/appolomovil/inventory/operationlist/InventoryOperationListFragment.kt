/*
 * Implements the list view side of the operation list contract. It owns a RecyclerView of tow
 * requests, a swipe refresh used only as a loading indicator, and an empty-state label. A tapped
 * item goes through the adapter callback to the presenter's onItemClicked. The presenter answers
 * with showTowRequestCheckInUI, which packs the request fields into an Intent for
 * InventoryPreliminaryDetailActivity. Errors appear as a dialog, and closing that dialog in any
 * way finishes the host activity.
 */
package com.bridefen.appolomovil.inventory.operationlist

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
import com.bridefen.appolomovil.databinding.OperationRequestsFragBinding
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.inventory.preliminarydetail.InventoryPreliminaryDetailActivity
import com.bridefen.appolomovil.inventory.preliminarylist.domain.InventoryPreliminaryAdapter

class InventoryOperationListFragment :
    BaseFragment<InventoryOperationListContract.Presenter>(),
    InventoryOperationListContract.View {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to the container, because the fragment framework adds the
        // returned root view itself.
        _binding = OperationRequestsFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerViewOperationRequests.layoutManager = LinearLayoutManager(context)
        // The lazy adapter is created on first access, here or in showTowRequests or
        // hideTowRequests. That same instance keeps serving the list afterwards.
        binding.recyclerViewOperationRequests.adapter = mInventoryPreliminaryAdapter
    }

    private var _binding: OperationRequestsFragBinding? = null
    /**
     * Throws if used before onCreateView sets _binding, so the view methods below may only run
     * while the view exists.
     */
    private val binding get() = _binding!!

    private val mInventoryPreliminaryAdapter by lazy {
        // The presenter is read when the click happens, not when the adapter is built. This relies
        // on the presenter having called setPresenter before any item can be tapped.
        InventoryPreliminaryAdapter { towRequest -> mPresenter.onItemClicked(towRequest) }
    }

    override fun showHeaderText(header: String) {
        // The username label lives in the activity layout, not in this fragment's binding.
        // requireActivity throws if the fragment is detached.
        val textv = requireActivity().findViewById<TextView>(R.id.textViewUsername)
        textv.text = header
    }

    override fun showLoadingIndicator() {
        binding.swipeRefresh.isRefreshing = true
    }

    override fun hideLoadingIndicator() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun hideNoTowRequestAvailable() {
        // INVISIBLE hides the label but keeps its space in the layout, unlike GONE.
        binding.textViewNoTowRequestAvailable.visibility = View.INVISIBLE
    }

    override fun showTowRequests(requests: List<TowRequest>) {
        // The adapter takes a MutableList, so the read-only list from the presenter is copied
        // first.
        mInventoryPreliminaryAdapter.setData(requests.toMutableList())
    }

    override fun hideTowRequests() {
        // The list is cleared by handing the adapter an empty list.
        mInventoryPreliminaryAdapter.setData(mutableListOf())
    }

    override fun showNoTowRequestsAvailable() {
        binding.textViewNoTowRequestAvailable.visibility = View.VISIBLE
    }

    override fun showTowRequestCheckInUI(
        id: Long,
        address: String,
        vehicleType: String,
        requester: String,
        immobilizationPlate: String?,
        comments: String?,
        gpsLatitude: Double,
        gpsLongitude: Double,
        inventoryRequestId: Int,
        open: String,
        vehicleTypeId: Long
    ) {
        // Each value is passed as its own extra. The nullable plate and comments may go in as
        // null, and the vehicle type id is -1 when the presenter found no vehicle class.
        val intent = Intent(activity?.applicationContext, InventoryPreliminaryDetailActivity::class.java)
        intent.putExtra(
            InventoryPreliminaryDetailActivity.Extras.EXTRA_TOW_REQUEST_ID,
            id
        )
        intent.putExtra(
            InventoryPreliminaryDetailActivity.Extras.EXTRA_ADDRESS,
            address
        )
        intent.putExtra(
            InventoryPreliminaryDetailActivity.Extras.EXTRA_REQUESTER,
            requester
        )
        intent.putExtra(
            InventoryPreliminaryDetailActivity.Extras.EXTRA_VEHICLE_TYPE,
            vehicleType
        )
        intent.putExtra(
            InventoryPreliminaryDetailActivity.Extras.EXTRA_IMMOBILIZATION_PLATE,
            immobilizationPlate
        )
        intent.putExtra(
            InventoryPreliminaryDetailActivity.Extras.EXTRA_COMMENTS,
            comments
        )
        intent.putExtra(
            InventoryPreliminaryDetailActivity.Extras.EXTRA_LAT,
            gpsLatitude
        )
        intent.putExtra(
            InventoryPreliminaryDetailActivity.Extras.EXTRA_LON,
            gpsLongitude
        )
        intent.putExtra(
            InventoryPreliminaryDetailActivity.Extras.EXTRA_INVENTORY_REQUEST_ID,
            inventoryRequestId
        )
        intent.putExtra(
            InventoryPreliminaryDetailActivity.Extras.EXTRA_OPEN,
            open
        )
        intent.putExtra(InventoryPreliminaryDetailActivity.Extras.EXTRA_VEHICLE_TYPE_ID, vehicleTypeId)
        startActivity(intent)
    }

    override fun showErrorMessage(error: String) {
        // If the fragment has no context, for example while detached, no dialog is shown and the
        // activity stays open.
        context?.let {
            AlertDialog.Builder(it)
                .setTitle("Advertencia")
                .setMessage(error)
                .setNegativeButton("Aceptar") { _, _ -> activity?.finish()}
                .setOnDismissListener { activity?.finish() }
                .show()
        }
    }

    companion object {
        /**
         * Creates the fragment without arguments; all of its data arrives later through the view
         * methods.
         */
        fun newInstance() = InventoryOperationListFragment()
    }
}
