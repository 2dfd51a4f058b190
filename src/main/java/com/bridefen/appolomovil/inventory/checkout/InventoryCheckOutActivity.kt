/*
 * Runs the check-out flow in one activity. It swaps four step fragments in a single content frame,
 * in the order general info, items, pictures, observations, and keeps a menu fragment in its own
 * frame. Each step change goes through a show method. That method reuses the current fragment when
 * it already has the wanted type, otherwise replaces it, and then builds a fresh presenter for it.
 * Every presenter gets the same activity-scoped view model, which also holds the current tab that
 * back navigation reads.
 */
package com.bridefen.appolomovil.inventory.checkout

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.InventoryEvidenceType
import com.bridefen.appolomovil.databinding.AutomobileInventoryActivityBinding
import com.bridefen.appolomovil.inventory.checkout.InventoryCheckOutViewModel.Companion.inventoryCheckOutViewModel
import com.bridefen.appolomovil.inventory.checkout.generalinfocheckout.GeneralInfoCheckOutFragment
import com.bridefen.appolomovil.inventory.checkout.generalinfocheckout.GeneralInfoCheckoutPresenter
import com.bridefen.appolomovil.inventory.checkout.itemscheckout.ItemsCheckOutFragment
import com.bridefen.appolomovil.inventory.checkout.itemscheckout.ItemsCheckOutPresenter
import com.bridefen.appolomovil.inventory.checkout.menucheckout.MenuCheckOutFragment
import com.bridefen.appolomovil.inventory.checkout.menucheckout.MenuCheckOutPresenter
import com.bridefen.appolomovil.inventory.checkout.observationscheckout.ObservationsCheckOutFragment
import com.bridefen.appolomovil.inventory.checkout.observationscheckout.ObservationsCheckOutPresenter
import com.bridefen.appolomovil.inventory.checkout.picturescheckout.PicturesCheckOutFragment
import com.bridefen.appolomovil.inventory.checkout.picturescheckout.PicturesCheckOutPresenter
import com.bridefen.appolomovil.inventory.domain.InventoryRequestSource
import com.bridefen.appolomovil.inventory.domain.InventoryType
import com.bridefen.appolomovil.inventory.domain.TabCheckType
import com.bridefen.appolomovil.inventory.domain.usecase.CloseInventoryRequest.Companion.closeInventoryRequest
import com.bridefen.appolomovil.inventory.domain.usecase.DownloadEvidenceFile.Companion.downloadFile
import com.bridefen.appolomovil.inventory.domain.usecase.OpenInventoryRequest
import com.bridefen.appolomovil.inventory.domain.usecase.SearchBrand.Companion.searchBrand
import com.bridefen.appolomovil.inventory.domain.usecase.SearchColor.Companion.searchColor
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory.Companion.errorMessageFactory
import com.bridefen.appolomovil.utils.extensions.addFragment
import com.bridefen.appolomovil.utils.extensions.findFragment
import com.bridefen.appolomovil.utils.extensions.replaceFragment

/**
 * Implements the step fragments' listener interfaces so their continue and back clicks drive
 * navigation between the steps.
 */
