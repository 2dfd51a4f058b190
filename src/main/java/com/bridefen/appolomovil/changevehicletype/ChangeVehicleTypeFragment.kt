/*
 * Lets the user pick a new vehicle type for a tow request, with observations and tons, and passes
 * each user action to the presenter, which calls back into the view methods here. The presenter's
 * showVehicleTypes fills an ArrayAdapter bound to the spinner, and each selection goes back
 * through onVehicleTypeChanged so the presenter can show or hide the tons field. The confirm
 * button gathers the text fields, the selected type and the ANDROID_ID, behind a phone-state
 * permission check on older Android. The other callbacks switch progress indicators, show alerts,
 * or finish the host activity and open the next screen.
 */
package com.bridefen.appolomovil.changevehicletype

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.VehicleClassType
import com.bridefen.appolomovil.databinding.FragmentChangeVehicleTypeBinding
import com.bridefen.appolomovil.inventory.preliminarylist.InventoryPreliminaryListActivity
import com.bridefen.appolomovil.operations.OperationsActivity

class ChangeVehicleTypeFragment : BaseFragment<ChangeVehicleTypeContract.Presenter>(),
    ChangeVehicleTypeContract.View {

    /**
     * Set in onCreateView and read through binding, which throws if it is used before then.
     */
    private var _binding: FragmentChangeVehicleTypeBinding? = null

    /**
     * Built once, on first use. If the fragment has no context at that moment, it stays null for
     * the fragment's life and every ?. call on it does nothing. The spinner, showVehicleTypes and
     * onItemSelected all share it, so a spinner position is a position in this adapter.
     */
    private val mVehicleTypeAdapter: ArrayAdapter<VehicleClassType>? by lazy {
        context?.let {
            ArrayAdapter<VehicleClassType>(it, android.R.layout.simple_dropdown_item_1line)
        }
    }

    /**
     * Kept so hideSendingDataMessage can dismiss the dialog that showSendingDataMessage opened. It
     * is null until the first show.
     */
    private var mLoggingInProgressDialog: ProgressDialog? = null

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentChangeVehicleTypeBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding){
            buttonYesChange.setOnClickListener {
                val observation = editTextObservation.text.toString()
                // An empty spinner (the list failed to load) sends nothing.
                val vehicleType = spinnerVehicleType.selectedItem as? VehicleClassType
                    ?: return@setOnClickListener
                // Empty, negative or non-integer input sends 0: "12" gives 12, "-3" and "2.5" give 0.
                val tons = editTextTons.text.toString().toIntOrNull()?.takeIf { it >= 0 } ?: 0

                // Below Android 10, without READ_PHONE_STATE this click only asks for the permission
                // and sends nothing.
                if (!checkReadPhoneStatePermission()) {
                    return@setOnClickListener
                }

                val imei = getDeviceIdentifier()

                // The presenter refuses an empty observation before it sends anything.
                mPresenter.onYesPressed(observation, vehicleType, tons, imei)
            }

            buttonNoChange.setOnClickListener {
                mPresenter.onNoPressed()
            }

            // The spinner starts empty. showVehicleTypes fills this adapter once the presenter's
            // load succeeds.
            spinnerVehicleType.setAdapter(mVehicleTypeAdapter)

            spinnerVehicleType.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                ) {

                    // position indexes the shared adapter, so this is the item the spinner shows.
                    // A null adapter gives null, and the presenter is not told.
                    val vehicleType = mVehicleTypeAdapter?.getItem(position)
                    vehicleType?.let {
                        mPresenter.onVehicleTypeChanged(it)
                    }
                }

            }
        }

    }

    private fun getDeviceIdentifier(): String {
        return try {
            // Returns the device's ANDROID_ID. A null value, or any exception such as
            // requireContext finding no context, gives the fixed fallback string instead.
            Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)!!
        } catch (e: Exception) {
            e.printStackTrace()
            "unknown-device"
        }
    }

    /**
     * Replaces the whole list on each successful load. The presenter has already moved the current
     * type to index 0, so the entry the spinner shows first is the current type.
     */
    override fun showVehicleTypes(types: List<VehicleClassType>, id: Long) {
        mVehicleTypeAdapter?.clear()
        mVehicleTypeAdapter?.addAll(types)
        mVehicleTypeAdapter?.notifyDataSetChanged()
    }

    override fun showTonsText() {
        binding.viewTons.visibility = View.VISIBLE
    }

    override fun hideTonsText() {
        // INVISIBLE rather than GONE keeps the tons field's space in the layout.
        binding.viewTons.visibility = View.INVISIBLE
    }

    override fun showTowRequestDetail() {
        val activity = activity
        // Finishing the host activity returns to the screen beneath it, with no result set.
        activity?.finish()
    }

    override fun showSendingDataMessage() {

        // The last argument makes the dialog indeterminate. The stored reference replaces any
        // earlier one.
        mLoggingInProgressDialog = ProgressDialog.show(
            context, "Enviando datos al servidor", getString(R.string.wait_a_moment), true
        )
    }

    override fun hideSendingDataMessage() {
        mLoggingInProgressDialog?.let{
            // Does nothing if no dialog was opened or it is already dismissed.
            if(it.isShowing){
                it.dismiss()
            }
        }
    }

    override fun showErrorMessage(error: String) {
        context?.let {
            AlertDialog.Builder(it).setTitle("Advertencia").setMessage(error)
                .setNegativeButton(
                    "Aceptar"
                ) { _, _ -> }.show()
        }

    }

    override fun showLoadingDataMessage() {
        // The progress bar and the form take turns: the form is hidden while the list loads, and
        // hideLoadingDataMessage reverses both.
        binding.progressBarChange.visibility = View.VISIBLE
        binding.scrollViewChange.visibility = View.INVISIBLE
    }

    override fun hideLoadingDataMessage() {
        binding.progressBarChange.visibility = View.INVISIBLE
        binding.scrollViewChange.visibility = View.VISIBLE
    }

    /**
     * open chooses the destination: true opens the preliminary inventory list, false the
     * operations screen. FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance
     * of the target in the task, and the current activity is then finished.
     */
    override fun showPendingRequestList(open: Boolean) {
        if (open) {
            val grantintent: Intent = Intent(
                context, InventoryPreliminaryListActivity::class.java
            );
            grantintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            startActivity(grantintent)
            val activity = activity
            activity?.finish()

        } else {
            val grantIntent: Intent = Intent(context, OperationsActivity::class.java);

            grantIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            startActivity(grantIntent)
            val activity = activity
            activity?.finish()
        }
    }


    private fun checkReadPhoneStatePermission(): Boolean {
        // From Android 10 on, the check is skipped and the ANDROID_ID read goes ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true
        }
        val activity = activity
        // A detached fragment counts as not granted, so the request is still made and the click
        // sends nothing.
        if (activity == null || ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf<String>(Manifest.permission.READ_PHONE_STATE),
                READ_PHONE_STATE_PERMISSION_CODE
            )
            return false
        }
        return true
    }

    companion object {
        /**
         * Request code that tags this permission request in the permission result callback.
         */
        private const val READ_PHONE_STATE_PERMISSION_CODE = 15


        fun newInstance(): ChangeVehicleTypeFragment {
            return ChangeVehicleTypeFragment()
        }
    }

}
