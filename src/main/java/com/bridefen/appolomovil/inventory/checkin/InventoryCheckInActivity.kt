/*
 * Hosts a step-by-step check-in flow: a menu fragment stays in contentFrameMenu while one step
 * fragment at a time fills contentFrame, in the order general info, items, pictures, observations.
 * Each step's fragment reports continue or back clicks through its listener interface. The
 * activity answers by swapping the content fragment and building a new presenter wired to that
 * fragment, the view model and the step's use cases. mFragment tracks the current step so a step
 * already on screen is reused rather than replaced.
 */
package com.bridefen.appolomovil.inventory.checkin

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.InventoryEvidenceType
import com.bridefen.appolomovil.databinding.AutomobileInventoryActivityBinding
import com.bridefen.appolomovil.inventory.checkin.InventoryCheckInViewModel.Companion.inventoryCheckViewModel
import com.bridefen.appolomovil.inventory.checkin.generalinfocheckin.GeneralInfoCheckInContract
import com.bridefen.appolomovil.inventory.checkin.generalinfocheckin.GeneralInfoCheckInFragment
import com.bridefen.appolomovil.inventory.checkin.generalinfocheckin.GeneralInfoCheckInPresenter
import com.bridefen.appolomovil.inventory.checkin.itemscheckin.ItemsCheckInContract
import com.bridefen.appolomovil.inventory.checkin.itemscheckin.ItemsCheckInFragment
import com.bridefen.appolomovil.inventory.checkin.itemscheckin.ItemsCheckInPresenter
import com.bridefen.appolomovil.inventory.checkin.menucheckin.MenuCheckInContract
import com.bridefen.appolomovil.inventory.checkin.menucheckin.MenuCheckInFragment
import com.bridefen.appolomovil.inventory.checkin.menucheckin.MenuCheckInPresenter
import com.bridefen.appolomovil.inventory.checkin.observationscheckin.ObservationsCheckInContract
import com.bridefen.appolomovil.inventory.checkin.observationscheckin.ObservationsCheckInFragment
import com.bridefen.appolomovil.inventory.checkin.observationscheckin.ObservationsCheckInPresenter
import com.bridefen.appolomovil.inventory.checkin.picturescheckin.PicturesCheckInContract
import com.bridefen.appolomovil.inventory.checkin.picturescheckin.PicturesCheckInFragment
import com.bridefen.appolomovil.inventory.checkin.picturescheckin.PicturesCheckInPresenter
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

