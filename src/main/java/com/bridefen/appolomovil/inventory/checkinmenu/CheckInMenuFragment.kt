/*
 * Displays the check-in menu as a two-column grid and opens the search screen or the pending list
 * screen when a button is tapped. The adapter is created in onCreate, before the view exists, and
 * onViewCreated attaches it to the RecyclerView. Taps go from the adapter straight to showListView
 * or showSearchView in this fragment, without calling the presenter's onListClicked or
 * onSearchClicked.
 */
package com.bridefen.appolomovil.inventory.checkinmenu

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
import com.bridefen.appolomovil.databinding.FragmentCheckInMenuBinding
import com.bridefen.appolomovil.home.GridSpacingItemDecoration
import com.bridefen.appolomovil.inventory.checkinsearch.InventoryCheckInSearchActivity
import com.bridefen.appolomovil.inventory.domain.InventoryRequestSource
import com.bridefen.appolomovil.inventory.pendingdateslist.PendingDateListActivity

class CheckInMenuFragment: BaseFragment<CheckInMenuContract.Presenter>(), CheckInMenuContract.View {
	/**
	 * Skipped without notice when the fragment has no context, for example after it is detached.
	 */
	override fun showErrorMessage(message: String) {
		context?.let {
			AlertDialog.Builder(it)
					.setTitle(R.string.warning)
					.setMessage(message)
					.show()
		} 
	}

	companion object {
		fun newInstance(): CheckInMenuFragment = CheckInMenuFragment()
	}

	private var _binding: FragmentCheckInMenuBinding? = null
	/**
	 * Holds a value only after onCreateView has run; reading it before then throws.
	 */
	private val binding get() = _binding!!

	private lateinit var mCheckInMenuAdapter: CheckInMenuAdapter

	/**
	 * Searches the hosting activity's layout, not this fragment's. The result is computed on first
	 * access and cached, so a null found at that moment stays null.
	 */
	private val mTextViewName: TextView? by lazy {
		this.activity?.findViewById<TextView>(R.id.textViewUsername)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Built in onCreate so that showMenuButtons can reach the adapter whether or not the view
		// has been created yet.
		mCheckInMenuAdapter = CheckInMenuAdapter(requireContext())
		{ checkInMenuButton -> handleMenuButtonEvent(checkInMenuButton) }
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
	                          savedInstanceState: Bundle?): View {
		_binding = FragmentCheckInMenuBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val gridLayoutManager = GridLayoutManager(context, 2)
		// Kept equal to the GridLayoutManager's two columns so that the spacing decoration works
		// on the same column count as the layout.
		val spanCount = 2
		val spacing = 5
		val includeEdge = true

		binding.recyclerViewMenuCheckIn.addItemDecoration(
				GridSpacingItemDecoration(spanCount, spacing, includeEdge))
		binding.recyclerViewMenuCheckIn.layoutManager = gridLayoutManager
		binding.recyclerViewMenuCheckIn.adapter = mCheckInMenuAdapter
	}

	private fun handleMenuButtonEvent(checkInMenuButton: CheckInMenuAdapter.CheckInMenuButton) {
		// Maps the tapped enum value to the screen to open.
		when (checkInMenuButton) {
			CheckInMenuAdapter.CheckInMenuButton.LIST -> showListView()
			CheckInMenuAdapter.CheckInMenuButton.SEARCH -> showSearchView()
		}
	}

	/**
	 * Delegates the filtering to the adapter. A job title with no catalogue entries leaves the
	 * grid empty.
	 */
	override fun showMenuButtons(jobTitle: JobTitle?) {
		mCheckInMenuAdapter.setData(jobTitle)
	}

	override fun showSearchView() {
		startActivity(Intent(context, InventoryCheckInSearchActivity::class.java))
	}

	override fun showListView() {
		val intent = Intent(context, PendingDateListActivity::class.java)
	// Passes CHECK_IN under EXTRA_SOURCE_TYPE so the list screen receives the check-in source.
	intent.putExtra(
				PendingDateListActivity.EXTRA_SOURCE_TYPE,
				InventoryRequestSource.CHECK_IN)
		startActivity(intent)
	}

	override fun showHeaderText(header: String) {
		// Does nothing if the activity has no textViewUsername.
		mTextViewName?.text = header
	}
}
