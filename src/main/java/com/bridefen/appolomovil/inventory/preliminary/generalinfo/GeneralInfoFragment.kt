/*
 * Collects the general data for a tow inventory: license plate, color, brand, vehicle class,
 * service type and the immobilization reason, with an accident or subpoena number. The presenter
 * fills the dropdowns through the View callbacks (show*, select*, set*), and the fragment sends it
 * search text, vehicle class changes and the validated continue click. showRequestInfo and
 * setAccidentText store preload values that the immobilization spinner listener writes into the
 * accident or subpoena fields when position 1 or 2 is picked. onViewCreated reads the session
 * preferences and then builds a separate Retrofit client that fetches the allowed subpoena number
 * range into minComparendo and maxComparendo, which the continue check uses. showVehicleStatusUI
 * hands control to the host activity through the listener captured in onAttach.
 */
package com.bridefen.appolomovil.inventory.preliminary.generalinfo

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.MainThread
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProviders

import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.BuildConfig
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.Agent
import com.bridefen.appolomovil.data.BrandType
import com.bridefen.appolomovil.data.ColorType
import com.bridefen.appolomovil.data.ImmobilizationType
import com.bridefen.appolomovil.data.ServiceType
import com.bridefen.appolomovil.data.Subpoena
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.VehicleClassType
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.databinding.GeneralInfoFragBinding
import com.bridefen.appolomovil.inventory.domain.TabType
import com.bridefen.appolomovil.inventory.preliminary.InventoryPreliminaryViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * mPresenter, inherited from BaseFragment, receives every user action here. The contract View
 * methods below are how it pushes data and navigation back into this screen.
 */
class GeneralInfoFragment : BaseFragment<GeneralInfoContract.Presenter>(), GeneralInfoContract.View {

  /**
   * onAttach requires the host context to implement this interface and throws otherwise.
   * showVehicleStatusUI uses it to move the flow past this screen.
   */
  interface OnAutomobileGeneralInfoFragmentListener {

    /**
     * Called when user taps on continue button
     */
    fun onAutomobileGeneralInfoContinueClicked()
  }

  /**
   * Set in onCreateView. The binding getter below unwraps it with !!, so any view access before
   * onCreateView throws.
   */
  private var _binding: GeneralInfoFragBinding? = null
  private lateinit var pgApi: PGApi
  /**
   * lateinit, assigned in onViewCreated just before llamadoApi. llamadoApi passes it to
   * AuthInterceptor, so calling llamadoApi earlier would throw.
   */
  lateinit var mSharedPreferences: SharedPreferences
  private var subpoenaNumberValue: String? = null // Valor a precargar
  /**
   * Written by setAccidentText and showRequestInfo. Read back into the accident field each time
   * the immobilization spinner moves to position 1, so switching away and back restores it.
   */
  private var accidentValue: String? = null // Valor a precargar
  var numeroAccidente: String? = null
  /**
   * Subpoena id taken from the loaded tow request. When position 2 is selected it is matched by id
   * against the subpoena adapter's items.
   */
  private var idComparendoPrecargado: Long? = null

  private val binding get() = _binding!!

  companion object {
    fun newInstance() = GeneralInfoFragment()
  }

  var mListener: OnAutomobileGeneralInfoFragmentListener? = null

  /**
   * Color Adapter
   */
  private val mColorAdapter: ArrayAdapter<ColorType>? by lazy {
    // Each nullable adapter is created on first access and stays null if no context is attached at
    // that moment. The first access happens in onViewCreated, where a context is present.
    context?.let {
      ArrayAdapter<ColorType>(
        it,
        android.R.layout.simple_dropdown_item_1line
      )
    }
  }

  /**
   * Agent Adapter
   */
  private val mAgentAdapter: ArrayAdapter<Agent>? by lazy {
    context?.let {
      ArrayAdapter<Agent>(
        it,
        android.R.layout.simple_dropdown_item_1line
      )
    }
  }

  /**
   * ImmobilizationReasonType Adapter
   */
  private val mImmobilizationAdapter: ArrayAdapter<ImmobilizationType>? by lazy {
    context?.let {
      ArrayAdapter<ImmobilizationType>(
        it,
        android.R.layout.simple_dropdown_item_1line
      )
    }
  }

