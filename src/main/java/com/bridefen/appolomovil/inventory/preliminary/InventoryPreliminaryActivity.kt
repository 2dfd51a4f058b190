/*
 * Hosts the preliminary inventory as a four-step flow in one content frame (general info, items,
 * pictures, observations), with a menu fragment in a second frame. Each show method reuses or
 * replaces the fragment in contentFrame, remembers it in mFragment and builds a fresh presenter
 * around it, passing each presenter the view model from inventoryViewModel(). Fragment listener
 * callbacks and onBackPressed move between the steps. The inventory request is written to the
 * saved-state bundle and read back into the view model when the activity is recreated.
 */
package com.bridefen.appolomovil.inventory.preliminary

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder.Companion.pgApi
import com.bridefen.appolomovil.inventory.domain.InventoryRequestSource
import com.bridefen.appolomovil.inventory.domain.InventoryType
import com.bridefen.appolomovil.inventory.domain.TabType
import com.bridefen.appolomovil.inventory.domain.usecase.CloseInventoryRequest.Companion.closeInventoryRequest
import com.bridefen.appolomovil.inventory.domain.usecase.OpenInventoryRequest.Companion.openInventoryRequest
import com.bridefen.appolomovil.inventory.domain.usecase.SearchAgent.Companion.searchAgent
import com.bridefen.appolomovil.inventory.domain.usecase.SearchBrand.Companion.searchBrand
import com.bridefen.appolomovil.inventory.domain.usecase.SearchColor.Companion.searchColor
import com.bridefen.appolomovil.inventory.preliminary.InventoryPreliminaryViewModel.Companion.inventoryViewModel
import com.bridefen.appolomovil.inventory.preliminary.generalinfo.GeneralInfoFragment
import com.bridefen.appolomovil.inventory.preliminary.generalinfo.GeneralInfoPresenter
import com.bridefen.appolomovil.inventory.preliminary.items.ItemsFragment
import com.bridefen.appolomovil.inventory.preliminary.items.ItemsPresenter
import com.bridefen.appolomovil.inventory.preliminary.menu.MenuFragment
import com.bridefen.appolomovil.inventory.preliminary.menu.MenuPresenter
import com.bridefen.appolomovil.inventory.preliminary.observations.ObservationsFragment
import com.bridefen.appolomovil.inventory.preliminary.observations.ObservationsPresenter
import com.bridefen.appolomovil.inventory.preliminary.pictures.PicturesFragment
import com.bridefen.appolomovil.inventory.preliminary.pictures.PicturesPresenter
import com.bridefen.appolomovil.towrequest.domain.usecase.GetSubpoena.Companion.getSubpoena
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory.Companion.errorMessageFactory
import com.bridefen.appolomovil.utils.extensions.addFragment
import com.bridefen.appolomovil.utils.extensions.replaceFragment

/**
 * Implements the listener interfaces of the four step fragments so that their continue and back
 * buttons drive navigation between steps.
 */
