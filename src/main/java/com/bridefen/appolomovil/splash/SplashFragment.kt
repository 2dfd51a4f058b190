/*
 * Shows the splash layout and carries out the permission and device checks that the presenter asks
 * for. Each check either starts a permission request or a settings screen, or calls the matching
 * presenter callback when everything is already in place. Permission answers come back through
 * onRequestPermissionsResult, which routes them by request code to the same callbacks. A refusal
 * the user can still be asked about again goes to onPermissionDenied, while a permanent one shows
 * an error dialog. Every resume also starts location tracking.
 */
package com.bridefen.appolomovil.splash

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.security.SecurityService
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder
import com.bridefen.appolomovil.login.LoginActivity
import com.bridefen.appolomovil.login.domain.usecase.CheckIfAlreadyLoggedIn
import com.bridefen.appolomovil.tracker.TrackerServiceInvoker
import com.bridefen.appolomovil.utils.extensions.inflate
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

/**
 * Use the [SplashFragment.newInstance] factory method to
 * create an instance of this fragment.
 */

class SplashFragment : BaseFragment<SplashContract.Presenter>(), SplashContract.View {

    // Initialize TrackerService invoker
    private val trackerServiceInvoker: TrackerServiceInvoker by lazy {
        // Built on first use, in onResume, so requireContext is only called once the fragment is
        // attached.
        TrackerServiceInvoker(
            requireContext(),
            CheckIfAlreadyLoggedIn(
                SchedulerProvider.schedulerProvider(),
                SecurityService.getInstance(requireContext()),
                PGApiBuilder.pgApi(requireContext())
            )
        )
    }

    /**
     * The progress Dialog that is dismissed by [hideChargeMessage]
     */
    private var mLoggingInProgressDialog: ProgressDialog? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // With a null container the safe call yields null and no view is returned.
        val root = container?.inflate(R.layout.splash_frag)

