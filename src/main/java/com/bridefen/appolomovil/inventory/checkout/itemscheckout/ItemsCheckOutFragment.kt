/*
 * Shows the check-out inventory items in a list and passes user actions to the presenter, which
 * answers through the view methods here. The back and next buttons go to the presenter, and next
 * also sends the adapter's current data for checking. Tapping an item asks the presenter for a
 * quantity dialog. The chosen quantity comes back through onQuantityChosen, goes to the presenter
 * and returns as a single-row update on the adapter. Leaving this step is handed to the host
 * activity, which must implement the listener interface checked in onAttach.
 */
package com.bridefen.appolomovil.inventory.checkout.itemscheckout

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
import com.bridefen.appolomovil.databinding.FragmentItemsCheckOutBinding
import com.bridefen.appolomovil.inventory.checkout.InventoryCheckOutViewModel
import com.bridefen.appolomovil.inventory.domain.TabCheckType
import com.bridefen.appolomovil.inventory.preliminary.QuantityDialogFragment
import com.bridefen.appolomovil.inventory.preliminary.items.ItemsAdapter

class ItemsCheckOutFragment : BaseFragment<ItemsCheckOutContract.Presenter>(), ItemsCheckOutContract.View, QuantityDialogFragment.QuantityDialogFragmentListener {

    private var _binding: FragmentItemsCheckOutBinding? = null

    // Only valid once onCreateView has inflated the layout.
    private val binding get() = _binding!!
    /**
     * Created once per fragment instance, so it outlives view recreation; onDestroyView detaches
     * it from the RecyclerView and onViewCreated attaches it again.
     */
    private val mItemsAdapter: ItemsAdapter by lazy {
        ItemsAdapter { item -> mPresenter.onUpdateItemQuantityRequested(item) }
    }

    /**
     * Host activity callbacks for leaving this step; onAttach throws for any context that does not
     * implement it.
     */
    interface OnMotorcycleInventoryFragmentListener {
        fun onMotorcycleInventoryBackClicked()
        fun onMotorcycleInventoryContinueClicked()
    }

    private lateinit var mListener: OnMotorcycleInventoryFragmentListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentItemsCheckOutBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onDestroyView() {
        // Clears the adapter before dropping the binding, because the lazily created adapter lives
        // longer than the view.
        binding.recyclerViewMotorcycleInventory.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerViewMotorcycleInventory.apply {
            layoutManager = LinearLayoutManager(this@ItemsCheckOutFragment.context)
            adapter = mItemsAdapter
        }
        binding.buttonBack.setOnClickListener {
            mPresenter.onBackClicked()
        }
        binding.buttonNext.setOnClickListener {
            mPresenter.onNextClicked(mItemsAdapter.data)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val model = ViewModelProviders.of(requireActivity()).get(InventoryCheckOutViewModel::class.java)
        // Marks the vehicle status tab as the current one in the activity-scoped view model, so
        // anything observing menuLiveData sees this step selected.
        model.menuLiveData.value = TabCheckType.VEHICLE_STATUS
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnMotorcycleInventoryFragmentListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnAutomobileGeneralInfoFragmentListener")
        }
    }

    override fun showQuantityDialog() {
        val dialogFragment = QuantityDialogFragment.newInstance()
        // Makes this fragment the dialog's target; when the fragment has no activity, no dialog is
        // shown.
        dialogFragment.setTargetFragment(this, 0)
        activity?.supportFragmentManager?.let { dialogFragment.show(it, QUANTITY_DIALOG) }
    }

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
        context?.let {
            // The accept button has an empty handler, so it only closes the alert, and nothing is
            // shown while the fragment has no context.
            AlertDialog.Builder(it).setTitle(R.string.inventory_incomplete_title)
                    .setMessage(R.string.inventory_incomplete_message)
                    .setPositiveButton(R.string.action_accept) { _, _ -> }
                    .show()
        }
    }

    override fun showInventoryItems(mItems: List<InventoryItemStatus>) {
        // Replaces the whole list, while single edits go through updateItemStatusFromTheList.
        mItemsAdapter.data = mItems
    }

    override fun showUpdateQuantityDialog(quantity: Int) {
        // Same as showQuantityDialog, but the dialog starts at the item's current quantity, which
        // the presenter sends as 0 when the item has none.
        val dialogFragment = QuantityDialogFragment.newInstance(quantity)
        dialogFragment.setTargetFragment(this, 0)
        activity?.supportFragmentManager?.let { dialogFragment.show(it, QUANTITY_DIALOG) }
    }

    override fun updateItemStatusFromTheList(items: InventoryItemStatus) {
        mItemsAdapter.updateItemStatus(items)
    }

    companion object {
        fun newInstance(): ItemsCheckOutFragment = ItemsCheckOutFragment()
        private val QUANTITY_DIALOG: String =
            "com.bridefen.appolomovil.vehicleinventory.motorcycleinventory.ItemsFragment.QUANTITY_DIALOG"
    }

}
