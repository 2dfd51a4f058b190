/*
 * Hosts the check-in item list, forwards user actions to the presenter and carries out its display
 * commands. When the adapter's callback reports an item, the presenter starts a quantity edit and
 * asks this fragment for a dialog. The dialog's choice comes back through onQuantityChosen and is
 * written into the list. Back and next end in calls on the hosting activity, which must implement
 * OnMotorcycleInventoryFragmentListener.
 */
package com.bridefen.appolomovil.inventory.checkin.itemscheckin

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
import com.bridefen.appolomovil.inventory.checkin.InventoryCheckInViewModel
import com.bridefen.appolomovil.inventory.domain.TabCheckType
import com.bridefen.appolomovil.inventory.preliminary.QuantityDialogFragment
import com.bridefen.appolomovil.inventory.preliminary.items.ItemsAdapter

class ItemsCheckInFragment : BaseFragment<ItemsCheckInContract.Presenter>(), ItemsCheckInContract.View,
    QuantityDialogFragment.QuantityDialogFragmentListener {

    /**
     * Non-null only from onCreateView on; the binding getter throws if it is read before then.
     */
    private var _binding: ItemsFragBinding? = null
    private val binding get() = _binding!!
    /**
     * Assigned in onAttach from the host context; the navigation methods throw if it was never
     * set.
     */
    private lateinit var mListener: OnMotorcycleInventoryFragmentListener
    /**
     * Built on first access in onViewCreated; every item the adapter passes to its callback begins
     * a quantity edit in the presenter.
     */
    private val mItemsAdapter: ItemsAdapter by lazy {
        ItemsAdapter { mPresenter.onUpdateItemQuantityRequested(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = ItemsFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            recyclerViewMotorcycleInventory.layoutManager = LinearLayoutManager(context)
            recyclerViewMotorcycleInventory.adapter = mItemsAdapter

            buttonBack.setOnClickListener {
                mPresenter.onBackClicked()
            }

            buttonNext.setOnClickListener {
                // Hands the adapter's current list to the presenter, which replaces its own list
                // with it before validating.
                mPresenter.onNextClicked(mItemsAdapter.data)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The ViewModel is scoped to the activity, so every fragment in the same activity sees
        // this menu state; nothing happens when no activity is attached.
        activity?.let { ViewModelProviders.of(it).get(InventoryCheckInViewModel::class.java) }?.menuLiveData
            ?.value = TabCheckType.VEHICLE_STATUS
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws when the host lacks the listener, so only activities implementing it can host
        // this fragment.
        if (context is OnMotorcycleInventoryFragmentListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnAutomobileGeneralInfoFragmentListener")
        }
    }

    override fun showQuantityDialog() {
        QuantityDialogFragment.newInstance().apply {
            // Gives the dialog a reference to this fragment, which implements
            // QuantityDialogFragmentListener; the dialog is shown only while an activity is
            // attached.
            setTargetFragment(this@ItemsCheckInFragment, 0)
        }.also { dialog ->
            activity?.supportFragmentManager?.let { dialog.show(it, QUANTITY_DIALOG) }
        }
    }

    /**
     * The presenter applies the value to whichever item it is currently editing.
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
        // Informational only: the accept button does nothing, and no dialog appears once the
        // fragment has no context.
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.inventory_incomplete_title)
                .setMessage(R.string.inventory_incomplete_message)
                .setPositiveButton(R.string.action_accept) { _, _ -> }
                .show()
        }
    }

    override fun showInventoryItems(mItems: List<InventoryItemStatus>) {
        // Replaces the adapter's whole dataset; single-item changes go through
        // updateItemStatusFromTheList.
        mItemsAdapter.data = mItems
    }

    override fun showUpdateQuantityDialog(quantity: Int) {
        // Opens the dialog with the item's current quantity, which the presenter sends as 0 when
        // the item has none.
        QuantityDialogFragment.newInstance(quantity).apply {
            setTargetFragment(this@ItemsCheckInFragment, 0)
        }.also { dialog ->
            activity?.supportFragmentManager?.let { dialog.show(it, QUANTITY_DIALOG) }
        }
    }

    override fun updateItemStatusFromTheList(items: InventoryItemStatus) {
        mItemsAdapter.updateItemStatus(items)
    }

    interface OnMotorcycleInventoryFragmentListener {
        fun onMotorcycleInventoryBackClicked()
        fun onMotorcycleInventoryContinueClicked()
    }

    companion object {

        /**
         * Tag shared by both quantity dialogs in the activity's fragment manager.
         */
        private const val QUANTITY_DIALOG = "com.bridefen.appolomovil.vehicleinventory.motorcycleinventory" +
            ".ItemsFragment.QUANTITY_DIALOG"

        fun newInstance(): ItemsCheckInFragment = ItemsCheckInFragment()
    }
}
