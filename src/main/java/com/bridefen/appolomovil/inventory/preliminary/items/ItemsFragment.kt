/*
 * Shows the inventory items held by the shared preliminary-inventory view model as a list and lets
 * the user edit each item's quantity in a dialog. The user taps an item, the presenter records it
 * and asks for the quantity dialog, and the chosen number comes back through onQuantityChosen to
 * the presenter, which updates the item and has the adapter refresh it. Back and Next go through
 * the presenter, which asks the host activity to navigate or shows an incomplete-data alert.
 */
package com.bridefen.appolomovil.inventory.preliminary.items

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.InventoryItemStatus
import com.bridefen.appolomovil.databinding.ItemsFragBinding
import com.bridefen.appolomovil.inventory.domain.TabType
import com.bridefen.appolomovil.inventory.preliminary.InventoryPreliminaryViewModel
import com.bridefen.appolomovil.inventory.preliminary.QuantityDialogFragment

class ItemsFragment : BaseFragment<ItemsContract.Presenter>(), ItemsContract.View,
    QuantityDialogFragment.QuantityDialogFragmentListener {

    /**
     * Assigned in onAttach, which throws if the host lacks the interface, so the navigation
     * methods can rely on it once the fragment is attached.
     */
    private lateinit var mListener: OnMotorcycleInventoryFragmentListener

    /**
     * Created on first use; its item callback starts the quantity-edit flow by telling the
     * presenter which item was tapped.
     */
    private val mItemsAdapter: ItemsAdapter by lazy {
        ItemsAdapter { mPresenter.onUpdateItemQuantityRequested(it) }
    }

    private var _binding: ItemsFragBinding? = null
    /**
     * Only valid between onCreateView and the view's teardown; reading it while the backing field
     * is null throws a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = ItemsFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerViewMotorcycleInventory.apply {
            layoutManager = LinearLayoutManager(this@ItemsFragment.context)
            adapter = mItemsAdapter
        }
        binding.buttonBack.setOnClickListener { mPresenter.onBackClicked() }
        // Passes the adapter's current list, including quantity edits, so the presenter validates
        // what is on screen.
        binding.buttonNext.setOnClickListener { mPresenter.onNextClicked(mItemsAdapter.data) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to the activity, so the host and other fragments see this tab
        // selection through menuLiveData.
        ViewModelProviders.of(requireActivity())
            .get(InventoryPreliminaryViewModel::class.java)
            .menuLiveData
            .value = TabType.VEHICLE_STATUS
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener, otherwise attaching fails with a
        // RuntimeException.
        if (context is OnMotorcycleInventoryFragmentListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() +
                    " must implement OnAutomobileGeneralInfoFragmentListener")
        }
    }

    override fun showQuantityDialog() {
        // The dialog is linked to this fragment as its target; onQuantityChosen is the listener
        // method the chosen value arrives through.
        val dialog = QuantityDialogFragment.newInstance().apply { setTargetFragment(this@ItemsFragment, 0) }
        // When the fragment has no activity, the dialog is silently not shown.
        activity?.supportFragmentManager?.let { fragmentManager ->
            dialog.show(fragmentManager, QUANTITY_DIALOG)
        }
    }

    /**
     * The presenter applies this only if an item was marked for edition first.
     */
    override fun onQuantityChosen(quantity: Int) {
        mPresenter.onQuantityUpdated(quantity)
    }

    override fun showGeneralInfoUI() {
        mListener.onMotorcycleInventoryBackClicked()
    }

    override fun showPicturesUI() {
        mListener.onMotorcycleInventoryContinueClicked()
    }

    override fun showDataIncomplete() {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.inventory_incomplete_title)
            setMessage(R.string.inventory_incomplete_message)
            setPositiveButton(R.string.action_accept) {_, _ -> }
            show()
        }
    }

    override fun showInventoryItems(inventoryItems: List<InventoryItemStatus>) {
        // Replaces the adapter's whole list rather than merging into it.
        mItemsAdapter.data = inventoryItems
    }

    override fun showError(message: String) {
        AlertDialog.Builder(requireActivity()).apply {
            setTitle(R.string.warning)
            setMessage(message)
            setPositiveButton(R.string.accept) { _, _ -> }
            show()
        }
    }

    override fun showUpdateQuantityDialog(quantity: Int) {
        // Same dialog as showQuantityDialog, but pre-filled with the item's current quantity and
        // shown under the same tag.
        val dialog = QuantityDialogFragment.newInstance(quantity).apply { setTargetFragment(this@ItemsFragment, 0) }
        activity?.supportFragmentManager?.let { fragmentManager ->
            dialog.show(fragmentManager, QUANTITY_DIALOG)
        }
    }

    override fun updateItemStatusFromTheList(item: InventoryItemStatus) {
        mItemsAdapter.updateItemStatus(item)
    }

    /**
     * Host-activity callbacks used to move to the previous or next inventory step.
     */
    interface OnMotorcycleInventoryFragmentListener {
        fun onMotorcycleInventoryBackClicked()
        fun onMotorcycleInventoryContinueClicked()
    }

    companion object {
        private const val QUANTITY_DIALOG =
                "com.bridefen.appolomovil.vehicleinventory.motorcycleinventory.ItemsFragment.QUANTITY_DIALOG"

        fun newInstance() = ItemsFragment()
    }
}
