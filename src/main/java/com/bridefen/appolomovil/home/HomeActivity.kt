/*
 * Sets up the home screen by attaching a HomeFragment to the content frame and building the
 * login-check and logout use cases. It hands these, with other use cases, to a HomePresenter whose
 * view is the fragment. On a fresh launch it reads a message type and a request number from the
 * intent extras and shows a matching confirmation dialog. Each creation resets the stored
 * notification count and the launcher badge to zero. Each resume calls startTracking on a lazily
 * built TrackerServiceInvoker, and the fragment's parking callbacks open dialog fragments, each
 * paired with its own presenter.
 */
package com.bridefen.appolomovil.home

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.security.SecurityService
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder
import com.bridefen.appolomovil.home.domain.MessageType
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.home.domain.usecase.CheckPendingItemsNotifications
import com.bridefen.appolomovil.home.domain.usecase.Logout
import com.bridefen.appolomovil.home.domain.usecase.VerifyEmptyTables
import com.bridefen.appolomovil.login.domain.usecase.CheckIfAlreadyLoggedIn
import com.bridefen.appolomovil.searchvehiclepositiononparking.SearchVehiclePositionOnParkingDialogFragment
import com.bridefen.appolomovil.searchvehiclepositiononparking.SearchVehiclePositionOnParkingPresenter
import com.bridefen.appolomovil.searchvehiclepositiononparking.domain.usecase.GetPositionOfVehicle
import com.bridefen.appolomovil.tracker.TrackerService
import com.bridefen.appolomovil.tracker.TrackerServiceInvoker
import com.bridefen.appolomovil.utils.ActivityUtils
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider
import com.bridefen.appolomovil.vehiclepositiononparking.VehiclePositionOnParkingDialogFragment
import com.bridefen.appolomovil.vehiclepositiononparking.VehiclePositionOnParkingPresenter
import com.bridefen.appolomovil.vehiclepositiononparking.domain.usecase.FindImmobilizationPlateUseCase
import java.util.Locale
import me.leolin.shortcutbadger.ShortcutBadger

/**
 * Home screen that hosts the [HomeFragment].
 */
class HomeActivity : AppCompatActivity(), HomeFragment.HomeFragmentListener {

    /**
     * [TrackerServiceInvoker] that allows to start the tracking service
     */
    private val trackerServiceInvoker by lazy {
        Log.d("PRUEBA", "Entro aca HomeActivity-43")
        // The callback below reads this application context rather than the activity.
        val appContext = applicationContext
        // Built on first access, which the first onResume triggers, so one invoker and its
        // CheckIfAlreadyLoggedIn and SecurityService exist per activity instance and are reused on
        // later resumes.
        TrackerServiceInvoker(
            this, CheckIfAlreadyLoggedIn(
                SchedulerProvider.schedulerProvider(),
                SecurityService.securityService(this) {
                    // On Android O and above the notification channel is created, below it the tracking notification is cancelled
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // From Android O on, a notification needs a channel; calling
                        // createNotificationChannel again with the same id "general" does not add
                        // a second channel.
                        val channel = NotificationChannel("general", "channel_home", NotificationManager.IMPORTANCE_DEFAULT)
                        val notificationManager = appContext.getSystemService(NotificationManager::class.java)
                        notificationManager.createNotificationChannel(channel)
                    } else {
                        // Before Android O there are no channels, so this branch only cancels the
                        // notification posted under TrackerService.TRACKING_NOTIFICATION.
                        val mNotificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        mNotificationManager.cancel(TrackerService.TRACKING_NOTIFICATION)
                    }
                },
                PGApiBuilder.pgApi(this)
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not just the first, and the first call also
        // constructs the lazy invoker.
        trackerServiceInvoker.startTracking()
    }

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)

