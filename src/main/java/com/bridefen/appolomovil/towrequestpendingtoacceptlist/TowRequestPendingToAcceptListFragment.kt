/*
 * Shows the pending tow requests in a RecyclerView inside a swipe-refresh layout, with a text that
 * appears when nothing is found. Presenter callbacks toggle which of these is visible. A row click
 * goes through the adapter to the presenter, which calls back into showItemDetail; that method
 * opens the detail activity with the request's fields as intent extras. Any error is shown in a
 * dialog that closes the hosting activity.
 */
package com.bridefen.appolomovil.towrequestpendingtoacceptlist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.databinding.FragmentPendingTowRequestToAcceptListBinding
import com.bridefen.appolomovil.towrequestpendingtoaccept.TowRequestPendingToAcceptActivity
import com.bridefen.appolomovil.towrequestpendingtoacceptlist.domain.TowRequestToAcceptAdapter

class TowRequestPendingToAcceptListFragment :
    BaseFragment<TowRequestPendingToAcceptListContract.Presenter>(),
    TowRequestPendingToAcceptListContract.View {
    /**
     * Set in onCreateView; binding throws if it is read before then.
     */
    private var _binding: FragmentPendingTowRequestToAcceptListBinding? = null
    private val binding get() = _binding!!

    /**
     * Resolved through the activity rather than the binding and cached on first use in
     * onViewCreated. The cast throws if no view with this id is found.
     */
    private val mRecyclerView: RecyclerView by lazy {
        activity?.findViewById<RecyclerView>(R.id.recyclerViewPendingRequestToAccept) as RecyclerView
    }

    /**
     * Each click is forwarded to mPresenter, so the presenter must already have registered itself
     * through setPresenter.
     */
    private val mAdapter: TowRequestToAcceptAdapter by lazy {
         TowRequestToAcceptAdapter { towRequest: TowRequest ->
             mPresenter.onItemClicked(towRequest)
         }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPendingTowRequestToAcceptListBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager and adapter are attached once here; later data arrives only through
        // setData.
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
    }

    override fun showItemDetail(
        towRequestId: Long,
        address: String,
        vehicleType: String,
        requester: String,
        comments: String?,
        latitude: Double,
        longitude: Double,
        immobilizationPlate: String
    ) {
        // Every value is passed as an extra keyed by the detail activity's Extras constants.
        // comments may be null and is put into the intent as is.
        val intent = Intent(context, TowRequestPendingToAcceptActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(TowRequestPendingToAcceptActivity.Extras.EXTRA_TOW_REQUEST_ID, towRequestId)
        intent.putExtra(TowRequestPendingToAcceptActivity.Extras.EXTRA_ADDRESS, address)
        intent.putExtra(TowRequestPendingToAcceptActivity.Extras.EXTRA_REQUESTER, requester)
        intent.putExtra(TowRequestPendingToAcceptActivity.Extras.EXTRA_VEHICLE_TYPE, vehicleType)
        intent.putExtra(TowRequestPendingToAcceptActivity.Extras.EXTRA_COMMENTS, comments)
        intent.putExtra(TowRequestPendingToAcceptActivity.Extras.EXTRA_LATITUDE, latitude)
        intent.putExtra(TowRequestPendingToAcceptActivity.Extras.EXTRA_LONGITUDE, longitude)
        intent.putExtra(TowRequestPendingToAcceptActivity.Extras.EXTRA_IMMO, immobilizationPlate)

        startActivity(intent)
    }


    /**
     * The adapter receives a mutable copy, so it does not share the presenter's list.
     */
    override fun showListTowRequest(request: List<TowRequest>) {
        binding.recyclerViewPendingRequestToAccept.visibility = View.VISIBLE
        mAdapter.setData(request.toMutableList())
    }

    override fun showNothingFound() {
        // These toggles use INVISIBLE rather than GONE, so hidden views keep their layout space.
        binding.textViewNothingFound.visibility = View.VISIBLE
    }

    override fun hideTowRequestList() {
        binding.recyclerViewPendingRequestToAccept.visibility = View.INVISIBLE
    }

    override fun hideNothingFound() {
        binding.textViewNothingFound.visibility = View.INVISIBLE
    }

    /**
     * Nothing is shown if the fragment has no context. Pressing the button or dismissing the
     * dialog by any other means finishes the hosting activity, so every error ends this screen.
     */
    override fun showErrorMessage(error: String) {
        context?.let {
            AlertDialog.Builder(it).apply {
                setTitle("Advertencia")
                setMessage(error)
                setNegativeButton("Aceptar") { _ , _ -> this@TowRequestPendingToAcceptListFragment.activity?.finish() }
                setOnDismissListener { this@TowRequestPendingToAcceptListFragment.activity?.finish() }
            }.show()
        }
    }

    override fun hideLoadingView() {
        // The swipe-refresh spinner doubles as the loading indicator.
        binding.swipeRefreshList.isRefreshing = false
    }

    override fun showLoadingView() {
        binding.swipeRefreshList.isRefreshing = true
    }

    companion object {
        /**
         * Takes no arguments; the presenter is attached afterwards by the activity.
         */
        fun newInstance(): TowRequestPendingToAcceptListFragment =
            TowRequestPendingToAcceptListFragment()
    }
}
