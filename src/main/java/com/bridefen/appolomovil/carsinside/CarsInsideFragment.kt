/*
 * Implements the cars-inside view. It lists tow requests in a RecyclerView through
 * CarsInsideAdapter, uses a swipe-refresh indicator and a progress dialog for loading, and
 * switches between the list and a nothing-found text. The binding exists only after onCreateView,
 * so binding-based view calls must come after it. An error dialog ends the host activity.
 */
package com.bridefen.appolomovil.carsinside

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.carsinside.domain.CarsInsideAdapter
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.databinding.FragmentCarsInsideBinding

class CarsInsideFragment: BaseFragment<CarsInsideContract.Presenter>(), CarsInsideContract.View {
    companion object {
        fun newInstance() = CarsInsideFragment()
    }

    private var _binding: FragmentCarsInsideBinding? = null
    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Created on first use; item clicks do nothing.
     */
    private val mAdapter: CarsInsideAdapter by lazy {
        CarsInsideAdapter(
            onTowRequestClicked = {
            //not has operations
            }
        )
    }

    /**
     * Looked up in the host activity's layout, not the fragment's. Lazy caches the first result,
     * so a null from an early access stays null.
     */
    private val mHeaderText: TextView? by lazy { activity?.findViewById(R.id.textViewUsername) }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCarsInsideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerViewCarsInside.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewCarsInside.adapter = mAdapter
    }

    override fun showErrorMessage(error: String) {
        // With no context nothing is shown. Otherwise both pressing Aceptar and any dismissal
        // finish the activity, so a shown error closes the screen.
        context?.let {
            AlertDialog.Builder(it)
                .setTitle("Advertencia")
                .setMessage(error)
                .setNegativeButton("Aceptar") { _: DialogInterface, _: Int ->
                    activity?.finish()
                }.setOnDismissListener {
                    activity?.finish()
                }.show()
        }
    }

    override fun hideChargeMessage() {
        // Dismisses the dialog only if one exists and is still showing.
        if (mProgressDialog != null)
            if (mProgressDialog!!.isShowing)
                mProgressDialog!!.dismiss()
    }

    override fun showChargeMessage() {
        // Each call creates a new indeterminate dialog and overwrites the reference, so
        // hideChargeMessage can reach only the latest one.
        mProgressDialog = ProgressDialog.show(
            context,
            "Cargando datos del servidor",
            getString(R.string.wait_a_moment),
            true
        )
    }

    override fun showHeaderText(header: String) {
        mHeaderText?.text = header
    }

    override fun hideLoadingView() {
        binding.swipeRefreshCarsInside.isRefreshing = false
    }

    override fun showLoadingView() {
        binding.swipeRefreshCarsInside.isRefreshing = true
    }

    override fun showListTowRequest(request: List<TowRequest>) {
        binding.recyclerViewCarsInside.visibility = View.VISIBLE
        // Passes a new mutable copy, so the adapter holds its own list.
        mAdapter.setData(request.toMutableList())
    }

    override fun showNothingFound() {
        binding.textViewNothingFound.visibility = View.VISIBLE
    }

    override fun hideTowRequestList() {
        // INVISIBLE keeps the list's layout space, unlike GONE.
        binding.recyclerViewCarsInside.visibility = View.INVISIBLE
    }

    override fun hideNothingFound() {
        binding.textViewNothingFound.visibility = View.INVISIBLE
    }
}