        val appContext = applicationContext
        // Built separately from the lazy field, with the same notification callback; this instance
        // goes to HomePresenter.
        val checkIfAlreadyLoggedIn = CheckIfAlreadyLoggedIn(
            SchedulerProvider.schedulerProvider(),
            SecurityService.securityService(this) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel("general", "channel_home", NotificationManager.IMPORTANCE_DEFAULT)
                    val notificationManager = appContext.getSystemService(NotificationManager::class.java)
                    notificationManager.createNotificationChannel(channel)
                } else {
                    val mNotificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    mNotificationManager.cancel(TrackerService.TRACKING_NOTIFICATION)
                }
            },
            PGApiBuilder.pgApi(this)
        )

        val trackerServiceInvoker = TrackerServiceInvoker(this, checkIfAlreadyLoggedIn)

        // The layout must be set before the toolbar and the content frame can be looked up below.
        setContentView(R.layout.home_act)

        // The stored counter and the launcher badge are both set to 0, so the badge matches the
        // stored count after the home screen opens.
        SessionPreferences.getInstance(applicationContext).notificationCount = 0
        ShortcutBadger.applyCount(applicationContext, 0)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        setSupportActionBar(toolbar)
        // The action bar is non-null here because setSupportActionBar was just called; a null
        // title leaves the toolbar without title text.
        supportActionBar!!.setTitle(null)


        // After recreation the fragment manager restores the HomeFragment already in contentFrame,
        // so a new one is added only when none is found; adding one unconditionally would stack a
        // second fragment on the first.
        var fragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as HomeFragment?

        if (fragment == null) {
            fragment = HomeFragment.newInstance()
            ActivityUtils.addFragmentToActivity(supportFragmentManager, fragment as Fragment, R.id.contentFrame)
        }

        // Unlike the login check, Logout also gets a callback that stops TrackerService.
        val logout = Logout(
            SchedulerProvider.schedulerProvider(),
            SecurityService.securityService(this) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel("general", "channel_home", NotificationManager.IMPORTANCE_DEFAULT)
                    val notificationManager = appContext.getSystemService(NotificationManager::class.java)
                    notificationManager.createNotificationChannel(channel)
                } else {
                    val mNotificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    mNotificationManager.cancel(TrackerService.TRACKING_NOTIFICATION)
                }
            },
            { stopService(Intent(this, TrackerService::class.java) ) },
            PGApiBuilder.pgApi(this)
        )



        // Messages are shown only when savedInstanceState is null, so recreating the activity, for
        // example on rotation, does not show the same dialog again. A missing or unlisted type
        // falls to the else branch. Example: type REQUEST_CANCELED_SUCCESSFUL with number 42 shows
        // "Solicitud número 00042".
        when (if (savedInstanceState == null) intent.getSerializableExtra(EXTRA_MESSAGE_TYPE) as MessageType? else null) {
            MessageType.REQUEST_CREATION_SUCCESSFUL -> {
                // A missing number falls back to 0, which is displayed as "00000".
                val messageRequestNumber: Long = intent.getLongExtra(EXTRA_MESSAGE_REQUEST_NUMBER, 0)
                showRequestCreationSuccessfulMessage(messageRequestNumber)
            }
            MessageType.REQUEST_CANCELED_SUCCESSFUL -> {
                val messageRequestNumber: Long = intent.getLongExtra(EXTRA_MESSAGE_REQUEST_NUMBER, 0)
                showRequestCanceledSuccessfulMessage(messageRequestNumber)
            }
            MessageType.REQUEST_ACCEPT_SUCCESSFUL -> {
                val messageRequestNumber: Long = intent.getLongExtra(EXTRA_MESSAGE_REQUEST_NUMBER, 0)
                showRequestAcceptedSuccessfulMessage(messageRequestNumber)
            }
            MessageType.REQUEST_ACCEPT_TIMEOUT -> {
                val messageRequestNumber: Long = intent.getLongExtra(EXTRA_MESSAGE_REQUEST_NUMBER, 0)
                showRequestAcceptedFailedTimeOutMessage(messageRequestNumber)
            }
            MessageType.REQUEST_ACCEPT_FAILED -> {
                val messageRequestNumber: Long = intent.getLongExtra(EXTRA_MESSAGE_REQUEST_NUMBER, 0)
                showRequestAcceptedFailedMessage(messageRequestNumber)
            }
            MessageType.REQUEST_REJECT_SUCCESSFUL -> {
                val messageRequestNumber: Long = intent.getLongExtra(EXTRA_MESSAGE_REQUEST_NUMBER, 0)
                showRequestRejectedSuccessfulMessage(messageRequestNumber)
            }
            MessageType.INVENTORY_CHECK_SUCCESSFUL -> {
                val messageRequestNumber: Long = intent.getLongExtra(EXTRA_MESSAGE_REQUEST_NUMBER, 0)
                showInventorySuccessfulMessage(messageRequestNumber)
            }
            MessageType.VEHICLE_POSITION_SAVE_SUCCESSFUL -> {
                showVehiclePositionSaveSuccessful()
            }
            else -> {
            } // do nothing
        }

        // The job title is read once, at creation, and passed to the presenter as a value.
        val sessionPreferences = SessionPreferences.sessionPreferences(this)

        // The fragment is non-null at this point, since it was either found or created above. The
        // presenter object is not stored in the activity; the fragment is passed as its view.
        HomePresenter(
            fragment as HomeFragment,
            logout,
            checkIfAlreadyLoggedIn,
            ErrorMessageFactory.errorMessageFactory(this),
            sessionPreferences.jobTitle,
            BuildHeaderText.buildHeaderText(this),
            CheckPendingItemsNotifications.checkPendingItemsNotifications(this),
            VerifyEmptyTables.verifyEmptyTables(this),
        )

    }

    /**
     * Returning true makes the inflated menu visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // inflate the menu with sync button
        menuInflater.inflate(R.menu.menu_sync, menu)
        return true
    }

    /**
     * Show the dialog with tow request number.
     * @param messageRequestNumber Request number to show.
     */
    private fun showRequestCreationSuccessfulMessage(messageRequestNumber: Long?) {
        // The number is zero-padded to five digits, so 42 becomes "00042" and 123456 stays
        // "123456". It is formatted with the default locale, which decides the digits used, and
        // then placed before a blank line and the message body.
        val message: String = String.format(
            "Su número de solicitud es %s\n\n%s",
            String.format(Locale.getDefault(), "%05d", messageRequestNumber),
            getString(R.string.tow_request_message_body)
        )
        // The positive button's listener is empty; the button only closes the dialog.
        AlertDialog.Builder(this)
            .setTitle(R.string.tow_request_message_title)
            .setMessage(message)
            .setPositiveButton("Aceptar") { _: DialogInterface?, _: Int -> }
            .show()
    }

    /**
     * Same layout as the creation message, with fixed Spanish text for a cancelled request.
     */
    private fun showRequestCanceledSuccessfulMessage(messageRequestNumber: Long?) {
        val message: String = String.format(
            "Solicitud número %s\n\n%s",
            String.format(Locale.getDefault(), "%05d", messageRequestNumber),
            "Solicitud Cancelada"
        )
        AlertDialog.Builder(this)
            .setTitle("Cancelación Exitosa")
            .setMessage(message)
            .setPositiveButton("Aceptar") { _: DialogInterface?, _: Int -> }
            .show()
    }
    /**
     * Rejection variant with the same five-digit request number.
     */
    private fun showRequestRejectedSuccessfulMessage(messageRequestNumber: Long?) {
        val message: String = String.format(
            "Solicitud número %s\n\n%s",
            String.format(Locale.getDefault(), "%05d", messageRequestNumber),
            "Solicitud Rechazada"
        )
        AlertDialog.Builder(this)
            .setTitle("Rechazo Exitoso")
            .setMessage(message)
            .setPositiveButton("Aceptar") { _: DialogInterface?, _: Int -> }
            .show()
    }
    /**
     * Inventory variant; the body text is fixed, and the number is padded as in the other dialogs.
     */
    private fun showInventorySuccessfulMessage(messageRequestNumber: Long?) {
        val message: String = String.format(
            "Solicitud de inventario número %s\n\n%s",
            String.format(Locale.getDefault(), "%05d", messageRequestNumber),
            "Solicitud de inventario "
        )
        AlertDialog.Builder(this)
            .setTitle("Envío Exitoso")
            .setMessage(message)
            .setPositiveButton("Aceptar") { _: DialogInterface?, _: Int -> }
            .show()
    }
    /**
     * Acceptance variant with the same five-digit request number.
     */
    private fun showRequestAcceptedSuccessfulMessage(messageRequestNumber: Long?) {
        val message: String = String.format(
            "Solicitud número %s\n\n%s",
            String.format(Locale.getDefault(), "%05d", messageRequestNumber),
            "Solicitud Aceptada"
        )
        AlertDialog.Builder(this)
            .setTitle("Aceptación Exitosa")
            .setMessage(message)
            .setPositiveButton("Aceptar") { _: DialogInterface?, _: Int -> }
            .show()
    }
    /**
     * Shown when acceptance fails because the request was already accepted by another tow truck.
     */
    private fun showRequestAcceptedFailedMessage(messageRequestNumber: Long?) {
        val message: String = String.format(
            "Solicitud número %s\n\n%s",
            String.format(Locale.getDefault(), "%05d", messageRequestNumber),
            "La solicitud ya fue aceptada por otra grúa"
        )
        AlertDialog.Builder(this)
            .setTitle("Aceptación Fallida")
            .setMessage(message)
            .setPositiveButton("Aceptar") { _: DialogInterface?, _: Int -> }
            .show()
    }
    /**
     * Shown when acceptance fails because the request's waiting time has passed.
     */
    private fun showRequestAcceptedFailedTimeOutMessage(messageRequestNumber: Long?) {
        val message: String = String.format(
            "Solicitud número %s\n\n%s",
            String.format(Locale.getDefault(), "%05d", messageRequestNumber),
            "El tiempo de espera de la solicitud ya pasó, no se puede aceptar"
        )
        AlertDialog.Builder(this)
            .setTitle("Aceptación Fallida")
            .setMessage(message)
            .setPositiveButton("Aceptar") { _, _ -> }
            .show()
    }

    /**
     * Show the dialog when vehicle position is save successful
     */
    private fun showVehiclePositionSaveSuccessful() {
        // Unlike the other dialogs, this one takes no request number.
        AlertDialog.Builder(this)
            .setTitle("Posición guardada")
            .setMessage("La posición del vehículo ha sido guardada")
            .setPositiveButton("Aceptar") { _: DialogInterface?, _: Int -> }
            .show()
    }

    /**
     * Senders must use these constants as keys; the request-number value ends in
     * EXTRA_REQUEST_NUMBER, so building the key from the constant's name would not match.
     */
    companion object {
        /**
         * Identifier to know if the message type as part of intent message in extras
         */
        val EXTRA_MESSAGE_TYPE = "com.bridefen.appolomovil.home.HomeActivity.EXTRA_MESSAGE_TYPE"

        /**
         * Identifier to know if the message number request as part of intent message in extras
         */
        val EXTRA_MESSAGE_REQUEST_NUMBER =
            "com.bridefen.appolomovil.home.HomeActivity.EXTRA_REQUEST_NUMBER"
    }

    override fun onPlaceVehicleInParkingClicked() {
        // An earlier dialog under the same tag is removed first, so repeated taps do not leave a
        // stale instance beside the new one. The removal and the show are both queued
        // transactions, run in that order.
        var fragment = supportFragmentManager
            .findFragmentByTag(VehiclePositionOnParkingDialogFragment.TAG)
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
        fragment = VehiclePositionOnParkingDialogFragment.newInstance()
        fragment.show(supportFragmentManager, VehiclePositionOnParkingDialogFragment.TAG)

        // The new dialog fragment becomes the presenter's view, and the presenter gets the plate
        // lookup use case.
        VehiclePositionOnParkingPresenter(
            fragment,
            FindImmobilizationPlateUseCase.findImmobilizationPlateUseCase(this),
            ErrorMessageFactory.errorMessageFactory(this)
        )
    }

    override fun onSearchVehicleInParkingClicked() {
        // Same replace-then-show steps as the parking placement dialog, using this dialog's own
        // tag.
        var fragment = supportFragmentManager
            .findFragmentByTag(SearchVehiclePositionOnParkingDialogFragment.TAG)
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
        fragment = SearchVehiclePositionOnParkingDialogFragment.newInstance()
        fragment.show(supportFragmentManager, SearchVehiclePositionOnParkingDialogFragment.TAG)

        // The presenter gets the vehicle-position lookup use case and the new search dialog as its
        // view.
        SearchVehiclePositionOnParkingPresenter(
            fragment,
            GetPositionOfVehicle.getPositionOfVehicle(this),
            ErrorMessageFactory.errorMessageFactory(this)
        )
    }

}
