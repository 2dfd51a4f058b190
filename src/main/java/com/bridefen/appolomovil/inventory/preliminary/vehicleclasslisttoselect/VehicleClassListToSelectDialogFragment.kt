/*
 * Shows a dialog where the user picks a vehicle class type from a spinner and an agent from an
 * autocomplete field, then presses Accept to request a new vehicle inventory. A presenter must be
 * set through setPresenter before onViewCreated runs, because the view asks it to fill the spinner
 * and forwards every edit of the agent text as a search. Results come back through the View
 * callbacks, which refill the two adapters, show or dismiss the progress dialogs, or start
 * InventoryPreliminaryActivity with the returned id. On Android versions below 10, Accept first
 * checks READ_PHONE_STATE, then sends a device identifier along with the selection.
 */
package com.bridefen.appolomovil.inventory.preliminary.vehicleclasslisttoselect

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.Agent
import com.bridefen.appolomovil.data.VehicleClassType
import com.bridefen.appolomovil.databinding.FragmentVehicleClassListToSelectBinding
import com.bridefen.appolomovil.inventory.domain.InventoryType
import com.bridefen.appolomovil.inventory.preliminary.InventoryPreliminaryActivity

import java.io.Serializable

class VehicleClassListToSelectDialogFragment : DialogFragment(), VehicleClassListToSelectContract.View {

    companion object {
        val TAG = VehicleClassListToSelectDialogFragment::class.java.name
        /**
         * Request code that ties the READ_PHONE_STATE request in checkReadPhoneStatePermission to
         * its answer in onRequestPermissionsResult.
         */
        private const val READ_PHONE_STATE_PERMISSION_CODE = 15
        fun newInstance(): VehicleClassListToSelectDialogFragment {  return VehicleClassListToSelectDialogFragment()}
    }