class InventoryPreliminaryActivity: AppCompatActivity(),
                                    GeneralInfoFragment.OnAutomobileGeneralInfoFragmentListener,
                                    ItemsFragment.OnMotorcycleInventoryFragmentListener,
                                    PicturesFragment.PicturesFragmentListener,
                                    ObservationsFragment.ObservationsFragmentListener {

    /**
     * Read from the intent in onCreate; it decides which of the two toolbars is visible.
     */
    private lateinit var mInventoryType: InventoryType
    /**
     * Stays -1 when the intent carries no id; passed to openInventoryRequest whenever general info
     * is shown.
     */
    private var mInventoryRequestId = -1

    /**
     * The step fragment currently in contentFrame; the show methods check its type to decide
     * whether to reuse it.
     */
    private var mFragment: Fragment? = null

    /**
     * Created on first use; onBackPressed reads the current menu tab from it, while other methods
     * call inventoryViewModel() directly.
     */
    private val mInventoryLiveData by lazy {
        this.inventoryViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.automobile_inventory_activity)
        // Keeps the soft keyboard hidden when the activity opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // A missing extra or a value of another type makes this cast throw, so callers must put
        // EXTRA_INVENTORY_TYPE.
        mInventoryType = intent.getSerializableExtra(EXTRA_INVENTORY_TYPE) as InventoryType
        mInventoryRequestId = intent.getIntExtra(EXTRA_INVENTORY_REQUEST_ID, -1)
        val vehicleInventoryToolbar = findViewById<RelativeLayout>(R.id.viewVehicleToolbar)
        val motorcycleInventoryToolbar = findViewById<RelativeLayout>(R.id.viewMotorcycleToolbar)
        // Only these two types change visibility; any other type leaves both toolbars as the
        // layout defines them.
        if (mInventoryType == InventoryType.VEHICLE_INVENTORY) {
            vehicleInventoryToolbar.visibility = View.INVISIBLE
            motorcycleInventoryToolbar.visibility = View.VISIBLE
        }else if (mInventoryType == InventoryType.MOTORCYCLE_INVENTORY) {
            vehicleInventoryToolbar.visibility = View.VISIBLE
            motorcycleInventoryToolbar.visibility = View.INVISIBLE
        }

        //Adding Fragment
        mFragment = supportFragmentManager.findFragmentById(R.id.contentFrame)
        // After recreation the fragment manager still holds the earlier fragments, so the current
        // step and the menu are looked up instead of created; on first launch both lookups give
        // null.
        var fragmentMenu = supportFragmentManager.findFragmentById(R.id.contentFrameMenu) as MenuFragment?
        when(mFragment) {
            // First launch shows general info; a restored step fragment gets its step shown again,
            // which reuses it and attaches a new presenter, except observations, whose show method
            // always replaces the fragment.
            null -> showGeneralInfoUI()
            is PicturesFragment -> showPicturesUI()
            is ItemsFragment -> showItemsUI()
            is ObservationsFragment -> showObservationsUI()
            is GeneralInfoFragment -> showGeneralInfoUI()
        }
        // The menu fragment is added only once, but a presenter is created here each time, whether
        // the fragment is new or restored.
        if (fragmentMenu == null) {
            // Create the fragment
            fragmentMenu = addFragment(MenuFragment.newInstance(), R.id.contentFrameMenu) as MenuFragment
        }
        // Create the presenter
        MenuPresenter(fragmentMenu)
        // A non-null bundle means recreation; the cast needs a non-null InventoryRequest stored
        // under EXTRA_RESTORE_DATA by onSaveInstanceState.
        if (savedInstanceState != null) {
            // Restore the inventory request saved before rotation
            val inventoryRecovered = savedInstanceState
                    .getSerializable(EXTRA_RESTORE_DATA)
            inventoryViewModel().inventoryRequest = inventoryRecovered as InventoryRequest
        }
    }

    /*
        On rotation or other resource changes only the state saved in
        onSaveInstanceState survives, so the inventory request is kept
        in the bundle and recovered here.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Runs after onStart with the same bundle, so it sets again the request that onCreate
        // already restored.
        super.onRestoreInstanceState(savedInstanceState)
        // Restore the inventory request saved before rotation
        val inventoryRecovered = savedInstanceState
                .getSerializable(EXTRA_RESTORE_DATA)
        inventoryViewModel().inventoryRequest = inventoryRecovered as InventoryRequest
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the current request under EXTRA_RESTORE_DATA so it can be put back into the view
        // model once the activity is rebuilt.
        super.onSaveInstanceState(outState)
        // Save the inventory request
        val inventoryRecord = inventoryViewModel().inventoryRequest
        outState.putSerializable(EXTRA_RESTORE_DATA, inventoryRecord)
    }

    /**
     * Forward order is general info, items, pictures, observations; each back callback below
     * returns exactly one step.
     */
    override fun onAutomobileGeneralInfoContinueClicked() {
        showItemsUI()
    }

    override fun onMotorcycleInventoryBackClicked() {
        showGeneralInfoUI()
    }

    override fun onMotorcycleInventoryContinueClicked() {
        showPicturesUI()
    }

    override fun onPicturesBackClicked() {
        showItemsUI()
    }

    override fun onPicturesContinueClicked() {
        showObservationsUI()
    }

    override fun onObservationsBackClicked() {
        showPicturesUI()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back follows the current menu tab: with no tab yet or on GENERAL_INFO it closes the
        // activity, on later tabs it goes one step back, e.g. IMAGES shows items. Any other value
        // does nothing, and super is never called, so back is then swallowed.
        when(mInventoryLiveData.menuLiveData.value){
            null -> finish()
            TabType.GENERAL_INFO -> finish()
            TabType.VEHICLE_STATUS -> showGeneralInfoUI()
            TabType.IMAGES -> showItemsUI()
            TabType.OBSERVATIONS -> showPicturesUI()
            else -> {}
        }
    }

    fun showGeneralInfoUI() {
        // Reuses the fragment only if it is already general info; otherwise the one returned by
        // replaceFragment becomes mFragment.
        mFragment = when (mFragment) {
            is GeneralInfoFragment -> mFragment
            else -> replaceFragment(GeneralInfoFragment.newInstance(), R.id.contentFrame)
        }

        // A new presenter is built on every call, even for a reused fragment, with the subpoena,
        // color, agent and brand use cases and an open use case for mInventoryRequestId with the
        // PRELIMINARY source.
        GeneralInfoPresenter(mView = mFragment as GeneralInfoFragment,
                mErrorMessageFactory = errorMessageFactory(this),
                mGetSubpoena = getSubpoena(this),
                mSearchColor = searchColor(),
                mSearchAgent = searchAgent(this),
                mSearchBrand = searchBrand(),
                mInventoryPreliminaryViewModel = inventoryViewModel(),
                mOpenInventoryRequest = openInventoryRequest(mInventoryRequestId, InventoryRequestSource.PRELIMINARY),
                mPGApi = pgApi(this))
    }

    fun showPicturesUI() {
        mFragment = when (mFragment) {
            is PicturesFragment -> mFragment
            else -> replaceFragment(PicturesFragment.newInstance(), R.id.contentFrame)
        }

        // The pictures and items presenters need only their fragment and the view model.
        PicturesPresenter(mView = mFragment as PicturesFragment,
                mInventoryPreliminaryViewModel = inventoryViewModel())
    }

    private fun showItemsUI() {
        mFragment = when (mFragment) {
            is ItemsFragment -> mFragment
            else -> replaceFragment(ItemsFragment.newInstance(), R.id.contentFrame)
        }

        ItemsPresenter(mView = mFragment as ItemsFragment,
                mInventoryPreliminaryViewModel = inventoryViewModel())
    }

    private fun showObservationsUI() {
        // Unlike the other steps, this always puts in a new fragment, even when observations is
        // already shown, so the earlier fragment instance is dropped.
        mFragment = replaceFragment(ObservationsFragment.newInstance(), R.id.contentFrame)

        // The close use case gets the same PRELIMINARY source that general info uses when opening
        // the request.
        ObservationsPresenter(mView = mFragment as ObservationsFragment,
                mInventoryPreliminaryViewModel = inventoryViewModel(),
                mCloseInventoryRequest = closeInventoryRequest(InventoryRequestSource.PRELIMINARY),
                mErrorMessageFactory = errorMessageFactory(this))
    }

    companion object {

        /**
         * Intent key for the InventoryType that onCreate requires.
         */
        val EXTRA_INVENTORY_TYPE
                = "com.bridefen.patioysgruas.vehicleinventory.InventoryPreliminaryActivity.EXTRA_INVENTORY_TYPE"

        /**
         * Bundle key used only by this activity, for saving and restoring the request.
         */
        private val EXTRA_RESTORE_DATA = "InventoryPreliminaryActivity.EXTRA_RESTORE_DATA"

        /**
         * Intent key for the request id; when it is absent the id stays -1.
         */
        val EXTRA_INVENTORY_REQUEST_ID
            = "com.bridefen.patioysgruas.vehicleinventory.InventoryPreliminaryActivity.EXTRA_INVENTORY_REQUEST_ID"
    }
}