  /**
   * VehiclesType Adapter
   */
  private val mVehiclesAdapter: ArrayAdapter<VehicleClassType>? by lazy {
    context?.let {
      ArrayAdapter<VehicleClassType>(
        it,
        android.R.layout.simple_dropdown_item_1line
      )
    }
  }

  /**
   * BrandType Adapter
   */
  private val mBrandAdapter: ArrayAdapter<BrandType>? by lazy {
    context?.let {
      ArrayAdapter<BrandType>(
        it,
        android.R.layout.simple_dropdown_item_1line
      )
    }
  }

  /**
   * ServiceType Adapter
   */
  private val mServiceAdapter: ArrayAdapter<ServiceType>? by lazy {
    context?.let {
      ArrayAdapter<ServiceType>(
        it,
        android.R.layout.simple_dropdown_item_1line
      )
    }
  }

  /**
   * Unlike the adapters above, this one is non-null and uses requireContext(), so touching it
   * first while the fragment is detached throws instead of yielding null.
   */
  private val mSubpoenaTypesAdapter: ArrayAdapter<Subpoena> by lazy {
    ArrayAdapter<Subpoena>(requireContext(), android.R.layout.simple_spinner_dropdown_item)
  }

  private var textViewInventoryManager: TextView? = null
  /**
   * Allowed subpoena number range, filled by fetchJobTitle. While maxComparendo is still 0 (not
   * loaded, or the call failed), the continue check accepts any numeric subpoena number.
   */
  var minComparendo = 0
  var maxComparendo = 0

  /**
   * Selected ColorType
   */
  private var mSelectedColor: ColorType? = null

  /**
   * Selected BrandType
   */
  private var mSelectedBrand: BrandType? = null

  /**
   * Selected Agent
   */
  private var mSelectedAgent: Agent? = null

  private val SHARED_PREFERENCES_FILE_NAME =
    "com.bridefen.appolomovil.session.preferences"
  /**
   * Preference key under which AuthInterceptor looks up the session token.
   */
  private val AUTH_TOKEN = PGApi.AUTH_HEADER

