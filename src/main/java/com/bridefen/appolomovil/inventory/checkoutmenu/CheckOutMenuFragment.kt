/*
 * Shows the check-out menu as a two-column grid and opens the chosen screen. Search opens the
 * check-out search activity, and list opens the pending-date list marked as check-out. The
 * presenter drives it through the contract: it sends the job title that filters the buttons,
 * header text for a view in the host activity, and error messages shown in a dialog. Button clicks
 * are handled here and go straight to the navigation methods.
 */
package com.bridefen.appolomovil.inventory.checkoutmenu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.JobTitle
import com.bridefen.appolomovil.databinding.FragmentCheckOutMenuBinding
import com.bridefen.appolomovil.home.GridSpacingItemDecoration
import com.bridefen.appolomovil.inventory.checkoutsearch.InventoryCheckOutSearchActivity
import com.bridefen.appolomovil.inventory.domain.InventoryRequestSource
import com.bridefen.appolomovil.inventory.pendingdateslist.PendingDateListActivity

class CheckOutMenuFragment : BaseFragment<CheckOutMenuContract.Presenter>(), CheckOutMenuContract.View {

    private var _binding: FragmentCheckOutMenuBinding? = null
    private lateinit var mCheckOutMenuAdapter: CheckOutMenuAdapter

    /**
     * Finds the header view in the host activity's layout, not the fragment's. Because lazy caches
     * the first result, a lookup made while detached keeps returning null.
     */
    private val mTextViewName: TextView? by lazy {activity?.findViewById(R.id.textViewUsername)}

    companion object {
        fun newInstance() = CheckOutMenuFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, before any view, so showMenuButtons can fill it and onViewCreated
        // can reattach it after view recreation. A call to showMenuButtons before onCreate throws,
        // since the field is lateinit.
        mCheckOutMenuAdapter = CheckOutMenuAdapter(requireContext()) { checkInMenuButton -> handleMenuButtonEvent(checkInMenuButton) }
    }

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCheckOutMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The decoration gets the same span count so its spacing matches the two-column layout.
        val spanCount = 2
        val spacing = 5
        val includeEdge = true
        val layoutManager = GridLayoutManager(context, spanCount)

        binding.recyclerViewMenuCheckOut.addItemDecoration(
            GridSpacingItemDecoration(spanCount, spacing, includeEdge)
        )
        binding.recyclerViewMenuCheckOut.layoutManager = layoutManager
        binding.recyclerViewMenuCheckOut.adapter = mCheckOutMenuAdapter

    }

    private fun handleMenuButtonEvent(checkInMenuButton: CheckOutMenuAdapter.CheckOutMenuButton) {
        when(checkInMenuButton) {
            CheckOutMenuAdapter.CheckOutMenuButton.SEARCH -> showSearchView()
            CheckOutMenuAdapter.CheckOutMenuButton.LIST -> showListView()
        }
    }

    override fun showMenuButtons(jobTitle: JobTitle?) {
        mCheckOutMenuAdapter.setData(jobTitle)
    }

    override fun showSearchView() {
        startActivity(Intent(context, InventoryCheckOutSearchActivity::class.java))
    }

    override fun showListView() {
        val intent = Intent(context, PendingDateListActivity::class.java).apply {
            // Marks the list screen's request as coming from check-out.
            putExtra(PendingDateListActivity.EXTRA_SOURCE_TYPE, InventoryRequestSource.CHECK_OUT)
        }
        startActivity(intent)
    }

    override fun showHeaderText(header: String) {
        mTextViewName?.text = header
    }

    override fun showErrorMessage(message: String) {
        // No dialog is shown when the fragment has no context, as after detaching.
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.warning)
                .setMessage(message)
                .show()
        }
    }
}
