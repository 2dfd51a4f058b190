/*
 * Implements the plate-change view. On yes it reads the observation and new plate from the form,
 * obtains a device identifier and hands them to the presenter. No, and the presenter's navigation
 * callbacks, close the activity or move to another screen. The view binding exists only between
 * onCreateView and onDestroyView, so every binding access must happen while the view is alive.
 * Scroll view visibility marks the loading or ready state, and a dialog field is kept so the
 * sending message can be dismissed later.
 */
package com.bridefen.appolomovil.changevehicleplatetype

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
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.databinding.FragmentChangeLicensePlateTypeBinding
import com.bridefen.appolomovil.inventory.preliminarylist.InventoryPreliminaryListActivity
import com.bridefen.appolomovil.operations.OperationsActivity

/**
 * The fragment for changing the vehicle plate.
 */
class ChangeVehiclePlateTypeFragment : BaseFragment<ChangeVehiclePlateTypeContract.Presenter>(),
    ChangeVehiclePlateTypeContract.View {

    private var _binding: FragmentChangeLicensePlateTypeBinding? = null
    /**
     * Reading binding before onCreateView or after onDestroyView throws, because _binding is null
     * then.
     */
    private val binding get() = _binding!!

    /**
     * Holds the dialog opened by showSendingDataMessage so that hideSendingDataMessage can dismiss
     * it; it is null until that dialog is first shown.
     */
    private var mLoggingInProgressDialog: ProgressDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChangeLicensePlateTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Sets up the listeners of the yes and no buttons.
     *
     * @param view the created view.
     * @param savedInstanceState the savedInstanceState.
     */
    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners capture this local, so they read the views of the layout inflated for this
        // view.
        val binding = binding
        binding.buttonYesChange.setOnClickListener {
            val observation = binding.editTextObservation.text.toString()
            val newPlate = binding.editTextVehiclePlate.text.toString()

            // Below Android 10, without the permission a request is shown and this tap is dropped,
            // so the user has to press yes again.
            if (!checkReadPhoneStatePermission()) {
                return@setOnClickListener
            }

            // This value reaches the presenter as its imei argument.
            val deviceId = getDeviceIdentifier()

            mPresenter.onYesPressed(observation, newPlate, deviceId)
        }

        binding.buttonNoChange.setOnClickListener {
            mPresenter.onNoPressed()
        }
    }

    private fun getDeviceIdentifier(): String {
        return try {
            // A null ANDROID_ID makes the !! throw; the catch then returns "unknown-device"
            // instead of failing the tap.
            Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)!!
        } catch (e: Exception) {
            e.printStackTrace()
            "unknown-device"
        }
    }

    override fun showTowRequestDetail() {
        // No simply finishes the host activity and returns to whatever launched it.
        activity?.finish()
    }

    override fun showReadyState() {
        binding.scrollViewChange.visibility = android.view.View.VISIBLE
    }

    /**
     * Shows the progress dialog when the data are being sent to the server.
     */
    override fun showSendingDataMessage() {
        // The true argument makes the dialog indeterminate.
        mLoggingInProgressDialog =
            ProgressDialog.show(context,
                "Enviando datos al servidor",
                getString(R.string.wait_a_moment), true)
    }

    /**
     * Hides the progress dialog after the data have been sent to the server.
     */
    override fun hideSendingDataMessage() {
        // Does nothing when no dialog was shown or the dialog is already closed.
        if (mLoggingInProgressDialog?.isShowing == true)
            mLoggingInProgressDialog?.dismiss()
    }

    override fun showErrorMessage(error: String) {
        // When the fragment has no context, the error is dropped; Aceptar only closes the dialog.
        context?.let { context ->
            AlertDialog.Builder(context)
                .setTitle("Advertencia")
                .setMessage(error)
                .setNegativeButton("Aceptar", null)
                .show()
        }
    }

    override fun showLoadingDataMessage() {
        // INVISIBLE hides the form but keeps its layout space; hideLoadingDataMessage makes it
        // visible again.
        binding.scrollViewChange.visibility = android.view.View.INVISIBLE
    }

    override fun hideLoadingDataMessage() {
        binding.scrollViewChange.visibility = android.view.View.VISIBLE
    }

    override fun showModifyVehiclePlate(towRequestId: Long, open: String) {
        // Starts a new instance of the plate-change activity, passing the id and open value under
        // the keys that activity reads in onCreate.
        val intent = Intent(context, ChangeVehiclePlateTypeActivity::class.java)
        intent.putExtra(ChangeVehiclePlateTypeActivity.EXTRA_TOW_REQUEST_ID, towRequestId)
        intent.putExtra(ChangeVehiclePlateTypeActivity.EXTRA_OPEN, open)
        startActivity(intent)
    }

    override fun showPendingRequestList(open: Boolean) {
        val intent: Intent
        // An open value of true leads to the preliminary inventory list and false leads to
        // operations. CLEAR_TOP removes any activities above an existing instance of the target,
        // and this activity is finished as well.
        if (open)
            intent = Intent(context, InventoryPreliminaryListActivity::class.java)
        else
            intent = Intent(context, OperationsActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        activity?.finish()
    }

    private fun checkReadPhoneStatePermission(): Boolean {
        // From Android 10 (Q) on, this returns true without checking. Below that, it returns true
        // only when READ_PHONE_STATE is granted; otherwise it requests the permission and returns
        // false. A null activity skips the check and goes straight to the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true
        }
        activity?.let { act ->
            if (ContextCompat.checkSelfPermission(
                    act,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED) {
                return true
            }
        }

        requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), READ_PHONE_STATE_PERMISSION_CODE)
        return false
    }

    companion object {

        /**
         * Request code that identifies the READ_PHONE_STATE request.
         */
        private const val READ_PHONE_STATE_PERMISSION_CODE = 15

        fun newInstance(): ChangeVehiclePlateTypeFragment {
            return ChangeVehiclePlateTypeFragment()
        }
    }
}
