/*
 * Shows the assigned tow requests in a RecyclerView and carries out the display calls made by the
 * presenter. A tapped row goes from the adapter callback to mPresenter.onItemClicked. The
 * presenter answers through showItemDetail, which opens the detail activity with the request's
 * fields as intent extras. The binding is set in onCreateView, so every use of binding must come
 * after that.
 */
package com.bridefen.appolomovil.assignedtowrequestlist

import android.app.ProgressDialog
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
import com.bridefen.appolomovil.assignedtowrequestdetail.AssignedTowRequestDetailActivity
import com.bridefen.appolomovil.assignedtowrequestlist.domain.TowRequestAdapter
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.databinding.FragmentAssignedTowRequestListBinding

class AssignedTowRequestListFragment: BaseFragment<AssignedTowRequestListContract.Presenter>(), AssignedTowRequestListContract.View {

    /**
     * Looked up in the hosting activity's layout, not this fragment's binding. It is null when the
     * fragment has no activity or the view is missing, and then showHeaderText does nothing.
     */
    private val mHeaderText: TextView? by lazy {
        activity?.findViewById<TextView>(R.id.textViewUsername)
    }
    /**
     * The click lambda reads mPresenter at click time, so the presenter only has to be set before
     * the first tap, not before the adapter is built.
     */
    private val mAdapter: TowRequestAdapter by lazy {
        TowRequestAdapter({
            towRequest -> mPresenter.onItemClicked(towRequest)
        })
    }
    private var _binding: FragmentAssignedTowRequestListBinding? = null
    /**
     * Throws if read before onCreateView has set the binding.
     */
    private val binding get() = _binding!!
    private var mLoggingInProgressDialog : ProgressDialog? = null

    companion object {
        fun newInstance(): AssignedTowRequestListFragment {
            return AssignedTowRequestListFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAssignedTowRequestListBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same lazy adapter instance is attached each time the view is created, so data set on
        // it earlier is kept.
        binding.recyclerViewAssignedRequest.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewAssignedRequest.adapter = mAdapter
    }

    override fun showErrorMessage(error: String) {
        // Skipped when the fragment has no context. Both the Aceptar button and any other
        // dismissal finish the host activity, so any reported error closes the screen.
        context?.let {
            AlertDialog.Builder(it)
                .setTitle("Advertencia")
                .setMessage(error)
                .setNegativeButton("Aceptar") { dialog, which ->
                    activity?.finish()
                }
                .setOnDismissListener {
                    activity?.finish()
                }
                .show()
        }
    }

    override fun showHeaderText(header: String) {
        mHeaderText?.text = header
    }

    override fun showItemDetail(
        towRequestId: Long,
        address: String,
        vehicleType: String,
        requester: String,
        comments: String?,
        towPlate: String?,
        towAlias: String?,
        immobilizationPlate: String,
    ) {
        // Every extra is keyed by a constant of the detail activity. A null comments is sent as
        // null, while a null towPlate is sent as an empty string.
        val intent = Intent(activity?.applicationContext, AssignedTowRequestDetailActivity::class.java)
        intent.putExtra(AssignedTowRequestDetailActivity.Extras.EXTRA_TOW_REQUEST_ID, towRequestId)
        intent.putExtra(AssignedTowRequestDetailActivity.Extras.EXTRA_ADDRESS, address)
        intent.putExtra(AssignedTowRequestDetailActivity.Extras.EXTRA_REQUESTER, requester)
        intent.putExtra(AssignedTowRequestDetailActivity.Extras.EXTRA_VEHICLE_TYPE, vehicleType)
        intent.putExtra(AssignedTowRequestDetailActivity.Extras.EXTRA_COMMENTS, comments)
        intent.putExtra(AssignedTowRequestDetailActivity.Extras.EXTRA_IMMOBILIZATION_PLATE, immobilizationPlate)
        intent.putExtra(AssignedTowRequestDetailActivity.Extras.EXTRA_TOWPLATE, towPlate ?: "")
        // The presenter already maps "default" and "" to "No asignado". This check also catches
        // null, so the detail screen always gets non-empty alias text.
        if (towAlias == "" || towAlias == null) {
            intent.putExtra(AssignedTowRequestDetailActivity.Extras.EXTRA_TOWALIAS, "No asignado")
        }
        else {
            intent.putExtra(AssignedTowRequestDetailActivity.Extras.EXTRA_TOWALIAS, towAlias)
        }
        startActivity(intent)
    }

    override fun showListTowRequest(request: List<TowRequest>) {
        // toMutableList makes a new list, so the adapter's copy is separate from the list the
        // presenter passed.
        mAdapter.setData(request.toMutableList())
    }

    override fun hideChargeMessage() {
        // Does nothing when showChargeMessage was never called or the dialog is already closed.
        if (mLoggingInProgressDialog != null && mLoggingInProgressDialog!!.isShowing) {
            mLoggingInProgressDialog!!.dismiss()
        }
    }

    override fun showChargeMessage() {
        // Each call creates a new indeterminate dialog and replaces the stored reference.
        // subscribe calls this on every resume.
        mLoggingInProgressDialog = ProgressDialog.show(context, "Cargando datos del servidor", getString(R.string.wait_a_moment), true)
    }
}