  /**
   * Created by showLoadingTowRequestMessage and dismissed by hideLoadingTowRequestMessage. Only
   * the last dialog shown is kept.
   */
  var mLoadingRequestDialog: ProgressDialog? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    // attachToRoot is false because the fragment manager adds the returned root to the container
    // itself.
    _binding = GeneralInfoFragBinding.inflate(inflater, container, false)
    return binding.root
  }

  @SuppressLint("ClickableViewAccessibility")
  @RequiresApi(Build.VERSION_CODES.M)
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val editTextLicensePlate = binding.generally.editTextLicensePlate

    // Focusing or editing the plate reveals the observation field. The field starts hidden by the
    // last statement of this method.
    editTextLicensePlate.onFocusChangeListener =
      View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
          binding.generally.layoutObservationField.visibility = View.VISIBLE
        }
      }
    editTextLicensePlate.addTextChangedListener(object : TextWatcher {

      override fun afterTextChanged(s: Editable?) {
        binding.generally.layoutObservationField.visibility = View.VISIBLE
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

      }
    })
    // Filtro de convertir todo a mayusculas con el fin de dejar todas las placas en mayusculas
    val textoMayusculas =
      InputFilter { source, _, _, _, _, _ ->
        source.toString().uppercase(Locale.ROOT)
      }

    // The filter returns the inserted text in upper case, and a non-null return replaces what was
    // typed; for example "abc12" becomes "ABC12". Locale.ROOT keeps the mapping independent of the
    // device language.
    editTextLicensePlate.filters = arrayOf(textoMayusculas)
    textViewInventoryManager = binding.generally.textViewInventoryManager
    val subpoenaTypeSpinner = binding.generally.spinnerSubpoena
    subpoenaTypeSpinner.adapter = mSubpoenaTypesAdapter
    binding.generally.spinnerImmobilizationType.adapter = mImmobilizationAdapter

    // Must run before llamadoApi, which hands this preferences object to the interceptor.
    mSharedPreferences = requireContext().getSharedPreferences(
      SHARED_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE
    )
    llamadoApi()

    binding.generally.spinnerImmobilizationType.onItemSelectedListener =
      object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
          parent: AdapterView<*>,
          view: View?,
          position: Int,
          id: Long
        ) {
          // Positions index the immobilization adapter in the order the presenter supplied through
          // showImmobilizationReasonTypes. The continue check tests the same positions 1 and 2, so
          // both depend on that list order.
          when (position) {
            1 -> { // Opción "Accidente"
              binding.generally.editTextAccident?.visibility = View.VISIBLE
              binding.generally.editTextSubpoenaNum?.visibility = View.GONE
              binding.generally.spinnerSubpoena.visibility = View.GONE


              binding.generally.editTextAccident.setText(accidentValue ?: "")


            }

            2 -> { // Opción "Comparendo"
              binding.generally.editTextAccident?.visibility = View.GONE
              binding.generally.editTextSubpoenaNum?.visibility = View.VISIBLE
              binding.generally.spinnerSubpoena.visibility = View.VISIBLE


              // Precargar el comparendo seleccionado
              idComparendoPrecargado?.let { idComparendo ->
                val comparendoPrecargado = (0 until mSubpoenaTypesAdapter.count)
                  .map { mSubpoenaTypesAdapter.getItem(it) }
                  .find { it?.id == idComparendo } // Buscamos el objeto con el mismo ID

                comparendoPrecargado?.let {
                  val position = mSubpoenaTypesAdapter.getPosition(it) // Encuentra el índice en el adaptador
                  if (position >= 0) {
                    subpoenaTypeSpinner.setSelection(position) // Selecciona el ítem en el Spinner
                  }
                }


              }
            }

            else -> { // Cualquier otra opción
              binding.generally.editTextAccident?.visibility = View.GONE
              binding.generally.editTextSubpoenaNum?.visibility = View.GONE
              binding.generally.spinnerSubpoena.visibility = View.GONE
            }
          }
        }
        override fun onNothingSelected(parent: AdapterView<*>) {
        }
      }


    // Fixed label; the continue click sends this text to the presenter as plateOPG.
    textViewInventoryManager?.text = "OPG"


    // The checks run in this order and each failure ends the click early: both spinners selected,
    // then a usable plate, then accident text for position 1, then subpoena number and type for
    // position 2, then the number range. Only when all pass does the presenter get the data.
    binding.buttonContinue.setOnClickListener {
      // Without a selection in both spinners, the click stops here.
      val serviceType = binding.generally.spinnerServiceType.selectedItem as? ServiceType
        ?: return@setOnClickListener
      val vehicleClass = binding.generally.spinnerVehicleType.selectedItem as? VehicleClassType
        ?: return@setOnClickListener
      val tons = binding.generally.editTextTons.text.toString()
      val licensePlate = binding.generally.editTextLicensePlate.text.toString()
      val plateOPG = textViewInventoryManager?.text.toString()
      val subpoenaNumberText = binding.generally.editTextSubpoenaNum.text.toString()
      val textObservation = binding.generally.editTextObservation.text.toString()
      val immobilizationType = binding.generally.spinnerImmobilizationType.selectedItemPosition
      val isAccidentSelected = immobilizationType == 1
      val isSubpoenaSelected = immobilizationType == 2
      val accident = binding.generally.editTextAccident.text.toString().trim()
      // Comparison ignores case, so "nr" and "Nr" are rejected as well as blank text.
      if (licensePlate.isBlank() || licensePlate.equals("NR", ignoreCase = true)) {
        binding.generally.editTextLicensePlate.error = "Este campo es requerido o la placa no puede ser NR"
        return@setOnClickListener
      }


      if (isAccidentSelected && accident.isEmpty()) {
        binding.generally.editTextAccident.error = "Este campo es requerido"
        return@setOnClickListener
      }

      if (isSubpoenaSelected) {
        if (subpoenaNumberText.isEmpty()) {
          binding.generally.editTextSubpoenaNum.error = "Este campo es requerido"
          return@setOnClickListener
        }
        // Checked by the selected item's toString() text, so a placeholder entry with empty text,
        // "0", or the prompt text counts as no choice.
        if (binding.generally.spinnerSubpoena.selectedItem == null ||
          binding.generally.spinnerSubpoena.selectedItem.toString().isEmpty() ||
          binding.generally.spinnerSubpoena.selectedItem.toString() == "0" ||
          binding.generally.spinnerSubpoena.selectedItem.toString().equals("Seleccione un motivo", ignoreCase = true)
        ) {
          AlertDialog.Builder(context)
            .setMessage("Seleccione una opción válida en el campo Tipo Comparendo")
            .setPositiveButton("Aceptar", null)
            .show()
          return@setOnClickListener
        }
      }

      // This check applies when the "Comparendo" immobilization option is selected, once the range
      // has loaded. For example, with the range 1000..2000, "1500" passes, while "2500" or "15A"
      // stops the click and marks the field.
      val subpoenNumberValuee = when {
        // A non-numeric entry always fails here, even before the range has loaded, because
        // toIntOrNull returns null.
        isSubpoenaSelected -> {
          val value = subpoenaNumberText.toIntOrNull() // Intenta convertir a número
          value != null && (maxComparendo == 0 || value in minComparendo..maxComparendo)
        }
        else -> true
      }

      if (!subpoenNumberValuee) {
        binding.generally.editTextSubpoenaNum.error = "Número de comparendo fuera del rango permitido"
        return@setOnClickListener
      }


      if (licensePlate.isNotEmpty() && subpoenNumberValuee) {
        // Uses the window token of the root view passed to onViewCreated to hide the keyboard
        // before handing off.
        val immSystem =
          context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        immSystem.hideSoftInputFromWindow(view.windowToken, 0)


        // Both spinner values are read whatever the visible option is, so the subpoena type may
        // still be sent when accident or another reason is chosen. The casts rely on these
        // spinners holding only ImmobilizationType and Subpoena items.
        val subpoenaImmobilization = binding.generally.spinnerImmobilizationType.selectedItem
        val subpoenType = binding.generally.spinnerSubpoena.selectedItem
        // Reread without trim, so the presenter gets the text exactly as typed, while the
        // emptiness check above used the trimmed text.
        val accident = binding.generally.editTextAccident.text.toString()
        val subpoenaNum = binding.generally.editTextSubpoenaNum.text.toString()
        // Brand, color and agent may be null when the user typed text without picking a
        // suggestion, because the watchers below clear the selection on any mismatch.
        mPresenter.onContinueClicked(
          mSelectedBrand,
          mSelectedColor,
          mSelectedAgent,
          serviceType,
          vehicleClass,
          tons,
          licensePlate,
          plateOPG,
          subpoenType as Subpoena?,
          subpoenaNum,
          accident,
          subpoenaImmobilization as ImmobilizationType?,
          textObservation
        )
      }
    }


    binding.generally.autocompleteTextViewColor.setAdapter(mColorAdapter)
    // Each edit sends the text to the presenter, which answers through showColorsFound.
    // onTextChanged drops mSelectedColor as soon as the text differs from its description, so
    // editing a picked color leaves no stale selection; only an item click sets it again.
    binding.generally.autocompleteTextViewColor.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(editable: Editable) {
        mPresenter.onSearchColor(editable.toString())
      }

      override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
      ) {
      }

      override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        if (charSequence.toString() != mSelectedColor?.description) mSelectedColor = null
      }
    })
    binding.generally.autocompleteTextViewColor.onItemClickListener =
      AdapterView.OnItemClickListener { _, _, i, _ ->
        mSelectedColor = mColorAdapter?.getItem(i)
      }

    binding.generally.autocompleteTextViewBrand.setAdapter(mBrandAdapter)
    // Same pattern as the color field: searches go to onSearchBrand, and any text not equal to the
    // selected brand's description clears mSelectedBrand.
    binding.generally.autocompleteTextViewBrand.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(editable: Editable?) {
        mPresenter.onSearchBrand(editable.toString())
      }

      override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
      ) {
      }

      override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        if (charSequence.toString() != mSelectedBrand?.description) mSelectedBrand = null
      }
    })
    binding.generally.autocompleteTextViewBrand.onItemClickListener =
      AdapterView.OnItemClickListener { _, _, i, _ ->
        mSelectedBrand = mBrandAdapter?.getItem(i)
      }

    binding.generally.spinnerVehicleType.adapter = mVehiclesAdapter
    binding.generally.spinnerServiceType.adapter = mServiceAdapter


    // Fires for user picks and also for programmatic setSelection calls such as those in
    // selectVehicleType and setVehicleClassTypeChosen. The presenter is notified only when the
    // adapter has an item at that position.
    binding.generally.spinnerVehicleType.onItemSelectedListener =
      object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {}

        @SuppressLint("ResourceAsColor")
        override fun onItemSelected(
          parent: AdapterView<*>?,
          view: View?,
          position: Int,
          id: Long
        ) {
          val vehicleType = mVehiclesAdapter?.getItem(position)
          if (vehicleType != null) {
            mPresenter.onVehicleTypeChanged(vehicleType)
          }
        }

      }
    // Sets the initial hidden state after the listeners are attached. Focus on the plate or any
    // edit to it shows the field again.
    binding.generally.layoutObservationField.visibility = View.GONE
  }

  @Deprecated("Deprecated in Java")
  @MainThread
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The ViewModel is scoped to the activity, so other screens sharing it see the menu switch to
    // GENERAL_INFO.
    val mInventoryPreliminaryViewModel =
      ViewModelProviders.of(requireActivity()).get(
        InventoryPreliminaryViewModel::class.java
      )
    mInventoryPreliminaryViewModel.menuLiveData.value = TabType.GENERAL_INFO
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (context is OnAutomobileGeneralInfoFragmentListener) {
      mListener = context
    } else {
      throw RuntimeException(
        "$context must implement OnAutomobileGeneralInfoFragmentListener"
      )
    }
  }

  /**
   * Stored as well as shown, so a later pick of the accident option restores this value.
   */
  override fun setAccidentText(accident: String?) {
    accidentValue = accident
    binding.generally.editTextAccident.setText(accident)


  }

  override fun showMessageSuccess(message: String, closeActivity: Boolean) {
    // The dialog is skipped when the fragment is no longer attached, because requireContext would
    // throw.
    if (isAdded) {
      AlertDialog.Builder(requireContext())
        .setTitle("Éxito")
        .setMessage(message)
        .setPositiveButton("OK", null)
        .show()
    }
  }
  override fun showMessageError(message: String, closeActivity: Boolean) {
    AlertDialog.Builder(context)
      .setTitle(R.string.title_error)
      .setMessage(message)
      .setNegativeButton(R.string.action_accept) { _, _ -> }
      .setOnDismissListener {
        // The activity is finished only once the error dialog is dismissed and closeActivity is
        // true.
        if (closeActivity) {
          activity?.finish()
        }
      }
      .show()
  }

  override fun showHomeUI() = activity?.finish()

  override fun showLoadingTowRequestMessage() {
    // Passes indeterminate as true, so the dialog shows a spinner with no progress value.
    mLoadingRequestDialog = ProgressDialog.show(
      context,
      getString(R.string.loading_request),
      getString(R.string.wait_a_moment),
      true
    )
  }

  /**
   * Fills the read-only request fields and stores the preload values. idComparendoPrecargado and
   * accidentValue are consumed later by the immobilization spinner listener, not here.
   */
  override fun showRequestInfo(towRequest: TowRequest) {
    binding.generally.textViewTowRequestId.text = towRequest.id.toString()
    binding.generally.editTextLicensePlate.setText(towRequest.immobilizationPlate)
    // setText on the plate fires its watcher, which makes the observation field visible. This line
    // comes after it, so the field ends up hidden.
    binding.generally.layoutObservationField.visibility = View.GONE
    binding.generally.textViewTowLicensePlate.text = towRequest.towPlate
    binding.generally.textViewParking.text = towRequest.parking?.name
    binding.generally.textViewImmobilizationReason.text =
      towRequest.vehicleImmobilization?.immobilizationType?.description


    accidentValue = towRequest.accident ?: ""
    idComparendoPrecargado = towRequest.vehicleImmobilization?.codigoComparendo?.id // Aquí solo extraemos el idComparendo
    subpoenaNumberValue = towRequest.vehicleImmobilization?.numeroComparendo ?: ""
    binding.generally.editTextSubpoenaNum.setText(subpoenaNumberValue)

  }

  override fun hideLoadingTowRequestMessage() {
    mLoadingRequestDialog?.dismiss()
  }

  override fun onDetach() {
    super.onDetach()
    mListener = null
  }

  /**
   * The keyboard is hidden only when some view has focus. The host listener is then told to
   * continue, and nothing happens if the fragment is detached.
   */
  override fun showVehicleStatusUI() {
    val imm = activity?.getSystemService(
      Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    if (activity?.currentFocus != null) {
      imm.hideSoftInputFromWindow(
        requireActivity().currentFocus?.getWindowToken(), 0
      )
    }
    mListener?.onAutomobileGeneralInfoContinueClicked()
  }

  /**
   * Each show* method below follows the same pattern: it replaces the adapter's whole content and
   * then refreshes the view. An empty list leaves the dropdown empty.
   */
  override fun showColorsFound(colors: List<ColorType>) {
    mColorAdapter?.clear()
    mColorAdapter?.addAll(colors)
    mColorAdapter?.notifyDataSetChanged()
  }

  override fun showAgentFound(agent: List<Agent>) {
    mAgentAdapter?.clear()
    mAgentAdapter?.addAll(agent)
    mAgentAdapter?.notifyDataSetChanged()
  }

  override fun selectVehicleType(vehicleClassType: VehicleClassType) {
    mVehiclesAdapter?.let {
      // getPosition finds the item by equals among the adapter's current items.
      binding.generally.spinnerVehicleType.setSelection(it.getPosition(vehicleClassType))
    }
  }

  override fun showImmobilizationReasonTypes(immobilizations: List<ImmobilizationType>) {
    mImmobilizationAdapter?.clear()
    mImmobilizationAdapter?.addAll(immobilizations)
    mImmobilizationAdapter?.notifyDataSetChanged()
  }

  override fun showVehicleTypes(vehicleClassTypes: List<VehicleClassType>) {
    mVehiclesAdapter?.clear()
    mVehiclesAdapter?.addAll(vehicleClassTypes)
    mVehiclesAdapter?.notifyDataSetChanged()
  }

  override fun disablePlateField() {
    binding.generally.editTextLicensePlate.isEnabled = false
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

  /**
   * The list is narrowed to this one color before setText. setText fires the watcher, which may
   * clear the old selection and start a search, so the assignment has to come after it to keep the
   * new color.
   */
  override fun selectColorType(colorType: ColorType) {
    showColorsFound(listOf(colorType))
    binding.generally.autocompleteTextViewColor.setText(colorType.description)
    mSelectedColor = colorType
  }

  override fun selectAgentType(agent: Agent) {
    // The agent adapter is not attached to any view in this class, so this only records
    // mSelectedAgent for the continue click.
    showAgentFound(listOf(agent))
    mSelectedAgent = agent
  }

  override fun selectBrandType(brandType: BrandType) {
    showBrandsFound(listOf(brandType))
    binding.generally.autocompleteTextViewBrand.setText(brandType.description)
    mSelectedBrand = brandType
  }

  override fun selectServiceType(serviceType: ServiceType) {
    mServiceAdapter?.let {
      binding.generally.spinnerServiceType.setSelection(it.getPosition(serviceType))
    }
  }

  override fun setVehicleClassTypeChosen(vehicleClassType: VehicleClassType) {
    mVehiclesAdapter?.getPosition(vehicleClassType)?.let {
      binding.generally.spinnerVehicleType.setSelection(it)
    }
  }

  override fun setServiceClassTypeChosen(service: ServiceType) {
    mServiceAdapter?.getPosition(service)?.let {
      binding.generally.spinnerServiceType.setSelection(it)
    }
  }

  override fun setImmobilizationReasonTypeChosen(immobilizationType: ImmobilizationType) {
    val position = mImmobilizationAdapter?.getPosition(immobilizationType)
    // getPosition returns -1 when the item is absent, and the guard leaves the spinner unchanged
    // in that case.
    if (position != null && position >= 0) {
      binding.generally.spinnerImmobilizationType.setSelection(position)
    }
  }

  override fun showPlateTextField() {
    binding.generally.editTextObservation.visibility = View.VISIBLE
  }

  override fun hidePlateTextField() {
    binding.generally.editTextObservation.visibility = View.GONE
  }

  override fun showTonsTextField() {
    // The tons row is looked up through the activity rather than the binding. requireActivity
    // throws if the fragment is detached.
    requireActivity().findViewById<LinearLayout>(R.id.viewTons).visibility = View.VISIBLE
  }

  override fun hideTonsTextField() {
    requireActivity().findViewById<LinearLayout>(R.id.viewTons).visibility = View.GONE
  }

  override fun showSubpoena(subpoena: List<Subpoena>) {
    mSubpoenaTypesAdapter.clear()
    mSubpoenaTypesAdapter.addAll(subpoena)
    mSubpoenaTypesAdapter.notifyDataSetChanged()
  }

  override fun setSubpoenaChosen(subpoena: Subpoena) {
    val position = mSubpoenaTypesAdapter.getPosition(subpoena)
    binding.generally.spinnerSubpoena.setSelection(position)
  }


  @SuppressLint("MissingPermission", "HardwareIds")
  private fun obtenerIMEI(): String? {
    val telephonyManager = requireContext()
      .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    // Verificar permisos para READ_PHONE_STATE
    return if (ActivityCompat.checkSelfPermission(
        requireContext(),
        android.Manifest.permission.READ_PHONE_STATE
      )
      == PackageManager.PERMISSION_GRANTED
    ) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        telephonyManager.imei // Para Android 8.0 o superior
      } else {
        telephonyManager.deviceId // Para versiones anteriores
      }
    } else {
      // Sin permiso no se obtiene el identificador
      null
    }
  }

  /**
   * Passing true locks brand and color against edits; passing false unlocks them.
   */
  override fun enableTextFields(required: Boolean) {
    binding.generally.autocompleteTextViewBrand.isEnabled = !required
    binding.generally.autocompleteTextViewBrand.isFocusable = !required
    binding.generally.autocompleteTextViewColor.isEnabled = !required
    binding.generally.autocompleteTextViewColor.isFocusable = !required
  }


  /**
   * Reads the token from preferences on every request, so a token stored later applies to later
   * calls. With no token the request is sent unchanged, without the authorization or JSON headers.
   */
  class AuthInterceptor(
    val sessionPreferences: SharedPreferences,
    val authToken: String
  ) :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
      var request: Request = chain.request()
      val token = sessionPreferences.getString(authToken, null)
      if (token != null) {
        request = request.newBuilder()
          .addHeader("Authorization", "Bearer $token")
          .addHeader("Content-Type", "application/json")
          .addHeader("Accept", "application/json")
          .build()
      }
      val response: Response = chain.proceed(request)
      return response
    }
  }


  /**
   * Builds a new OkHttp client and Retrofit instance on each call. The base URL comes from
   * BuildConfig, and the range request starts right away.
   */
  fun llamadoApi() {
    // Configura el interceptor para incluir el encabezado de autorización
    val httpClient =
      OkHttpClient.Builder().addInterceptor(
        AuthInterceptor(
          mSharedPreferences, AUTH_TOKEN
        )
      ).build()

    // Configura Retrofit con el cliente HTTP que incluye el interceptor
    val retrofit =
      Retrofit.Builder().baseUrl(BuildConfig.API_URL).client(httpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    // Crea una instancia del servicio API
    pgApi = retrofit.create(PGApi::class.java)
    fetchJobTitle()
  }

  /**
   * The range values are written on the main thread, and a failure is only logged, which leaves
   * maxComparendo at 0 so the range check in the continue click stays off.
   */
  @SuppressLint("CheckResult")
  private fun fetchJobTitle() {
    // Solicita el rango permitido de números de comparendo
    pgApi.getRangeComparendo()
      .subscribeOn(Schedulers.io()) // Ejecuta la llamada en un hilo de fondo
      .observeOn(AndroidSchedulers.mainThread()) // Observa el resultado en el hilo principal
      .subscribe(
        { response ->
          // Guarda el rango recibido en la respuesta
          minComparendo = response.minComparendo!!
          // The maximum arrives in a different form from the minimum and is converted with toInt()
          // before being stored.
          maxComparendo = response.maxComparendo.toInt()
        },
        { error ->
          // Maneja el error de la llamada
          Log.e("JobTitle Error", "Error al obtener el título: ${error.message}")
        }
      )
  }


}
