/*
 * Runs the general-info step of a vehicle check-out. It shows the tow request data and a
 * zero-padded request id, lets the user pick color and brand in autocomplete fields whose
 * suggestions come from presenter searches, and lets the user pick vehicle class and service in
 * spinners. The presenter drives the screen through the View methods: it fills lists, preselects
 * values, toggles the loading dialog and reports errors. A continue click goes to the presenter,
 * and the host activity is told to move on only when the presenter calls showVehicleStatusUI.
 */
package com.bridefen.appolomovil.inventory.checkout.generalinfocheckout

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
import com.bridefen.appolomovil.databinding.GeneralInfoCheckoutFragBinding
import com.bridefen.appolomovil.inventory.checkout.InventoryCheckOutViewModel
import com.bridefen.appolomovil.inventory.domain.InventoryType
import com.bridefen.appolomovil.inventory.domain.TabCheckType

class GeneralInfoCheckOutFragment : BaseFragment<GeneralInfoCheckoutContract.Presenter>(),
    GeneralInfoCheckoutContract.View {

    /**
     * Each adapter is created on first read and is null if the fragment has no context at that
     * moment. Every show and select method, and every listener, goes through the `?.` calls, so
     * those steps do nothing while the adapter is null.
     */
    private val mColorAdapter by lazy { context?.let { ArrayAdapter<ColorType>(it, android.R.layout.simple_dropdown_item_1line) } }
    private val mVehiclesAdapter by lazy { context?.let { ArrayAdapter<VehicleClassType>(it, android.R.layout.simple_dropdown_item_1line) } }
    private val mBrandAdapter by lazy { context?.let { ArrayAdapter<BrandType>(it, android.R.layout.simple_dropdown_item_1line) } }
    private val mServiceAdapter by lazy { context?.let { ArrayAdapter<ServiceType>(it, android.R.layout.simple_dropdown_item_1line) } }

    private var _binding: GeneralInfoCheckoutFragBinding? = null
    /**
     * This throws if read before onCreateView has set _binding, so presenter callbacks that touch
     * views need the view to exist.
     */
    private val binding get() = _binding!!

    /**
     * Set in onAttach to the host activity and cleared in onDetach.
     */
    var mListener: OnAutomobileGeneralInfoFragmentListener? = null
    /**
     * Holds only the latest dialog, so hideLoadingTowRequestMessage dismisses just the one from
     * the most recent show call.
     */
    var mLoadingRequestDialog: ProgressDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = GeneralInfoCheckoutFragBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    /**
     * The only place these two values are read is the continue click; they reach the presenter as
     * the nullable brand and color.
     */
    private var mSelectedColor: ColorType? = null
    private var mSelectedBrand: BrandType? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Brand and color may be null because they are only set by a dropdown pick or a select
        // call. Without a selected item in both spinners the click stops here.
        binding.buttonContinue.setOnClickListener {
            mPresenter.onContinueClicked(
                brand = mSelectedBrand,
                color = mSelectedColor,
                selectedService = binding.gninfoly.spinnerServiceType.selectedItem as? ServiceType
                    ?: return@setOnClickListener,
                selectedVehicleType = binding.gninfoly.spinnerVehicleType.selectedItem as? VehicleClassType
                    ?: return@setOnClickListener
            )
        }

        binding.gninfoly.autocompleteTextViewColor.apply {

            setAdapter(mColorAdapter)

            // Every edit, including clearing the field, sends the full text to the presenter.
            // Only a dropdown pick or selectColorType sets mSelectedColor; an edit that leaves
            // other text drops it.
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {
                    mPresenter.onSearchColor(query = editable.toString())
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                    // Retyping the selected description after an edit does not restore the
                    // selection. For example, with "Red" selected, typing "Reds" clears it, and
                    // deleting back to "Red" leaves it null until a pick.
                    if (charSequence.toString() != mSelectedColor?.description) mSelectedColor = null
                }
            })

            // Takes the item at the clicked row of the adapter's current list, which the latest
            // search result has filled.
            setOnItemClickListener { _, _, i, _ ->
                mSelectedColor = mColorAdapter?.getItem(i)
            }
        }

        binding.gninfoly.autocompleteTextViewBrand.apply {

            setAdapter(mBrandAdapter)

            // Same rules as the color field: every edit is searched, and mSelectedBrand is set
            // only on a pick or selectBrandType.
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    mPresenter.onSearchBrand(query = editable.toString())
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                    if (charSequence.toString() != mSelectedBrand?.description) mSelectedBrand = null
                }
            })

            setOnItemClickListener { _, _, i, _ ->
                mSelectedBrand = mBrandAdapter?.getItem(i)
            }
        }

        // A spinner's selectedItem is null while its adapter is empty, so the continue click does
        // nothing until showVehicleTypes and showServiceTypes have supplied items.
        binding.gninfoly.spinnerVehicleType.adapter = mVehiclesAdapter

        binding.gninfoly.spinnerServiceType.adapter = mServiceAdapter

    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Uses the activity-scoped ViewModel, so other fragments of the same activity see
        // GENERAL_INFO as the active tab.
        val model = ViewModelProviders.of(requireActivity()).get(InventoryCheckOutViewModel::class.java)
        model.menuLiveData.value = TabCheckType.GENERAL_INFO
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a context that does not implement the listener fails at once with a
        // RuntimeException.
        if (context is OnAutomobileGeneralInfoFragmentListener)
            mListener = context as GeneralInfoCheckOutFragment.OnAutomobileGeneralInfoFragmentListener?
        else
            throw RuntimeException("$context must implement OnAutomobileGeneralInfoFragmentListener")
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun showVehicleStatusUI() {

        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard only when a view in the activity has focus, then hands control to the
        // host.
        if (activity?.currentFocus != null) imm.hideSoftInputFromWindow(
            activity?.currentFocus?.windowToken,
            0
        )

        mListener?.onAutomobileGeneralInfoContinueClicked()
    }

    override fun displayErrorMessage(message: String, closeActivity: Boolean) {
        // The dismiss listener runs on every dismissal, whether from the button or from back, so
        // closeActivity finishes the activity either way.
        AlertDialog.Builder(context).setTitle(R.string.warning).setMessage(message)
            .setPositiveButton(R.string.action_accept) { _, _ -> }
            .setOnDismissListener { if (closeActivity) activity?.finish() }.show()
    }

    override fun displayTowRequestInfo(towRequest: TowRequest) {
        binding.gninfoly.textViewTowLicensePlate.setText(towRequest.towPlate)
        // A missing immobilization plate or immobilization type is shown as "No reportado". A
        // missing parking passes null, which leaves the field empty.
        binding.gninfoly.textViewImmobilizationPlate.setText(
            towRequest.immobilizationPlate ?: "No reportado",
            TextView.BufferType.EDITABLE
        )
        binding.gninfoly.textViewParking.setText(towRequest.parking?.name)
        binding.gninfoly.textViewImmobilization.setText(towRequest.vehicleImmobilization?.immobilizationType?.description ?: "No reportado")
    }

    override fun showInventoryRequestId(inventoryRequestId: Int) {
        // Pads to seven digits, so 123 becomes "0000123".
        binding.gninfoly.textViewTowRequestId.setText(String.format("%07d", inventoryRequestId))
    }

    override fun showLoadingTowRequestMessage() {
        mLoadingRequestDialog = ProgressDialog.show(
            context,
            getString(R.string.loading_request),
            getString(R.string.wait_a_moment),
            true
        )
    }

    override fun selectInventoryType(inventoryType: InventoryType) {
        // Throws if the presenter calls this after onDetach has cleared mListener.
        mListener!!.onInventoryTypeFound(inventoryType)
    }

    override fun hideLoadingTowRequestMessage() {
        mLoadingRequestDialog?.dismiss()
    }

    override fun selectColorType(color: ColorType) {
        // Setting the text fires the watcher, which clears the old selection and searches the
        // description. mSelectedColor is therefore assigned last, so the watcher cannot undo it.
        showColorsFound(listOf(color))
        binding.gninfoly.autocompleteTextViewColor.setText(color.description)
        mSelectedColor = color
    }

    override fun selectBrandType(brand: BrandType) {
        // Uses the same order as selectColorType: the text is set first and the selection is
        // assigned after the watcher has run.
        showBrandsFound(listOf(brand))
        binding.gninfoly.autocompleteTextViewBrand.setText(brand.description)
        mSelectedBrand = brand
    }

    override fun selectServiceType(service: ServiceType) {
        mServiceAdapter?.let { adapter ->
            binding.gninfoly.spinnerServiceType.setSelection(adapter.getPosition(service))
        }
    }

    override fun selectVehicleType(vehicleClassType: VehicleClassType) {
        // Same rule as the service spinner: showVehicleTypes must have loaded an equal item first.
        mVehiclesAdapter?.let { adapter ->
            binding.gninfoly.spinnerVehicleType.setSelection(adapter.getPosition(vehicleClassType))
        }
    }

    override fun showColorsFound(colors: List<ColorType>) {
        // Replaces the whole suggestion list rather than appending to it. The other three show
        // methods work the same way.
        mColorAdapter?.clear()
        mColorAdapter?.addAll(colors)
        mColorAdapter?.notifyDataSetChanged()
    }

    override fun showVehicleTypes(vehicleClassTypes: List<VehicleClassType>) {
        mVehiclesAdapter?.clear()
        mVehiclesAdapter?.addAll(vehicleClassTypes)
        mVehiclesAdapter?.notifyDataSetChanged()
    }

    override fun showBrandsFound(brands: List<BrandType>) {
        mBrandAdapter?.clear()
        mBrandAdapter?.addAll(brands)
        mBrandAdapter?.notifyDataSetChanged()
    }

    override fun showServiceTypes(serviceTypes: List<ServiceType>) {
        mServiceAdapter?.clear()
        mServiceAdapter?.addAll(serviceTypes)
        mServiceAdapter?.notifyDataSetChanged()
    }

    override fun showMessageError(error: String) {
        // Unlike displayErrorMessage, this never closes the activity.
        AlertDialog.Builder(context).setTitle(R.string.title_error).setMessage(error)
            .setNegativeButton(R.string.action_accept) { _, _ -> }
            .setOnDismissListener { }.show()
    }

    /**
     * The host implements this. The continue callback follows showVehicleStatusUI, and
     * onInventoryTypeFound forwards what the presenter found.
     */
    interface OnAutomobileGeneralInfoFragmentListener {
        fun onAutomobileGeneralInfoContinueClicked()
        fun onInventoryTypeFound(inventoryType: InventoryType)
    }

    companion object {
        /**
         * Takes no arguments; all data arrives later through presenter calls.
         */
        fun newInstance(): GeneralInfoCheckOutFragment = GeneralInfoCheckOutFragment()
    }

}
