/*
 * Displays the pending dates in a RecyclerView and acts as the view of PendingDateListContract.
 * The binding exists only between onCreateView and onDestroyView, while one lazily created adapter
 * is reattached to each new view. A tap goes from the adapter to the presenter, which calls back
 * to start the check-in or check-out activity with the tapped date. Loading is shown with the
 * swipe-refresh spinner, an empty result with the nothing-found view, and errors with a dialog
 * that closes the activity.
 */
package com.bridefen.appolomovil.inventory.pendingdateslist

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
import com.bridefen.appolomovil.databinding.FragmentPendingDatesListBinding
import com.bridefen.appolomovil.inventory.checkinpendinglist.CheckInPendingListActivity
import com.bridefen.appolomovil.inventory.checkoutPendingList.CheckOutPendingListActivity
import com.bridefen.appolomovil.inventory.pendingdateslist.domain.DateAndCountPending

/**
 * Fragmento clase que muestra una lista de fechas pendientes.
 */
class PendingDateListFragment : BaseFragment<PendingDateListContract.Presenter>(),
    PendingDateListContract.View {

    private var _binding: FragmentPendingDatesListBinding? = null

    /**
     * Lazy, so requireContext() first runs in onViewCreated while the fragment is attached; this
     * instance and its data outlive view destruction.
     */
    private val mDateAndCountPendingAdapter: PendingDateListAdapter by lazy {
        PendingDateListAdapter(
            requireContext()
        ) { dateAndCountPending ->
            mPresenter.onItemClicked(dateAndCountPending)
        }
    }

    // This property is only valid after onCreateView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentPendingDatesListBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching lets the destroyed RecyclerView unregister from the long-lived adapter. This
        // must come before _binding is cleared, because binding throws once it is null.
        binding.recyclerViewInventories.adapter = null
        _binding = null
    }

    /**
     * Configura el RecyclerView.
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The divider takes the layout manager's default vertical orientation, so its lines
        // separate rows; each new view gets its own RecyclerView and therefore one divider.
        val layoutManager = LinearLayoutManager(context)

        val divider =
            DividerItemDecoration(context, layoutManager.orientation)

        (binding.recyclerViewInventories).addItemDecoration(divider)
        (binding.recyclerViewInventories).layoutManager = layoutManager
        (binding.recyclerViewInventories).adapter = mDateAndCountPendingAdapter
    }


    /**
     * Muestra un mensaje de error.
     */
    override fun showErrorMessage(message: String) {
        // With no context (fragment detached) nothing is shown; otherwise every way of closing the
        // dialog goes through the dismiss listener.
        context?.let {
            AlertDialog.Builder(it)
                .setTitle("Advertencia")
                .setMessage(message)
                .setPositiveButton(R.string.action_accept) { dialog, _ ->
                    //Este evento es necesario, dado que el positiveButton es el que va
                    //a manejar el OnDismissListener.
                }
                .setOnDismissListener {
                    //Al cerrar el diálogo se finaliza la actividad, si la hay.
                    activity?.finish()
                }
                .show()
        }

    }

    /**
     * Only the empty view is changed; the presenter calls hideDateList alongside it.
     */
    override fun showNoDatesFound() {
        binding.viewNothingFound.visibility = View.VISIBLE
    }

    /**
     * Leaves the empty state before filling the adapter, since an earlier load may have shown it.
     */
    override fun showDates(dateAndCountPending: List<DateAndCountPending>) {
        binding.viewNothingFound.visibility = View.INVISIBLE
        binding.recyclerViewInventories.visibility = View.VISIBLE
        mDateAndCountPendingAdapter.setData(dateAndCountPending)
    }

    /**
     * The swipe-refresh spinner serves as the searching indicator, and the presenter clears it on
     * both success and error.
     */
    override fun showSearchingMessage() {
        binding.swipeRefresh.isRefreshing = true
    }

    override fun hideSearchingMessage() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun showPendingCheckInRequestUI(dateAndCountPending: DateAndCountPending) {
        val intent =
            Intent(context, CheckInPendingListActivity::class.java)
        // Only the date is passed, under the check-in activity's own key; the count is not sent.
        intent.putExtra(
            CheckInPendingListActivity.EXTRA_DATE,
            dateAndCountPending.date
        )
        startActivity(intent)
    }

    /**
     * Muestra la lista de solicitudes de salida pendientes de la fecha.
     *
     * @param dateAndCountPending Fecha pendiente que fue clickeada.
     */
    override fun showPendingCheckOutRequestUI(dateAndCountPending: DateAndCountPending) {
        val intent =
            Intent(context, CheckOutPendingListActivity::class.java)
        intent.putExtra(
            CheckOutPendingListActivity.EXTRA_DATE,
            dateAndCountPending.date
        )
        startActivity(intent)
    }

    override fun hideDateList() {
        // INVISIBLE keeps the list's space in the layout, unlike GONE.
        binding.recyclerViewInventories.visibility = View.INVISIBLE
    }

    override fun hideNothingFound() {
        binding.viewNothingFound.visibility = View.INVISIBLE
    }

    companion object {
        fun newInstance(): PendingDateListFragment {
            return PendingDateListFragment()
        }
    }


}