        return root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the location settings screen.
        trackerServiceInvoker.startTracking()
    }

    // SplashContract implementations
    override fun showLoginUi() {
        val intent = Intent(getContext(), LoginActivity::class.java)

        startActivity(intent)
        // Finishing the host activity keeps Back from returning to the splash.
        activity?.finish()
    }

    override fun showErrorMessage(error: String) {
        // Shows the error and sends the user to the home screen on accept
        AlertDialog.Builder(requireContext())
            .setTitle("Advertencia")
            .setMessage(error)
            .setPositiveButton("Aceptar") { _, _ ->
                val intent = Intent(Intent.ACTION_MAIN)
                // Pressing accept only brings up the home screen; the activity isn't finished and
                // stays in its task.
                intent.addCategory(Intent.CATEGORY_HOME)
                startActivity(intent)
            }
            .show()
    }

    // SplashContract implementations
    override fun checkGpsPermission() {

        val fineLocationNotGranted = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
        // Background location exists as a separate permission only from Android 10, so below that
        // this is always false.
        val backgroundLocationNotGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
           ContextCompat.checkSelfPermission(
               requireActivity(),
               Manifest.permission.ACCESS_BACKGROUND_LOCATION
           ) != PackageManager.PERMISSION_GRANTED

        // Checks run in order and stop at the first gap. For example, on Android 10 with fine
        // location granted but background location missing, only background location is requested.
        // The presenter is told only when both permissions are granted and the GPS provider is on.
        when {
            fineLocationNotGranted -> {
                // Code 1 matches GPS_PERMISSION_REQUEST_CODE, so both location requests come back
                // through the GPS branch of onRequestPermissionsResult.
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    1
                )
            }
            backgroundLocationNotGranted -> {
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                    1
                )
            }
            !isGpsEnabled() -> requestGpsEnable()
            else -> mPresenter.onGpsPermissionApproved()
        }
    }

    private fun isGpsEnabled(): Boolean {
        // Only the GPS provider counts; network-based location being on doesn't satisfy this
        // check.
        val locationManager = getContext()?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    private fun requestGpsEnable() {
        // Started without a request code, so no result comes back here; the user returns to this
        // fragment by leaving settings.
        val myIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        startActivity(myIntent)
    }

    override fun checkStoragePermission() {
        // Below Android 13 all three flags are false, so the else branch approves storage at once
        // without asking anything.
        val mediaImagesNotGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
           ContextCompat.checkSelfPermission(
               requireActivity(),
               Manifest.permission.READ_MEDIA_IMAGES
           ) != PackageManager.PERMISSION_GRANTED
        val mediaVideoNotGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
           ContextCompat.checkSelfPermission(
               requireActivity(),
               Manifest.permission.READ_MEDIA_VIDEO
           ) != PackageManager.PERMISSION_GRANTED
        val mediaAudioNotGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
           ContextCompat.checkSelfPermission(
               requireActivity(),
               Manifest.permission.READ_MEDIA_AUDIO
           ) != PackageManager.PERMISSION_GRANTED

        when {
            mediaImagesNotGranted || mediaVideoNotGranted || mediaAudioNotGranted -> {
                // All three media permissions are asked for together even if only one is missing,
                // and the result handler requires every one of them to be granted.
                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO
                    ),
                    STORAGE_PERMISSION_REQUEST_CODE
                )
            }
            else -> {
                mPresenter.onStoragePermissionApproved()
            }
        }
    }

    override fun checkCameraPermission() {
        val cameraNotGranted = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.CAMERA
        ) != PackageManager.PERMISSION_GRANTED

        when {
            cameraNotGranted -> requestPermissions(
                arrayOf(
                    Manifest.permission.CAMERA),
                    CAMERA_REQUEST_CODE
            )
            else -> mPresenter.onCameraPermissionApproved()
        }
    }

    override fun checkGooglePlayServicesIsUpToDate() {
        val googleAPI = GoogleApiAvailability.getInstance()
        // If the fragment is detached, result is null. The check below then counts as failed, no
        // dialog is shown and the presenter isn't called.
        val result = getContext()?.let { googleAPI.isGooglePlayServicesAvailable(it) }
        if (result != ConnectionResult.SUCCESS) {
            getActivity()?.apply {
                if (result != null) {
                    // Cancelling the Play Services error dialog is reported to the presenter as a
                    // denial.
                    googleAPI.getErrorDialog(this, result, GOOGLE_PLAY_SERVICES_CODE) {
                        mPresenter.onPermissionDenied()
                    }?.show()
                }
            }

            return
        } // Else: Google Play Services is up to date on this device.

        mPresenter.onGooglePlayServicesUpdated()
    }

    /**
     * The dismiss listener fires however the dialog closes, whether by the close button or Back,
     * so every path ends by finishing the activity.
     */
    override fun closeApp() {
        // Presents the permission denial Dialog
        android.app.AlertDialog.Builder(context)
                .setTitle(R.string.dialog_title_permission_denied)
                .setMessage(R.string.dialog_message_permission_denied)
                .setPositiveButton(R.string.action_close, null)
                .setOnDismissListener {
                    // User has acknowledged the error and dismissed the dialog,
                    // close the app.
                    activity?.finish()
                }
                .show()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Request codes not listed here, such as GOOGLE_PLAY_SERVICES_CODE, are ignored.
        when (requestCode) {
            // Only the first result is checked, which is enough because each GPS request asks for
            // a single permission.
            GPS_PERMISSION_REQUEST_CODE -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission has been granted, notify the presenter.
                    if (!isGpsEnabled()) {
                        // Permission alone isn't enough: with the GPS provider off, the user is
                        // sent to location settings instead of approval being reported.
                        requestGpsEnable()
                    } else {
                        mPresenter.onGpsPermissionApproved()
                    }
                } else {
                    handlePermissionDenied(permissions)
                }
            }
            // Shared branch for camera and storage. An empty array (a cancelled request) counts as
            // denied, and so does any single denial, for example video refused while images and
            // audio are granted.
            CAMERA_REQUEST_CODE, STORAGE_PERMISSION_REQUEST_CODE -> {
                // Verificar si el permiso fue concedido
                if (grantResults.isNotEmpty() && grantResults.all {
                    it == PackageManager.PERMISSION_GRANTED }) {
                    // Permiso concedido, notificar al presentador
                    when (requestCode) {
                        CAMERA_REQUEST_CODE -> mPresenter.onCameraPermissionApproved()
                        STORAGE_PERMISSION_REQUEST_CODE -> mPresenter.onStoragePermissionApproved()
                    }
                } else {
                    handlePermissionDenied(permissions)
                }
            }
        }
    }

    /**
     * Splits a refusal by whether Android would still show a rationale.
     * shouldShowRequestPermissionRationale is false for a permission denied with "don't ask
     * again", so any such entry triggers the error dialog that sends the user home; otherwise the
     * presenter handles the denial.
     */
    private fun handlePermissionDenied(permissions: Array<String>) {
        // Verificar si alguno de los permisos fue denegado permanentemente
        val permanentlyDeniedPermissions = permissions.filter { !shouldShowRequestPermissionRationale(it) }

        if (permanentlyDeniedPermissions.isNotEmpty()) {
            // Mostrar un diálogo de error si el permiso fue denegado permanentemente
            val message = getString(R.string.dialog_message_permission_denied)
            showErrorMessage(message)
        } else {
            // Notificar al presentador que los permisos fueron denegados
            mPresenter.onPermissionDenied()
        }
    }

    override fun hideChargeMessage() {
        // The dialog is only dismissed if one exists and is on screen; otherwise this does
        // nothing.
        if (mLoggingInProgressDialog != null && mLoggingInProgressDialog!!.isShowing) {
            mLoggingInProgressDialog!!.dismiss()
        }
    }

    companion object {
        /**
         * Creates a new SplashFragment
         */
        fun newInstance() = SplashFragment()
        /**
         * Identifier for the permission request for accessing fine location
         */
        private const val GPS_PERMISSION_REQUEST_CODE = 1
        /**
         * Each request code is distinct, so onRequestPermissionsResult can tell the answers apart.
         */
        private const val CAMERA_REQUEST_CODE = 3
        private const val STORAGE_PERMISSION_REQUEST_CODE = 4
        /**
         * Requested when Google Play Services is outdated
         */
        private const val GOOGLE_PLAY_SERVICES_CODE = 2
    }
}
