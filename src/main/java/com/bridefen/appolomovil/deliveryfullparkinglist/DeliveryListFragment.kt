/*
 * Renders the delivery list as the contract's view. It inflates the layout through view binding
 * and feeds tow requests into a VehicleAdapter, whose clicks go to the presenter. It shows or
 * hides the empty notice, the list and the swipe-refresh indicator when the presenter asks. A
 * selected item leads to an intent for DeliveryFullParkingActivity, and an error dialog closes the
 * host activity.
 */
package com.bridefen.appolomovil.deliveryfullparkinglist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.databinding.FragmentDeliveryReportyListBinding
import com.bridefen.appolomovil.deliveryfullparking.DeliveryFullParkingActivity
import com.bridefen.appolomovil.deliveryfullparkinglist.domain.VehicleAdapter

class DeliveryListFragment : BaseFragment<DeliveryListContract.Presenter>(),
    DeliveryListContract.View {
    /**
     * Set in onCreateView; reading binding before that throws.
     */
    private var _binding: FragmentDeliveryReportyListBinding? = null
    private val binding
        get() = _binding!!
    /**
     * The lambda reads mPresenter when an item is clicked, not when the adapter is built.
     */
    private val mAdapter: VehicleAdapter by lazy {
        VehicleAdapter { towRequest ->
            mPresenter.onItemClicked(towRequest)
        }
    }
    /**
     * Looked up in the host activity's layout, not in this fragment's. It is cached after the
     * first access, and if it is null, showHeaderText does nothing.
     */
    private val mHeaderText: TextView? by lazy {
        activity?.findViewById(R.id.textViewUsername)
    }
    companion object {
        fun newInstance(): DeliveryListFragment {
            return DeliveryListFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentDeliveryReportyListBinding.inflate(inflater, container, false)
        val root: FrameLayout = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lazy adapter is the same instance each time the view is created again, so data set
        // earlier stays with it.
        with(binding.recyclerViewVehicleDelivery) {
            layoutManager = LinearLayoutManager(this@DeliveryListFragment.context)
            adapter = mAdapter
        }
    }

    override fun showDeliveryFullParkingUI(
        towRequestId: Long,
        immobilizationPlate: String,
        parking: String
    ) {
        // The id and the parking name travel as extras under the target activity's keys.
        val intent = Intent(activity?.applicationContext, DeliveryFullParkingActivity::class.java)
        intent.putExtra(DeliveryFullParkingActivity.Extras.EXTRA_TOW_REQUEST_ID, towRequestId)
        intent.putExtra(DeliveryFullParkingActivity.Extras.EXTRA_PARKING, parking)
        startActivity(intent)
    }

    override fun showListTowRequest(request: List<TowRequest>) {
        binding.recyclerViewVehicleDelivery.visibility = View.VISIBLE
        // The list is copied into a mutable list before it is handed to the adapter.
        mAdapter.setData(request.toMutableList())
    }

    override fun hideNothingFound() {
        // INVISIBLE keeps the notice's layout space, unlike GONE.
        binding.textViewNothingFound.visibility = View.INVISIBLE
    }

    override fun hideTowRequestList() {

        binding.recyclerViewVehicleDelivery.visibility = View.INVISIBLE
    }

    override fun showNothingFound() {
        binding.textViewNothingFound.visibility = View.VISIBLE
    }

    override fun showErrorMessage(error: String) {
        // Nothing is shown when the fragment is detached, because there is no context to build the
        // dialog.
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.warning)
                .setMessage(error)
                .setNegativeButton(R.string.accept) { _, _ ->
                    activity?.finish()
                }.setOnDismissListener {
                    // Dismissing by back or by touching outside also finishes the activity, so an
                    // error ends the screen whichever way the dialog closes.
                    activity?.finish()
                }
                .show()
        }
    }

    override fun hideLoadingBar() {
        // The swipe-refresh spinner serves as the loading bar.
        binding.swipeRefresh.isRefreshing = false
    }

    override fun showLoadingBar() {
        binding.swipeRefresh.isRefreshing = true
    }

    override fun showHeaderText(header: String) {
        mHeaderText?.text = header
    }
}
