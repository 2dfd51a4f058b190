/*
 * Shows the general-information form for a vehicle check-in and passes what the user enters to a
 * presenter. The presenter fills the dropdowns and spinners through the show and select view
 * methods. Text typed in the color and brand boxes is forwarded to it as searches, while the
 * chosen brand and color are kept in fields that text watchers clear when the shown text stops
 * matching. Continue hands the collected values to the presenter, and showVehicleStatusUI passes
 * control to the host activity through the listener interface. The host must implement that
 * listener, and the view binding exists only between onCreateView and onDestroyView.
 */
package com.bridefen.appolomovil.inventory.checkin.generalinfocheckin

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.BrandType
import com.bridefen.appolomovil.data.ColorType
import com.bridefen.appolomovil.data.ServiceType
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.VehicleClassType
import com.bridefen.appolomovil.databinding.GeneralInfoCheckFragBinding
import com.bridefen.appolomovil.inventory.checkin.InventoryCheckInViewModel
import com.bridefen.appolomovil.inventory.domain.InventoryType
import com.bridefen.appolomovil.inventory.domain.TabCheckType

class GeneralInfoCheckInFragment : BaseFragment<GeneralInfoCheckInContract.Presenter>(),
    GeneralInfoCheckInContract.View {

    companion object {
        fun newInstance() = GeneralInfoCheckInFragment()
    }

    private var _binding: GeneralInfoCheckFragBinding? = null
    /**
     * Each adapter is built from the context on first use. If that first use happens while the
     * fragment is detached, the lazy value is cached as null, and every later call on that adapter
     * through the safe calls does nothing.
     */
    private val mColorAdapter by lazy {
        context?.run {
            ArrayAdapter<ColorType>(
                this,
                android.R.layout.simple_dropdown_item_1line
            )
        }
    }
    private val mVehiclesAdapter by lazy {
        context?.run {
            ArrayAdapter<VehicleClassType>(
                this,
                android.R.layout.simple_dropdown_item_1line
            )
        }
    }
    private val mBrandAdapter by lazy {
        context?.run {
            ArrayAdapter<BrandType>(
                this,
                android.R.layout.simple_dropdown_item_1line
            )
        }
    }
    private val mServiceAdapter by lazy {
        context?.run {
            ArrayAdapter<ServiceType>(
                this,
                android.R.layout.simple_dropdown_item_1line
            )
        }
    }
    private var mSelectedBrand: BrandType? = null
    private var mSelectedColor: ColorType? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so view methods are only valid
     * while the view exists.
     */
    private val binding get() = _binding!!
    var mListener: OnAutomobileGeneralInfoFragmentListener? = null
    var mLoadingRequestDialog: ProgressDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = GeneralInfoCheckFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; any later binding access throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonContinue.setOnClickListener {
            // selectedItem is null while the spinner has no items; the click then stops here.
            val selectedService: ServiceType = binding.generalInfoCheck.spinnerServiceType.selectedItem as? ServiceType
                ?: return@setOnClickListener
            val selectedVehicleType: VehicleClassType = binding.generalInfoCheck.spinnerVehicleType.selectedItem as? VehicleClassType
                ?: return@setOnClickListener
            val immobilizationPlate: String = binding.generalInfoCheck.editTextImmobilizationPlate.text.toString()

            // Brand and color are null unless a suggestion was picked or set by the presenter and
            // the text still shows it. Typing free text alone does not set them.
            mPresenter.onContinueClicked(
                mSelectedBrand,
                mSelectedColor,
                selectedService,
                selectedVehicleType,
                immobilizationPlate
            )
        }

        binding.generalInfoCheck.autocompleteTextViewColor.run {
            setAdapter(mColorAdapter)
            addTextChangedListener(object : TextWatcher {
                // Runs for every change, including setText from selectColorType, so each of those
                // also starts a color search with the full current text.
                override fun afterTextChanged(s: Editable) = mPresenter.onSearchColor(s.toString())
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Compares the whole text with the selected color's description. For example,
                    // after picking a color whose description is Rojo, typing one more letter
                    // makes the text Rojox, and the selection is cleared.
                    if (s.toString() != mSelectedColor?.description) mSelectedColor = null
                }
            })
            // Only a suggestion click records a color. An edit that leaves other text drops the
            // selection.
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                mSelectedColor = mColorAdapter?.getItem(position)
            }
        }

        binding.generalInfoCheck.autocompleteTextViewBrand.run {
            setAdapter(mBrandAdapter)
            addTextChangedListener(object : TextWatcher {
                // Brand text works like color: each change is sent to the presenter as a search.
                override fun afterTextChanged(s: Editable?) = mPresenter.onSearchBrand(s.toString())
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Clears the brand selection as soon as the text no longer equals the selected
                    // brand's description.
                    if (s.toString() != mSelectedBrand?.description) mSelectedBrand = null
                }
            })
            // The position refers to the adapter's current contents, so the item is read at click
            // time, before a later search can replace the list.
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                mSelectedBrand = mBrandAdapter?.getItem(position)
            }
        }

        // The spinners share these adapters with showVehicleTypes and showServiceTypes, which
        // replace their contents in place.
        binding.generalInfoCheck.spinnerVehicleType.adapter = mVehiclesAdapter
        binding.generalInfoCheck.spinnerServiceType.adapter = mServiceAdapter
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to the activity, so every fragment of that activity gets the
        // same instance and the same menuLiveData.
        val model = activity?.run {
            ViewModelProviders.of(this).get(InventoryCheckInViewModel::class.java)
        }
        // Throws if the fragment has no activity here; otherwise publishes GENERAL_INFO as the
        // active tab.
        model!!.menuLiveData.value = TabCheckType.GENERAL_INFO
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement the listener fails right away instead of on
        // the first callback.
        if (context is OnAutomobileGeneralInfoFragmentListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnAutomobileGeneralInfoFragmentListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun showVehicleStatusUI() {
        // The keyboard is hidden only when some view holds focus, since its window token is needed
        // to close it.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (activity?.currentFocus != null) {
            imm.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, 0)
        }
        mListener?.onAutomobileGeneralInfoContinueClicked()
    }

    /**
     * With closeActivity set, the activity finishes on any dismissal of the dialog, whether by the
     * button or by back.
     */
    override fun displayErrorMessage(message: String, closeActivity: Boolean) {
        AlertDialog.Builder(context).setTitle(R.string.warning)
            .setMessage(message)
            .setPositiveButton(
                R.string.action_accept
            ) { dialogInterface, i -> }
            .setOnDismissListener {
                if (closeActivity) {
                    activity?.finish()
                }
            }
            .show()
    }

    override fun displayTowRequestInfo(towRequest: TowRequest) {
        binding.generalInfoCheck.run {
            textViewTowLicensePlate.text = towRequest.towPlate
            // The field stays editable, and whatever text it holds, this default included, is what
            // Continue reads as the immobilization plate.
            editTextImmobilizationPlate.setText( towRequest.immobilizationPlate ?: "No reportado", TextView.BufferType.EDITABLE)
            textViewParking.text = towRequest.parking?.name
            textViewImmobilization.text = towRequest.vehicleImmobilization?.immobilizationType?.description ?: "No reportado"
        }
    }

    override fun showInventoryRequestId(inventoryRequestId: Int) {
        // Pads with zeros to seven digits, for example 42 becomes 0000042, while longer numbers
        // keep all their digits.
        binding.generalInfoCheck.textViewTowRequestId.text = String.format("%07d", inventoryRequestId)
    }

    override fun showLoadingTowRequestMessage() {
        // The dialog is indeterminate and kept in a field so hideLoadingTowRequestMessage can
        // dismiss it.
        mLoadingRequestDialog = ProgressDialog.show( context, getString(R.string.loading_request), getString(R.string.wait_a_moment), true )
    }

    override fun selectInventoryType(inventoryType: InventoryType) {
        // Throws if called after onDetach has cleared the listener.
        mListener!!.onInventoryTypeFound(inventoryType)
    }

    override fun hideLoadingTowRequestMessage() {
        mLoadingRequestDialog?.dismiss()
    }

    /**
     * Loads the adapter with only this color and then sets the text. The watcher may clear the old
     * selection and starts a search before the new color is stored below.
     */
    override fun selectColorType(color: ColorType) {
        showColorsFound(listOf(color))
        binding.generalInfoCheck.autocompleteTextViewColor.setText(color.description)
        mSelectedColor = color
    }

    /**
     * Same order as selectColorType: load the adapter with the one brand, set the text, then store
     * the selection.
     */
    override fun selectBrandType(brand: BrandType) {
        showBrandsFound(listOf(brand))
        binding.generalInfoCheck.autocompleteTextViewBrand.setText(brand.description)
        mSelectedBrand = brand
    }

    /**
     * getPosition matches the service by equals against the items loaded by showServiceTypes, so
     * those must be loaded first.
     */
    override fun selectServiceType(service: ServiceType) {
        mServiceAdapter?.let { adapter ->
            binding.generalInfoCheck.spinnerServiceType.setSelection(adapter.getPosition(service))
        }
    }

    /**
     * The vehicle type is matched against the items loaded by showVehicleTypes, so those must be
     * loaded first.
     */
    override fun selectVehicleType(vehicleClassType: VehicleClassType) {
        mVehiclesAdapter?.let { adapter ->
            binding.generalInfoCheck.spinnerVehicleType.setSelection(adapter.getPosition(vehicleClassType))
        }
    }

    /**
     * Replaces the suggestions with the given list. An empty list leaves the dropdown with nothing
     * to offer.
     */
    override fun showColorsFound(colors: List<ColorType>) {
        mColorAdapter?.apply {
            clear()
            addAll(colors)
            notifyDataSetChanged()
        }
    }

    override fun showVehicleTypes(vehicleClassTypes: List<VehicleClassType>) {
        mVehiclesAdapter?.apply {
            clear()
            addAll(vehicleClassTypes)
            notifyDataSetChanged()
        }
    }

    override fun showBrandsFound(brands: List<BrandType>) {
        mBrandAdapter?.apply {
            clear()
            addAll(brands)
            notifyDataSetChanged()
        }
    }

    override fun showServiceTypes(serviceTypes: List<ServiceType>) {
        mServiceAdapter?.apply {
            clear()
            addAll(serviceTypes)
            notifyDataSetChanged()
        }
    }

    /**
     * Unlike displayErrorMessage, dismissing this dialog never finishes the activity.
     */
    override fun showMessageError(error: String) {
        AlertDialog.Builder(context).setTitle(R.string.title_error)
            .setMessage(error)
            .setNegativeButton(
                R.string.action_accept
            ) { dialogInterface, i -> }
            .setOnDismissListener {}
            .show()
    }

    /**
     * Implemented by the host activity: one call reports the inventory type found, the other
     * signals that the user continued.
     */
    interface OnAutomobileGeneralInfoFragmentListener {
        fun onInventoryTypeFound(inventoryType: InventoryType)
        fun onAutomobileGeneralInfoContinueClicked()
    }
}
