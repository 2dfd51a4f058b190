/*
 * Drives the tow-request form screen: the presenter fills three spinners and toggles fields
 * through the View callbacks, while the fragment's listeners report choices back and hand every
 * form value to the presenter on submit. Independently, onViewCreated builds a Retrofit client
 * whose interceptor attaches a bearer token read from session preferences, and it fetches a
 * comparendo range into two public fields. The shared preferences must be opened before that
 * client is built. Dialogs for progress, validation and errors are raised on presenter request,
 * and success restarts HomeActivity as a fresh task.
 */
package com.bridefen.appolomovil.towrequest

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.BuildConfig
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.ImmobilizationType
import com.bridefen.appolomovil.data.Subpoena
import com.bridefen.appolomovil.data.VehicleClassType
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.databinding.TowRequestFragBinding
import com.bridefen.appolomovil.home.HomeActivity
import com.bridefen.appolomovil.home.domain.MessageType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class TowRequestFragment : BaseFragment<TowRequestContract.Presenter>(), TowRequestContract.View {


    companion object {
        fun newInstance() = TowRequestFragment()
    }

    /**
     * Holds the view binding from onCreateView onward; the binding getter below throws if read
     * before it is set.
     */
    private var _binding: TowRequestFragBinding? = null
    private var editTextAccident: EditText? = null
    private var editTextSubpoenaNum: EditText? = null

    private val binding get() = _binding!!

    private var mloggingInProgressDialog: ProgressDialog? = null

    private var mProgressDialog: ProgressDialog? = null
    lateinit var mSharedPreferences: SharedPreferences


    private lateinit var pgApi: PGApi

    private var rangeDisposable: Disposable? = null

    /**
     * Both bounds stay 0 until fetchJobTitle succeeds; a failed request leaves the previous values
     * in place.
     */
    var minComparendo: Int = 0
    var maxComparendo: Int = 0

    /**
     * Created on first access with requireContext(), so it must first be touched while attached;
     * onViewCreated is that first access in this class.
     */
    private val mVehicleClassTypesAdapter: ArrayAdapter<VehicleClassType> by lazy {
        ArrayAdapter<VehicleClassType>(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item
        )
    }

    private val mImmobilizationTypesAdapter: ArrayAdapter<ImmobilizationType> by lazy {
        ArrayAdapter<ImmobilizationType>(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item
        )
    }

    private val mSubpoenaTypesAdapter: ArrayAdapter<Subpoena> by lazy {
        ArrayAdapter<Subpoena>(requireContext(), android.R.layout.simple_spinner_dropdown_item)
    }

    private val SHARED_PREFERENCES_FILE_NAME = "com.bridefen.appolomovil.session.preferences"
    /**
     * Used as the preferences key under which the token is stored, not as the token itself.
     */
    private val AUTH_TOKEN = PGApi.AUTH_HEADER

    /**
     * OkHttp interceptor that looks up the token on every request, so a token saved after the
     * client was built is still picked up.
     */
    class AuthInterceptor(val sessionPreferences: SharedPreferences, val authToken: String) : Interceptor {

        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            var request: Request = chain.request()
            val authToken = sessionPreferences.getString(this.authToken, null)
            // With no stored token the request proceeds unchanged, without the JSON or
            // Authorization headers.
            if (authToken != null) {
                request = request.newBuilder()
                    .addHeader("Authorization", "Bearer $authToken")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept", "application/json")
                    .build()
            }
            return chain.proceed(request)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TowRequestFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        rangeDisposable?.dispose()
        rangeDisposable = null
        super.onDestroyView()
    }


    /**
     * Builds a new client on each call and replaces pgApi; mSharedPreferences must already be
     * assigned or the lateinit access throws.
     */
    fun llamadoApi() {
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(mSharedPreferences, AUTH_TOKEN))
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl(BuildConfig.API_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        pgApi = retrofit.create(PGApi::class.java)
        fetchJobTitle()

    }


    private fun fetchJobTitle() {
        // Disposing first keeps at most one range request subscribed at a time; onDestroyView
        // disposes whatever remains.
        rangeDisposable?.dispose()
        rangeDisposable = pgApi.getRangeComparendo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { rangeComparendo ->
                    // Éxito al obtener el rango de comparendos
                    Log.d("JobTitle Success", "Título de trabajo: ${rangeComparendo.maxComparendo}")
                    Log.d("JobTitle Success", "Título de trabajo: ${rangeComparendo.minComparendo}")
                    // minComparendo is asserted non-null with !!.
                    minComparendo = rangeComparendo.minComparendo!!
                    maxComparendo = rangeComparendo.maxComparendo.toInt()

                },
                { error ->

                    Log.e("JobTitle Error", "Error al obtener el título: ${error.message}")
                }
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.spinnerSubpoena.adapter = mSubpoenaTypesAdapter
        binding.spinnerVehicleType.adapter = mVehicleClassTypesAdapter
        binding.spinnerImmobilizationType.adapter = mImmobilizationTypesAdapter
        editTextAccident = view.findViewById(R.id.editTextAccident)
        editTextSubpoenaNum = view.findViewById(R.id.editTextSubpoenaNum)


        binding.spinnerVehicleType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(
                adapter: AdapterView<*>?,
                v: View?, position: Int, id: Long
            ) {
                // getItem may return null for a position outside the adapter's data, so the
                // presenter is told only about a real item.
                val vehicleType = mVehicleClassTypesAdapter.getItem(position)
                if (vehicleType != null) mPresenter.onVehicleTypeChanged(vehicleType)

            }
        }

        // Must precede llamadoApi(), which passes this lateinit field to the interceptor.
        mSharedPreferences = requireContext().getSharedPreferences(SHARED_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
        llamadoApi()


        binding.spinnerImmobilizationType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Positions depend on the order of the list given to
                // showImmobilizationReasonTypes: for example, the second entry (position 1) shows
                // only the accident field, the third (position 2) shows the subpoena number and
                // spinner, and every other position hides all three.
                when (position) {
                    1 -> {
                        editTextAccident?.visibility = View.VISIBLE
                        editTextSubpoenaNum?.visibility = View.GONE
                        binding.spinnerSubpoena.visibility = View.GONE
                    }
                    2 -> {
                        editTextAccident?.visibility = View.GONE
                        editTextSubpoenaNum?.visibility = View.VISIBLE
                        binding.spinnerSubpoena.visibility = View.VISIBLE
                    }
                    else -> {
                        editTextAccident?.visibility = View.GONE
                        editTextSubpoenaNum?.visibility = View.GONE
                        binding.spinnerSubpoena.visibility = View.GONE
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }

        binding.buttonRequestTow.setOnClickListener {
            // Clears any earlier range error before the presenter validates the new submission.
            binding.errorComparendo.visibility = View.GONE
            val imm = (context?.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager)
            // Hides the keyboard so validation dialogs are not covered.
            imm.hideSoftInputFromWindow(view.windowToken, 0)

            // selectedItem is null while an adapter is empty, hence the nullable casts.
            val vehicleType: VehicleClassType? = binding.spinnerVehicleType.selectedItem as VehicleClassType?
            val plate: String = binding.editTextPlate.text.toString()
            val comment: String = binding.editTextComment.text.toString()
            val immobilizationType: ImmobilizationType? = binding.spinnerImmobilizationType.selectedItem as ImmobilizationType?
            val subpoena: Subpoena? = binding.spinnerSubpoena.selectedItem as Subpoena?
            val tons: String = binding.editTextTons.text.toString()
            // Hidden fields are still read; the presenter receives whatever text they hold and
            // decides which apply.
            val accident: String = binding.editTextAccident.text.toString()
            val subpoenaNum: String = binding.editTextSubpoenaNum.text.toString()

            // Note the argument order: accident comes before tons here, unlike the order the
            // values are read above.
            mPresenter.onRequestTowClicked(vehicleType, plate, comment, immobilizationType , subpoena, accident, tons, subpoenaNum)
        }
    }

    override fun showAddress(address: String) {
        // Prefixes the address with the localized location label.
        binding.textViewAddress.text = TextUtils.concat(getString(R.string.vehicle_location), address)
    }


    override fun showVerifyDataMessage() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_error)// Titulo en la caja de dialoog
            .setMessage(R.string.validate_form)  // Mensjae en la caja de dialoog
            .setPositiveButton(R.string.button_agree) { _, _ -> }
            .show()

    }

    override fun showVerifyVehicleTypeMessage() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.title_error) // Título en la caja de diálogo
                .setMessage("Asegurate de ingresar el tipo de vehículo") // Mensaje en la caja de diálogo
                .setPositiveButton(R.string.button_agree) { _, _ -> }
                .show()
        }
    }

    override fun showVerifyVehiclePlateMessage() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.title_error) // Título en la caja de diálogo
                .setMessage("La placa no debe llevar el caracter _") // Mensaje en la caja de diálogo
                .setPositiveButton(R.string.button_agree) { _, _ -> }
                .show()
        }
    }

    /**
     * NEW_TASK plus CLEAR_TASK removes this activity and everything below it, so HomeActivity
     * becomes the only screen; requestNumber may be null and is passed as given.
     */
    override fun showHomeUI(requestNumber: Long?) {
        val intent = Intent(activity?.applicationContext, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra(HomeActivity.EXTRA_MESSAGE_TYPE, MessageType.REQUEST_CREATION_SUCCESSFUL)
        intent.putExtra(HomeActivity.EXTRA_MESSAGE_REQUEST_NUMBER, requestNumber )
        startActivity(intent)

    }


    /**
     * Both the button and any other dismissal finish the host activity, so this dialog always ends
     * the screen.
     */
    override fun showErrorMessage(error: String) {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle("Advertencia")
                .setMessage(error)
                .setNegativeButton("Aceptar") { _, _ ->
                    activity?.finish()
                }
                .setOnDismissListener {
                    activity?.finish()
                }
                .show()
        }
    }

    override fun showInvalidPlateMessage() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_verify_data)
            .setMessage(R.string.text_input_plate_invalid_error)
            .setPositiveButton(R.string.button_agree) { _, _ -> }
            .show()

    }
    override fun showVehicleTypes(vehicleClassTypes: List<VehicleClassType>) {
        // Clearing before addAll replaces the contents instead of appending, so repeated calls
        // leave no duplicates.
        mVehicleClassTypesAdapter.clear()
        mVehicleClassTypesAdapter.addAll(vehicleClassTypes)
        mVehicleClassTypesAdapter.notifyDataSetChanged()
    }

    override fun showImmobilizationReasonTypes(immobilizationTypes: List<ImmobilizationType>) {
        mImmobilizationTypesAdapter.clear()
        mImmobilizationTypesAdapter.addAll(immobilizationTypes)
        mImmobilizationTypesAdapter.notifyDataSetChanged()

    }

    override fun showSubpoena(subpoena: List<Subpoena>) {
        mSubpoenaTypesAdapter.clear()
        mSubpoenaTypesAdapter.addAll(subpoena)
        mSubpoenaTypesAdapter.notifyDataSetChanged()

    }

    override fun showFetchingDataMessage() {
        // Indeterminate and not cancelable, so it stays up until hideFetchingDataMessage is
        // called.
        mProgressDialog = ProgressDialog.show(context
            , getString(R.string.wait_a_moment)
            , getString(R.string.fetching_server_data),
            true, false)

    }


    override fun hideFetchingDataMessage() {
        // Dismisses only the most recently shown fetch dialog; the isShowing check skips one
        // already closed.
        mProgressDialog?.let {
            if (it.isShowing) it.dismiss()
        }

    }

    /**
     * Uses a separate field from the fetch dialog so sending and fetching progress can be shown
     * and hidden independently.
     */
    override fun hideSendDataMessage() {
        mloggingInProgressDialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    override fun showSendDataMessage() {
        mloggingInProgressDialog = ProgressDialog.show(context, "Enviando datos al servidor",
            getString(R.string.wait_a_moment),
            true)

    }

    override fun showTonsTextField() {
        binding.viewTons.visibility = View.VISIBLE
    }

    override fun showAccidentTextField() {
        binding.viewAccident.visibility = View.VISIBLE
    }

    /**
     * Unlike the immobilization listener's position-2 branch, this shows the number container
     * while keeping the subpoena spinner hidden.
     */
    override fun showSubpoenaTypeTextField() {
        binding.viewSubpoenaNum.visibility = View.VISIBLE
        binding.spinnerSubpoena.visibility = View.GONE
    }

    override fun hideTonsTextField() {
        binding.viewTons.visibility = View.GONE
    }

    override fun hideAccidentTextField() {
        binding.viewAccident.visibility = View.GONE
    }

    /**
     * Hides both the spinner and the number container.
     */
    override fun hideSubpoenaTypeTextField() {
        binding.spinnerSubpoena.visibility = View.GONE
        binding.viewSubpoenaNum.visibility = View.GONE
    }

    override fun setImmobilizationReasonTypeChosen(immobilizationType: ImmobilizationType) {
       // getPosition matches by equals and returns -1 when the item is not in the adapter.
       val position = mImmobilizationTypesAdapter.getPosition(immobilizationType)
        binding.spinnerImmobilizationType.setSelection(position)
    }

    override fun setSubpoenaChosen(subpoena: Subpoena) {
        val position = mSubpoenaTypesAdapter.getPosition(subpoena)
        binding.spinnerSubpoena.setSelection(position)

    }

    /**
     * Selects the spinner entry equal to the given type.
     */
    override fun setVehicleClassTypeChosen(vehicleClassType: VehicleClassType) {
        val position = mVehicleClassTypesAdapter.getPosition(vehicleClassType)
        binding.spinnerVehicleType.setSelection(position)
    }

}