class InventoryCheckOutActivity : AppCompatActivity(), GeneralInfoCheckOutFragment.OnAutomobileGeneralInfoFragmentListener,
        ItemsCheckOutFragment.OnMotorcycleInventoryFragmentListener, PicturesCheckOutFragment.PicturesFragmentListener, ObservationsCheckOutFragment.ObservationsFragmentListener {

    private lateinit var binding: AutomobileInventoryActivityBinding

    /**
     * The step fragment currently in contentFrame; each show method reads it to choose between
     * reuse and replacement, then stores the result.
     */
    private var mFragment: Fragment? = null
    /**
     * Set only by onInventoryTypeFound; as a lateinit field, reading it before that call throws.
     */
    private lateinit var mInventoryType: InventoryType
    /**
     * Same instance that each inventoryCheckOutViewModel() call in this class returns, since the
     * provider keeps one view model per activity.
     */
    private val mInventoryCheckViewModel by lazy { inventoryCheckOutViewModel() }
    /**
     * Taken from the launching intent; stays -1 when the extra is absent.
     */
    private var mInventoryRequestId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AutomobileInventoryActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Non-null when a fragment is already attached to contentFrame, such as after the activity
        // is recreated, so the matching step is restored instead of restarting at general info.
        mFragment = findFragment(R.id.contentFrame)
        // The menu fragment is added only when none is present, so a recreated activity does not
        // get a second one.
        var fragmentMenu = findFragment(R.id.contentFrameMenu) as MenuCheckOutFragment?
        if (fragmentMenu == null) {
            fragmentMenu = addFragment(MenuCheckOutFragment.newInstance(), R.id.contentFrameMenu) as MenuCheckOutFragment
        }

        // Must be read before any show method runs, because showGeneralInfoUI passes it to
        // OpenInventoryRequest.
        mInventoryRequestId = intent.getIntExtra(EXTRA_INVENTORY_REQUEST_ID, -1)

        // With no fragment yet the flow starts at general info; otherwise the existing fragment's
        // type picks the step, and a fragment of any other type leaves contentFrame untouched with
        // no presenter attached.
        if (mFragment == null) {
            showGeneralInfoUI()
        } else if (mFragment is PicturesCheckOutFragment) {
            showPicturesUI()
        } else if (mFragment is ItemsCheckOutFragment) {
            showItemsCheckUI()
        } else if (mFragment is ObservationsCheckOutFragment) {
            showObservationsUI(this)
        } else if (mFragment is GeneralInfoCheckOutFragment) {
            showGeneralInfoUI()
        }
        // The menu presenter is built on every onCreate, whether the menu fragment was found or
        // newly added.
        MenuCheckOutPresenter(fragmentMenu)

    }

    /**
     * The continue and back callbacks move one step forward or back along general info, items,
     * pictures, observations.
     */
    override fun onAutomobileGeneralInfoContinueClicked() {
        showItemsCheckUI()
    }

    override fun onMotorcycleInventoryBackClicked() {
        showGeneralInfoUI()
    }

    override fun onMotorcycleInventoryContinueClicked() {
        showPicturesUI()
    }

    override fun onPicturesBackClicked() {
        showItemsCheckUI()
    }

    override fun onPicturesContinueClicked() {
        showObservationsUI(this)
    }

    override fun onObservationsBackClicked() {
        showPicturesUI()
    }

    private fun showGeneralInfoUI() {
        mFragment = mFragment as? GeneralInfoCheckOutFragment
            ?: replaceFragment(GeneralInfoCheckOutFragment.newInstance(), R.id.contentFrame)
        // The presenter opens the request for mInventoryRequestId with CHECK_OUT as source, so a
        // launch without the extra passes -1.
        GeneralInfoCheckoutPresenter(mFragment as GeneralInfoCheckOutFragment,
                inventoryCheckOutViewModel(),
                OpenInventoryRequest.openInventoryRequest(this, mInventoryRequestId, InventoryRequestSource.CHECK_OUT),
                errorMessageFactory(this),
                searchColor(),
                searchBrand())
    }

    /**
     * Back steps to the tab before the one in menuLiveData; for example IMAGES returns to the
     * items step, while GENERAL_INFO or a value not yet set closes the activity.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        when (mInventoryCheckViewModel.menuLiveData.value) {
            TabCheckType.VEHICLE_STATUS -> showGeneralInfoUI()
            TabCheckType.IMAGES -> showItemsCheckUI()
            TabCheckType.OBSERVATIONS -> showPicturesUI()
            TabCheckType.GENERAL_INFO -> finish()
            null -> finish()
        }
    }

    fun showPicturesUI() {
        mFragment = mFragment as? PicturesCheckOutFragment
                ?: replaceFragment(PicturesCheckOutFragment.newInstance(), R.id.contentFrame)
        // Two download use cases are passed, one for video evidence and one for photo evidence.
        PicturesCheckOutPresenter(mFragment as PicturesCheckOutFragment, inventoryCheckOutViewModel(), downloadFile(InventoryEvidenceType.VIDEO),
                downloadFile(InventoryEvidenceType.PHOTO), errorMessageFactory(this))
    }

    fun showItemsCheckUI() {
        mFragment = mFragment as? ItemsCheckOutFragment
                ?: replaceFragment(ItemsCheckOutFragment.newInstance(), R.id.contentFrame)
        ItemsCheckOutPresenter(mFragment as ItemsCheckOutFragment, inventoryCheckOutViewModel())
    }

    /**
     * Shows one of the two toolbars and hides the other depending on the reported type; a type
     * other than these two changes neither.
     */
    override fun onInventoryTypeFound(inventoryType: InventoryType) {
        mInventoryType = inventoryType
        if (inventoryType == InventoryType.VEHICLE_INVENTORY) {
            binding.viewVehicleToolbar.visibility = View.INVISIBLE
            binding.viewMotorcycleToolbar.visibility = View.VISIBLE
        } else if (mInventoryType == InventoryType.MOTORCYCLE_INVENTORY) {
            binding.viewVehicleToolbar.visibility = View.VISIBLE
            binding.viewMotorcycleToolbar.visibility = View.INVISIBLE
        }
    }

    companion object {
        /**
         * Key under which the launcher passes the request id that onCreate reads.
         */
        val EXTRA_INVENTORY_REQUEST_ID = "com.bridefen.appolomovil.inventorycheck.InventoryCheckOutActivity.EXTRA_INVENTORY_REQUEST_ID"
    }

    /**
     * Works on the activity passed in rather than on this; both callers in this class pass this.
     */
    fun showObservationsUI(inventoryCheckOutActivity: InventoryCheckOutActivity) {
        inventoryCheckOutActivity.mFragment = inventoryCheckOutActivity.mFragment as? ObservationsCheckOutFragment
                ?: inventoryCheckOutActivity.replaceFragment(ObservationsCheckOutFragment.newInstance(), R.id.contentFrame)
        // The observations presenter gets a close-request use case with CHECK_OUT as source.
        ObservationsCheckOutPresenter(inventoryCheckOutActivity.mFragment as ObservationsCheckOutFragment, inventoryCheckOutViewModel(), closeInventoryRequest(InventoryRequestSource.CHECK_OUT), errorMessageFactory(inventoryCheckOutActivity))
    }

}
