/*
 * Runs the login screen: it reads username and password, collects a device identifier, model and
 * OS version string, and passes them to the presenter's onLoginClick. The presenter answers
 * through this fragment's View methods, which show field errors, a progress dialog or alerts, or
 * open the home, welcome or checklist screen. Below Android Q, a click first needs
 * READ_PHONE_STATE. If it is missing, the click stops and requests it, and
 * onRequestPermissionsResult replays the click once it is granted.
 */
package com.bridefen.appolomovil.login

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.checklisttow.CheckListTowActivity
import com.bridefen.appolomovil.databinding.LoginFragBinding
import com.bridefen.appolomovil.home.HomeActivity
import com.bridefen.appolomovil.welcome.WelcomeActivity
import java.lang.reflect.Modifier
import java.util.Locale

class LoginFragment : BaseFragment<LoginContract.Presenter>(), LoginContract.View {

    /**
     * Set in onCreateView; every method that touches the layout reads it through binding.
     */
    private var _binding: LoginFragBinding? = null
    /**
     * Kept so hideLoginInMessage can dismiss the dialog that showLoginInMessage opened.
     */
    private var mLoggingInProgressDialog: ProgressDialog? = null
    /**
     * Throws if read while _binding is null, so layout access is valid only after onCreateView has
     * run.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): LoginFragment {
            return LoginFragment()
        }
        /**
         * Links the request in checkReadPhoneStatePermission to onRequestPermissionsResult;
         * results carrying any other code are ignored.
         */
        private const val READ_PHONE_STATE_PERMISSION_CODE = 15
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LoginFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /** Añade listeners para limpiar errores, si los hay, al escribir **/
        binding.lgf.textInputUsername.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
                {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
                {}
                override fun afterTextChanged(s: Editable) {
                    cleanError(s, binding.lgf.textInputLayoutUsername)
                }
            })
        }

        binding.lgf.textInputPassword.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
                {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
                {}
                override fun afterTextChanged(s: Editable) {
                    cleanError(s, binding.lgf.textInputLayoutPassword)
                }
            })
        }

        binding.lgf.buttonLogin.setOnClickListener {
            // Below Q without the permission, this returns after starting the request, and the
            // permission callback calls this handler again.
            if (!checkReadPhoneStatePermission()) {
                return@setOnClickListener
            }

            val telephonyManager: TelephonyManager = requireContext()
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            // Settings.Secure.getString returns a platform type that can be null despite
            // getDeviceId's String signature, so a fixed literal is sent in that case.
            var deviceId: String? = getDeviceId()
            if(deviceId == null) {
                deviceId = "123456"
            }

            // For SDK 30 with release "11", this gives "Android SDK: 30 (11) " followed by the
            // first static Build.VERSION_CODES field equal to 30, for example R.
            val androidVersion = getAndroidVersion()
            // Manufacturer and model joined by one space.
            val model = "${Build.MANUFACTURER} ${Build.MODEL}"
            val versionNumber = 32

            // Field text is passed unchanged, including empty strings; the presenter reports back
            // through showUsernameEmptyError, showPasswordEmptyError and the other View methods.
            mPresenter.onLoginClick(
                username = binding.lgf.textInputUsername.text.toString(),
                password = binding.lgf.textInputPassword.text.toString(),
                imei = deviceId,
                deviceModel = model,
                androidVersion = androidVersion,
                appVersion = versionNumber
            )
        }

        // The displayed version is a literal formatted with the default locale; it is set
        // separately from the versionNumber sent at login.
        binding.lgf.textViewApkVersion.text = String.format(
            Locale.getDefault(),
            "Versión %s",
            "1.6.7"
        )
    }

    /**
     * Disabling the error also hides the message from showUsernameEmptyError or
     * showPasswordEmptyError, but only once the field has text; emptying a field leaves its error
     * state as it is.
     */
    private fun cleanError(s: Editable, textInput: TextInputLayout) {
        if(!TextUtils.isEmpty(s)) {
            textInput.isErrorEnabled = false
        }
    }

    /**
     * From Q on, this always reads ANDROID_ID. Below Q it prefers TelephonyManager.deviceId, which
     * needs READ_PHONE_STATE, already checked by the click handler. It falls back to ANDROID_ID
     * when that value is null.
     */
    private fun getDeviceId(): String {
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Settings
                .Secure
                .getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
        } else {
            val telephonyManager: TelephonyManager = requireContext()
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if(telephonyManager.deviceId != null) {
                telephonyManager.deviceId
            } else {
                Settings
                    .Secure
                    .getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
            }
        }
    }

    override fun showUsernameEmptyError() {
        binding.lgf.textInputLayoutUsername.error = getString(R.string.text_input_username_empty_error)
    }

    override fun showPasswordEmptyError() {
        binding.lgf.textInputLayoutPassword.error = getString(R.string.text_input_password_empty_error)
    }

    /**
     * Finishing the host activity removes login from the back stack.
     */
    override fun showHomeUI() {
        Intent(context, HomeActivity::class.java).run {
            startActivity(this)
            activity?.finish()
        }
    }

    /**
     * Returns whether the GPS location provider is enabled at call time.
     */
    override fun checkGPS(): Boolean {
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE)
            as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }


    /**
     * Shows nothing when the fragment has no context; the button only closes the dialog.
     */
    override fun showErrorMessage(message: String) {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle("Advertencia")
                .setMessage(message)
                .setNegativeButton(R.string.button_agree) { _, _ -> }
                .show()
        }
    }

    /**
     * With time "5", the message reads "Acceso no autorizado por 5 minutos debido…". This uses
     * requireContext, so it throws if the fragment is detached.
     */
    override fun showMessageWaitTime(time: String) {
        AlertDialog.Builder(requireContext())
            .setTitle("Advertencia")
            .setMessage("Acceso no autorizado por $time minutos debido a que la grúa no cumple con el" +
                " chequeo preoperacional")
            .setNegativeButton(R.string.button_agree) { _, _ -> }
            .show()
    }

    /**
     * Setting the text to null fires afterTextChanged with empty text, so cleanError leaves any
     * existing error in place.
     */
    override fun cleanLoginForm() {
        binding.lgf.textInputUsername.text = null
        binding.lgf.textInputPassword.text = null
        binding.lgf.textInputLayoutUsername.requestFocus()
    }

    /**
     * Does nothing if no dialog was ever shown or it is already closed.
     */
    override fun hideLoginInMessage() {
        mLoggingInProgressDialog?.let { if(it.isShowing) it.dismiss() }
    }

    /**
     * The final true makes the dialog indeterminate; the reference is stored for
     * hideLoginInMessage.
     */
    override fun showLoginInMessage() {
        mLoggingInProgressDialog = ProgressDialog.show(
            context,
            getString(R.string.waiting),
            getString(R.string.wait_a_moment),
            true)
    }

    /**
     * The fade transition must be set right after startActivity, before finish, to apply to this
     * switch.
     */
    override fun showWelcomeUI() {
        Intent(context, WelcomeActivity::class.java).run {
            startActivity(this)
            activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            activity?.finish()
        }
    }


    /**
     * Returns true at once from Q because getDeviceId there reads only ANDROID_ID. A false result
     * means a request is pending and the click must not go on.
     */
    private fun checkReadPhoneStatePermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true
        }
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.READ_PHONE_STATE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(Manifest.permission.READ_PHONE_STATE),
                READ_PHONE_STATE_PERMISSION_CODE
            )
            return false
        }
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == READ_PHONE_STATE_PERMISSION_CODE) {
            // Only the first result is checked, since the request asks for a single permission. On
            // grant, the click is replayed so login goes on without a second tap. On denial, a
            // message is shown and the next tap asks again.
            if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                binding.lgf.buttonLogin.callOnClick()
            } else {
                showErrorMessage("Se requiere el permiso de teléfono para iniciar sesión")
            }
        }
    }

    private fun getAndroidVersion() : String {
        val release = Build.VERSION.RELEASE
        val sdkVersion = Build.VERSION.SDK_INT
        // Matches on the field's value, so the name is the first match in reflection order, or
        // empty when no constant equals the running SDK level.
        val codeName =  Build.VERSION_CODES::class.java.fields
            .firstOrNull { Modifier.isStatic(it.modifiers) && it.getInt(null) == sdkVersion }?.name.orEmpty()

        return "Android SDK: $sdkVersion ($release) $codeName"
    }

    /**
     * Restores the form and hides the spinner; INVISIBLE keeps both views' layout space.
     */
    override fun hideRetrievingData() {
        binding.viewForm.visibility = VISIBLE
        binding.progressBar.visibility = INVISIBLE
    }

    /**
     * Hides the form while data loads, so it cannot be used meanwhile.
     */
    override fun showRetrievingData() {
        binding.viewForm.visibility = INVISIBLE
        binding.progressBar.visibility = VISIBLE
    }

    /**
     * NEW_TASK together with CLEAR_TASK empties the current task, so the checklist becomes its
     * root and login does not stay beneath it.
     */
    override fun openCheckListTow() {
        val i = Intent(context, CheckListTowActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(i)
    }

}
