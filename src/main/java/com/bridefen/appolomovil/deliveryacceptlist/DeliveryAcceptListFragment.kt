/*
 * Displays tow requests in a RecyclerView inside a swipe-refresh layout and implements the view
 * side of the list contract. The presenter toggles list, empty-text and refresh-indicator
 * visibility through these methods. Item taps in the adapter go to the presenter, which calls back
 * showDeliveryAcceptUI to open DeliveryAcceptActivity with the request's details as intent extras.
 * Errors are shown in a dialog that finishes the host activity.
 */
package com.bridefen.appolomovil.deliveryacceptlist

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
import com.bridefen.appolomovil.databinding.DeliveryAcceptListFragBinding
import com.bridefen.appolomovil.deliveryaccept.DeliveryAcceptActivity
import com.bridefen.appolomovil.deliveryfullparkinglist.domain.VehicleAdapter

class DeliveryAcceptListFragment : BaseFragment<DeliveryAcceptListContract.Presenter>(), DeliveryAcceptListContract.View {

    private var _binding: DeliveryAcceptListFragBinding? = null

    /**
     * Non-null only once onCreateView has run; reading it earlier throws NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DeliveryAcceptListFragBinding.inflate(inflater, container, false)

        val root = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerViewVehicleDelivery.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewVehicleDelivery.adapter = mAdapter
    }

    /**
     * Built on first use in onViewCreated; each tapped TowRequest is passed to mPresenter,
     * inherited from BaseFragment.
     */
    private val mAdapter by lazy {
        VehicleAdapter { towRequest: TowRequest ->
            mPresenter.onItemClicked(towRequest)
        }
    }

    /**
     * Looks up the username text view in the host activity's layout, not the fragment's; the
     * result, including null when no activity is attached, is cached after the first access.
     */
    private val mHeaderText by lazy { activity?.findViewById<TextView>(R.id.textViewUsername) }

    override fun showDeliveryAcceptUI(
        towRequestId: Long,
        immobilizationPlate: String,
        parking: String,
        date: String,
        reason: String,
        vehicleType: String
    ) {
        val intent = Intent(activity?.applicationContext, DeliveryAcceptActivity::class.java)
        intent.putExtra(DeliveryAcceptActivity.Extras.EXTRA_TOW_REQUEST_ID, towRequestId)
        intent.putExtra(DeliveryAcceptActivity.Extras.EXTRA_PARKING, parking)
        intent.putExtra(DeliveryAcceptActivity.Extras.EXTRA_IMMOBILIZATION_PLATE, immobilizationPlate)
        intent.putExtra(DeliveryAcceptActivity.Extras.EXTRA_DATE, date)
        intent.putExtra(
            DeliveryAcceptActivity.Extras.EXTRA_REASON,
            reason
        )
        intent.putExtra(DeliveryAcceptActivity.Extras.VEHICLE_TYPE, vehicleType)
        startActivity(intent)
    }

    override fun showListTowRequest(request: List<TowRequest>) {
        binding.recyclerViewVehicleDelivery.visibility = View.VISIBLE
        // A mutable copy of the list is handed to the adapter.
        mAdapter.setData(request.toMutableList())
    }

    override fun hideNothingFound() {
        binding.textViewNothingFound.visibility = View.INVISIBLE
    }

    override fun hideTowRequestList() {
        binding.recyclerViewVehicleDelivery.visibility = View.INVISIBLE
    }

    override fun showNothingFound() {
        binding.textViewNothingFound.visibility = View.VISIBLE
    }

    override fun showErrorMessage(error: String) {
        // Skipped when the fragment has no context; otherwise both the accept button and any
        // dismissal finish the host activity, so an error ends the screen.
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.warning)
                .setMessage(error)
                .setNegativeButton(
                    R.string.accept
                ) { _, _ -> activity?.finish() }
                .setOnDismissListener { activity?.finish() }
                .show()
        }
    }

    override fun hideLoading() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun showLoading() {
        // The loading state is the swipe-refresh spinner itself.
        binding.swipeRefresh.isRefreshing = true
    }

    override fun showHeaderText(header: String) { mHeaderText?.text = header }

    companion object {

        fun newInstance() = DeliveryAcceptListFragment()
    }
}