class InventoryCheckInActivity(
) : AppCompatActivity(),
    GeneralInfoCheckInFragment.OnAutomobileGeneralInfoFragmentListener,
    ItemsCheckInFragment.OnMotorcycleInventoryFragmentListener,
    PicturesCheckInFragment.PicturesFragmentListener,
    ObservationsCheckInFragment.ObservationsFragmentListener {
    /**
     * The fragment currently in contentFrame; each show method uses it to decide whether to
     * replace or reuse.
     */
    private var mFragment: Fragment? = null
    /**
     * Built lazily on first access, which is onBackPressed; the show methods call
     * inventoryCheckViewModel() themselves instead of using this field.
     */
    private val mInventoryCheckViewModel: InventoryCheckInViewModel by lazy {
        inventoryCheckViewModel()
    }

    private lateinit var binding: AutomobileInventoryActivityBinding
    private lateinit var mInventoryType: InventoryType
    /**
     * Stays -1 until onCreate reads the intent; -1 also means the launching intent carried no id.
     */
    private var mInventoryRequestId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AutomobileInventoryActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // After recreation the fragment manager has already restored the step fragment, so this
        // picks it up instead of leaving mFragment null.
        mFragment = findFragment(R.id.contentFrame)
        var menuFragment = findFragment<MenuCheckInFragment>(R.id.contentFrameMenu)
        // Adds the menu only on a fresh start, so a menu restored from saved state is not
        // duplicated.
        if(menuFragment == null) {
            menuFragment = addFragment(MenuCheckInFragment.newInstance(), R.id.contentFrameMenu)
        }
        // Read before the step dispatch below, because showGeneralInfoUI passes this id to
        // OpenInventoryRequest.
        mInventoryRequestId = intent.getIntExtra(EXTRA_INVENTORY_REQUEST_ID, -1)
        // Rebuilds a presenter for whichever step was restored; with no restored fragment, for
        // example on first launch, the flow starts at general info.
        mFragment.also {
            when {
                it == null -> showGeneralInfoUI()
                it is PicturesCheckInFragment -> showPicturesUI()
                it is ItemsCheckInFragment -> showItemsCheckUI()
                it is ObservationsCheckInFragment -> showObservationsUI(this)
                it is GeneralInfoCheckInFragment -> showGeneralInfoUI()
            }
        }
        // The menu presenter is created on every onCreate, including after recreation, so the
        // restored menu fragment gets a presenter again.
        val menuView: MenuCheckInContract.View = menuFragment as MenuCheckInFragment
        MenuCheckInPresenter(
            menuView
        )
    }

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

    /**
     * Example: if contentFrame shows the items step, a new GeneralInfoCheckInFragment replaces it;
     * if it already shows general info, that fragment is kept. Either way a new presenter is built
     * for it.
     */
    private fun showGeneralInfoUI() {
        mFragment = if (mFragment !is GeneralInfoCheckInFragment)
            replaceFragment(
                GeneralInfoCheckInFragment.newInstance(),
                R.id.contentFrame
            )
        else mFragment
        // The cast cannot fail, because the branch above guarantees mFragment is a
        // GeneralInfoCheckInFragment.
        val view: GeneralInfoCheckInContract.View =
            mFragment as GeneralInfoCheckInFragment
        val model = inventoryCheckViewModel()
        val useCase = OpenInventoryRequest.openInventoryRequest(
            this,
            mInventoryRequestId,
            InventoryRequestSource.CHECK_IN
        )
        val resourceProvider = errorMessageFactory(this)
        val colorUseCase = searchColor()
        val brandUseCase = searchBrand()
        // The presenter is not stored by the activity; its constructor is called only to wire it
        // to the view.
        GeneralInfoCheckInPresenter(
            view,
            model,
            useCase,
            resourceProvider,
            colorUseCase,
            brandUseCase
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back steps one tab earlier based on the menu's current tab. For example, IMAGES goes
        // back to the items step. GENERAL_INFO or no value yet closes the activity, and any other
        // tab does nothing.
        when (mInventoryCheckViewModel.menuLiveData.value) {
            TabCheckType.VEHICLE_STATUS -> showGeneralInfoUI()
            TabCheckType.IMAGES -> showItemsCheckUI()
            TabCheckType.OBSERVATIONS -> showPicturesUI()
            TabCheckType.GENERAL_INFO, null -> finish()
            else -> {}
        }
    }

    /**
     * Follows the same replace-or-reuse pattern as showGeneralInfoUI. It builds one download use
     * case for video evidence and one for photo evidence.
     */
    fun showPicturesUI() {
        mFragment = if (mFragment !is PicturesCheckInFragment)
            replaceFragment(
                PicturesCheckInFragment.newInstance(),
                R.id.contentFrame
            )
        else mFragment
        val view: PicturesCheckInContract.View = mFragment as PicturesCheckInFragment
        val model = inventoryCheckViewModel()
        val useCase = downloadFile(InventoryEvidenceType.VIDEO)
        val photoUseCase =
            downloadFile(InventoryEvidenceType.PHOTO)
        val resourceProvider = errorMessageFactory(this)
        PicturesCheckInPresenter(
            view,
            model,
            useCase,
            photoUseCase,
            resourceProvider
        )
    }

    /**
     * The items step needs only the view model, so its presenter gets no use cases.
     */
    fun showItemsCheckUI() {
        mFragment = if (mFragment !is ItemsCheckInFragment)
            replaceFragment(
                ItemsCheckInFragment.newInstance(),
                R.id.contentFrame
            )
        else mFragment
        val view: ItemsCheckInContract.View = mFragment as ItemsCheckInFragment
        val model = inventoryCheckViewModel()
        ItemsCheckInPresenter(
            view,
            model
        )
    }

    /**
     * Toggles between the two toolbars with INVISIBLE, which keeps the hidden one's layout space.
     * Inventory types other than these two leave both visibilities unchanged.
     */
    override fun onInventoryTypeFound(inventoryType: InventoryType) {
        mInventoryType = inventoryType
        if (mInventoryType == InventoryType.VEHICLE_INVENTORY) {
            binding.viewVehicleToolbar.visibility = View.INVISIBLE
            binding.viewMotorcycleToolbar.visibility = View.VISIBLE
        } else if (mInventoryType == InventoryType.MOTORCYCLE_INVENTORY) {
            binding.viewVehicleToolbar.visibility = View.VISIBLE
            binding.viewMotorcycleToolbar.visibility = View.INVISIBLE
        }
    }

    /**
     * Works on the activity passed in rather than on this; both callers pass this. The view model
     * still comes from this activity's inventoryCheckViewModel().
     */
    fun showObservationsUI(inventoryCheckInActivity: InventoryCheckInActivity) {
        inventoryCheckInActivity.mFragment =
            if (inventoryCheckInActivity.mFragment !is ObservationsCheckInFragment)
                inventoryCheckInActivity.replaceFragment(
                    ObservationsCheckInFragment.newInstance(),
                    R.id.contentFrame
                )
            else inventoryCheckInActivity.mFragment
        val view: ObservationsCheckInContract.View =
            inventoryCheckInActivity.mFragment as ObservationsCheckInFragment
        val model = inventoryCheckViewModel()
        // The closing use case is tied to the check-in source, matching the CHECK_IN source the
        // general info step uses to open the request.
        val useCase = closeInventoryRequest(
            InventoryRequestSource.CHECK_IN
        )
        val resourceProvider = errorMessageFactory(inventoryCheckInActivity)
        ObservationsCheckInPresenter(
            view,
            model,
            useCase,
            resourceProvider
        )
    }

    companion object {
        /**
         * The intent key under which callers put the inventory request id; onCreate reads it with
         * -1 as the default.
         */
        val EXTRA_INVENTORY_REQUEST_ID =
            "com.bridefen.appolomovil.inventorycheck.InventoryCheckInActivity.EXTRA_INVENTORY_REQUEST_ID"
    }
}