    private var _binding: FragmentVehicleClassListToSelectBinding? = null
    /**
     * Non-null accessor for the binding; it throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    private var mPresenter: VehicleClassListToSelectContract.Presenter? = null
    private var mProgressDialog: ProgressDialog? = null
    private var mProgressDialogSendInfo : ProgressDialog? = null
    /**
     * Created on first use, which happens in onViewCreated, so requireContext() has an attached
     * context by then.
     */
    private val mVehicleClassTypesAdapter: ArrayAdapter<VehicleClassType> by lazy { ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item) }
    /**
     * Null if the fragment has no context at first access; every use goes through ?., so a null
     * adapter silently skips agent list updates.
     */
    private val mAgentAdapter: ArrayAdapter<Agent>? by lazy{context?.let{ArrayAdapter<Agent>(it, android.R.layout.simple_dropdown_item_1line)}}
    /**
     * Set only when the user picks a suggestion or the presenter calls selectAgentType; typing a
     * name alone never sets it.
     */
    private var mSelectedAgent: Agent? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentVehicleClassListToSelectBinding.inflate(inflater,container, false)
        val root: LinearLayout = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.spinnerVehicleType.adapter = mVehicleClassTypesAdapter
        binding.autocompleteTextViewAgent.setAdapter(mAgentAdapter)

        // Each text change, including the setText in selectAgentType, starts a presenter agent
        // search whose results refill mAgentAdapter through showAgentFound.
        binding.autocompleteTextViewAgent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                mPresenter?.onSearchAgent(s.toString())
            }
        })
        // Keeps the picked Agent object by its adapter position, so Accept can check that a real
        // suggestion was chosen.
        binding.autocompleteTextViewAgent.setOnItemClickListener { parent, view, position, id -> mSelectedAgent = mAgentAdapter?.getItem(position) }

        binding.spinnerVehicleType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(parent:AdapterView<*>?, view: View?, position: Int, id: Long) {
            }
        }

        binding.buttonAccept.setOnClickListener {

            // Below Android 10, Accept does nothing until READ_PHONE_STATE is granted. A grant in
            // onRequestPermissionsResult repeats this click.
            if (!checkReadPhoneStatePermission()) {
                return@setOnClickListener
            }
            val selectedAgent = binding.autocompleteTextViewAgent.text.toString().trim()
            // Both non-blank text and a picked agent are required; for example, typing a name
            // without choosing a suggestion leaves mSelectedAgent null and puts the error on the
            // field.
            if (selectedAgent.isEmpty() || mSelectedAgent == null){
                binding.autocompleteTextViewAgent.error = "Por favor ingresar datos correctos del agente"
            }else{
                val imeiNumber=getIMEINumber().toString()
                // The spinner item is cast to a nullable type, so an empty spinner passes null; a
                // null identifier from getIMEINumber() becomes the text "null" through toString().
                mPresenter!!.onAcceptClicked(imeiNumber, binding.spinnerVehicleType.selectedItem as VehicleClassType?, binding.autocompleteTextViewAgent.text.toString())
            }
        }
        // Requires mPresenter to be set already; the loaded list arrives later through
        // showVehicleTypes.
        mPresenter!!.fillArrayAdapter()
    }

    /**
     * Picks an identifier by API level: ANDROID_ID from API 29 on; otherwise the telephony imei
     * (API 26 to 28) or deviceId (below 26) when READ_PHONE_STATE is granted, falling back to
     * ANDROID_ID when that value is null or the permission is missing.
     */
    private fun getIMEINumber(): String? {

        try {
            if (Build.VERSION.SDK_INT >= 29) { // Use ANDROID_ID for Android 10 (API 29) and above
                return Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
            } else if (Build.VERSION.SDK_INT >= 26) {// Use IMEI for Android 8 (API 26) to 9 (API 28)
                return if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    val telephonyManager = requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    telephonyManager.imei ?: Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
                } else {
                     Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)

                }
            } else { // Older versions (API < 26)
                return if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    val telephonyManager = requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    telephonyManager.deviceId ?: Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
                } else {
                    Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a SecurityException or a detached context, is only logged,
            // and the method then returns null.
            Log.e("DeviceIdentifier", "Error retrieving device identifier: ${e.message}")
        }
        return null
    }

    override fun setPresenter(presenter: VehicleClassListToSelectContract.Presenter) {
        mPresenter = presenter
    }

    override fun showErrorMessage(error: String) {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle("Advertencia")
                .setMessage(error)
                .setNegativeButton("Aceptar") { _, _ -> }
                .show()
        }
    }

    override fun showFetchingDataMessage() {
        // Indeterminate and not cancelable, so it stays until hideFetchingDataMessage dismisses
        // it.
        mProgressDialog = ProgressDialog.show(
            context,
            getString(R.string.wait_a_moment),
            getString(R.string.fetching_server_data),
            true,
            false
        )
    }

    override fun hideFetchingDataMessage() {
        mProgressDialog?.let { if(it.isShowing){ mProgressDialog!!.dismiss() } }
    }

    override fun showVerifyVehicleTypeMessage() {
        AlertDialog
            .Builder(requireContext())
            .setTitle(R.string.title_error)
            .setMessage("Asegurate de seleccionar el tipo de vehículo")
            .setPositiveButton(R.string.button_agree) { _, _ -> }
            .show()
    }

    override fun showAddVehicle() {
        this.dismiss()
    }

    override fun showVehicleTypes(vehicleClassTypes: List<VehicleClassType>) {
        // Replaces the whole list, so repeated loads never pile up duplicate entries.
        mVehicleClassTypesAdapter.clear()
        mVehicleClassTypesAdapter.addAll(vehicleClassTypes)
        mVehicleClassTypesAdapter.notifyDataSetChanged()
    }

    override fun showNewInventory(vehicleId: Int) {
        val mIntent = Intent(context, InventoryPreliminaryActivity::class.java)
        // The cast makes putExtra use its Serializable overload for the enum.
        mIntent.putExtra(InventoryPreliminaryActivity.EXTRA_INVENTORY_TYPE, InventoryType.VEHICLE_INVENTORY as Serializable)
        mIntent.putExtra(InventoryPreliminaryActivity.EXTRA_INVENTORY_REQUEST_ID, vehicleId)
        startActivity(mIntent)
        // Finishes the host activity after starting the new one, which closes this dialog with it.
        activity?.finish()
    }

    override fun hideLoading() {
        mProgressDialogSendInfo?.let { if(it.isShowing){mProgressDialogSendInfo?.dismiss()} }
    }

    override fun showLoading() {
        // Disables Accept so a second tap cannot send the request again; nothing in this class
        // enables it again.
        binding.buttonAccept.isEnabled = false
        mProgressDialogSendInfo = ProgressDialog.show(
            context,
            getString(R.string.wait_a_moment),
            getString(R.string.fetching_server_data),
            true,
            false
        )
    }

    override fun selectAgentType(agent: Agent) {
        // Narrows the suggestions to this one agent before filling the field and marking it as
        // selected.
        showAgentFound(listOf(agent))
        binding.autocompleteTextViewAgent.setText(agent.nombre)
        mSelectedAgent = agent
    }

    override fun showAgentFound(agent: List<Agent>) {
        // Clears and then refills the adapter; with a null adapter, all three steps are skipped.
        mAgentAdapter?.let{it.clear()}
        mAgentAdapter?.let { it.addAll(agent) }
        mAgentAdapter?.let { it.notifyDataSetChanged() }
    }

    private fun checkReadPhoneStatePermission(): Boolean {
        // From Android 10 (API 29) the identifier is ANDROID_ID, which needs no permission, so the
        // check passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true
        }
        val permission = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_PHONE_STATE)
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // The fragment's requestPermissions sends the answer to onRequestPermissionsResult
            // below with this request code.
            requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), READ_PHONE_STATE_PERMISSION_CODE)
            return false
        }
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == READ_PHONE_STATE_PERMISSION_CODE) {
            // An empty results array, as when the request is interrupted, counts as denied.
            val permissionGranted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED

            // On a grant, callOnClick reruns the Accept handler, which now passes the permission
            // check and goes on to validation.
            if (permissionGranted) {
                // Permission granted, proceed with accessing IMEI or alternative identifier
                binding.buttonAccept.callOnClick() // Retry button click
            } else {
                // Permission denied, handle accordingly
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Use ANDROID_ID as fallback for Android 10+
                    Log.w("Permissions", "READ_PHONE_STATE is not granted. Using ANDROID_ID as an alternative.")
                    val androidId = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
                    Log.i("DeviceIdentifier", "Device ID (fallback): $androidId")
                } else {
                    // Below Android 10, a denial only shows this message; Accept stays blocked,
                    // and the next tap asks for the permission again.
                    showErrorMessage("Se requiere el permiso de teléfono")
                }
            }
        }
    }

}
