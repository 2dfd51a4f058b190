/*
 * Receives push messages, turns their data map into an FcmMessage, and passes the message type and
 * the raw JSON to a presenter. The presenter is built with this service passed in, and the service
 * implements FcmContract.Service: the show methods start one screen each, and the badge methods
 * change a stored count and the launcher badge. Each incoming message also posts one generic
 * notification. Those notifications are limited to one per 30 seconds by a timestamp kept in
 * private preferences. Every screen is started with FLAG_ACTIVITY_NEW_TASK because the caller is a
 * service, not an activity.
 */
package com.bridefen.appolomovil.firebase.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.GsonBuilder
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import com.bridefen.appolomovil.firebase.cancelmessage.FirebaseCancelMessageActivity
import com.bridefen.appolomovil.firebase.parkingreassignedmessage.ParkingReassignedActivity
import com.bridefen.appolomovil.firebase.service.domain.FcmMessage
import com.bridefen.appolomovil.firebase.towrequestmanuallyassigned.TowRequestManuallyAssignedActivity
import com.bridefen.appolomovil.firebase.towrequestreassignedtow.TowRequestReassignedTowActivity
import com.bridefen.appolomovil.firebase.towrequestunassigned.TowRequestUnassignedActivity
import com.bridefen.appolomovil.home.HomeActivity
import com.bridefen.appolomovil.towrequestaccepted.TowRequestConfirmActivity
import com.bridefen.appolomovil.towrequestpendingtoaccept.TowRequestPendingToAcceptActivity
import me.leolin.shortcutbadger.ShortcutBadger

class FcmService : FirebaseMessagingService(), FcmContract.Service {

    /**
     * Null until the first message or a setPresenter call; once set, it is reused for every later
     * message on this service instance.
     */
    private var mPresenter: FcmContract.Presenter? = null

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val data = remoteMessage.data
        var gson = GsonBuilder().create()
        // The data map is written to JSON and read back as FcmMessage, so keys that match
        // FcmMessage fields fill them and Gson ignores the rest. The whole JSON string is passed
        // on afterwards, so the presenter still sees every key.
        val dataJson = gson.toJson(data)
        val fcmMessage = gson.fromJson(dataJson, FcmMessage::class.java)
        Log.d("MESSAGE_TYPE", fcmMessage.toString())
        // Posted before dispatch and with the same fixed text for every message type, so whether
        // the user sees it depends only on the throttle in sendNotification.
        sendNotification("Acaba de llegar una notificacion")

        // Reuse the current presenter, creating one only when none has been set yet
        mPresenter = mPresenter ?: FcmPresenter(this, SessionPreferences.sessionPreferences(this))
        // Dispatch runs even when sendNotification returned early without posting.
        mPresenter?.processFirebaseMessage(fcmMessage.messageType, dataJson)
    }

    override fun setPresenter(presenter: FcmContract.Presenter) {
        // Replaces any presenter, including one created lazily by onMessageReceived.
        mPresenter = presenter
    }

    override fun showTowRequestAvailable(towRequestId: Long, address: String, requester: String,
                                         vehicleType: String, comments: String?, latitude: Double,
                                         longitude: Double, goTo: Boolean, immobilizationPlate: String) {
        val intent = Intent(this, TowRequestPendingToAcceptActivity::class.java)
        // Starting an activity from a service context without FLAG_ACTIVITY_NEW_TASK throws, so
        // every show method sets it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(TowRequestPendingToAcceptActivity.Extras.EXTRA_TOW_REQUEST_ID, towRequestId)
        intent.putExtra(TowRequestPendingToAcceptActivity.Extras.EXTRA_ADDRESS, address)
        intent.putExtra(TowRequestPendingToAcceptActivity.Extras.EXTRA_REQUESTER, requester)
        intent.putExtra(TowRequestPendingToAcceptActivity.Extras.EXTRA_VEHICLE_TYPE, vehicleType)
        // comments may be null and is stored as a null extra, so the screen must handle its
        // absence.
        intent.putExtra(TowRequestPendingToAcceptActivity.Extras.EXTRA_COMMENTS, comments)
        intent.putExtra(TowRequestPendingToAcceptActivity.Extras.EXTRA_LATITUDE, latitude)
        intent.putExtra(TowRequestPendingToAcceptActivity.Extras.EXTRA_LONGITUDE, longitude)
        intent.putExtra(TowRequestPendingToAcceptActivity.Extras.EXTRA_IMMO, immobilizationPlate)
        intent.putExtra(TowRequestPendingToAcceptActivity.Extras.GO_HOME, goTo)
        startActivity(intent)
    }


    /**
     * Shows at most one notification per 30 seconds across all calls. It uses the time stored
     * under lastNotificationTime in NotificationPrefs, and tapping the notification opens
     * HomeActivity with the text in EXTRA_MESSAGE.
     */
    private fun sendNotification(messageBody: String) {
        val minIntervalMillis = 30000 // 30 segundos en milisegundos
        val currentTimeMillis = System.currentTimeMillis()
        val sharedPreferences = getSharedPreferences("NotificationPrefs", Context.MODE_PRIVATE)
        val lastNotificationTime = sharedPreferences.getLong("lastNotificationTime", 0)

        // Say the last post was at 100,000 ms. A call at 125,000 gives 25,000, which is below
        // 30,000, so it returns. A call at 130,000 gives exactly 30,000 and posts. With no stored
        // time, the default 0 lets the call through.
        if (currentTimeMillis - lastNotificationTime < minIntervalMillis) {
            // Si no ha pasado suficiente tiempo desde la última notificación, retorna sin hacer nada.
            return
        }

        // Actualiza el tiempo de la última notificación.
        val editor = sharedPreferences.edit()
        // The timestamp is saved before the notification is built, so any call that passes the
        // check restarts the 30-second window; apply writes to disk asynchronously.
        editor.putLong("lastNotificationTime", currentTimeMillis)
        editor.apply()

        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra("EXTRA_MESSAGE", messageBody)
        // CLEAR_TOP closes any activities above an existing HomeActivity in its task before it is
        // shown.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Every call uses request code 0. FLAG_ONE_SHOT lets the intent fire only once, and
        // FLAG_IMMUTABLE keeps its extras from being changed by the sender.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val channelId = "default_channel"
        val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.logo_apolo)
            .setContentTitle("Nueva notificación")
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from Android O. Creating an existing channel id again has no effect,
        // so this runs on each post and the channel always exists before notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, "Default Channel", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // Id 0 is used for every post, so a newer notification replaces one that is still shown
        // instead of adding another.
        notificationManager.notify(0, notificationBuilder.build())
    }

    override fun showTowRequestManuallyAssignedToTowOperator(
        towRequestId: Long,
        address: String,
        requester: String,
        vehicleType: String,
        comments: String?,
        latitude: Double,
        longitude: Double,
        immobilizationPlate: String,
        goTo: Boolean
    ) {
        val intent = Intent(this, TowRequestManuallyAssignedActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(TowRequestManuallyAssignedActivity.EXTRA_TOW_REQUEST_ID, towRequestId)
        intent.putExtra(TowRequestManuallyAssignedActivity.EXTRA_ADDRESS, address)
        intent.putExtra(TowRequestManuallyAssignedActivity.EXTRA_REQUESTER, requester)
        intent.putExtra(TowRequestManuallyAssignedActivity.EXTRA_VEHICLE_TYPE, vehicleType)
        intent.putExtra(TowRequestManuallyAssignedActivity.EXTRA_COMMENTS, comments)
        intent.putExtra(TowRequestManuallyAssignedActivity.EXTRA_LATITUDE, latitude)
        intent.putExtra(TowRequestManuallyAssignedActivity.EXTRA_LONGITUDE, longitude)
        intent.putExtra(TowRequestManuallyAssignedActivity.EXTRA_IMMOBILIZATION_PLATE, immobilizationPlate)
        intent.putExtra(TowRequestManuallyAssignedActivity.EXTRA_GO_HOME, goTo)
        startActivity(intent)

    }

    override fun showTowRequestAccepted(towRequestId: Long, address: String, requesterDni: String,
                                        vehiclePlate: String, towPlate: String,
                                        towAlias: String, goTo: Boolean) {
        val intent = Intent(this, TowRequestConfirmActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(TowRequestConfirmActivity.Extras.EXTRA_TOW_REQUEST_ID, towRequestId)
        intent.putExtra(TowRequestConfirmActivity.Extras.EXTRA_ADDRESS, address)
        // requesterDni is stored under the EXTRA_REQUESTER key.
        intent.putExtra(TowRequestConfirmActivity.Extras.EXTRA_REQUESTER, requesterDni)
        intent.putExtra(TowRequestConfirmActivity.Extras.EXTRA_VEHICLE_PLATE, vehiclePlate)
        intent.putExtra(TowRequestConfirmActivity.Extras.EXTRA_TOWPLATE, towPlate)
        intent.putExtra(TowRequestConfirmActivity.Extras.EXTRA_TOWALIAS, towAlias)
        intent.putExtra(TowRequestConfirmActivity.Extras.EXTRA_GOTO, goTo)
        startActivity(intent)
    }

    override fun showTowRequestCanceled(towRequestId: Long, agent: String, goTo: Boolean) {
        // Uses the same screen as showTowRequestCanceledByTowOperator; EXTRA_FRAGMENT false marks
        // this variant, which also carries the agent under EXTRA_REQUESTER.
        val intent = Intent(this, FirebaseCancelMessageActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(FirebaseCancelMessageActivity.Extras.EXTRA_TOW_REQUEST_ID, towRequestId)
        intent.putExtra(FirebaseCancelMessageActivity.Extras.EXTRA_REQUESTER, agent)
        intent.putExtra(FirebaseCancelMessageActivity.Extras.EXTRA_GOTO, goTo)
        intent.putExtra(FirebaseCancelMessageActivity.Extras.EXTRA_FRAGMENT, false)
        startActivity(intent)
    }

    override fun showTowRequestCanceledByTowOperator(towRequestId: Long, goTo: Boolean) {
        val intent = Intent(this, FirebaseCancelMessageActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(FirebaseCancelMessageActivity.Extras.EXTRA_TOW_REQUEST_ID, towRequestId)
        intent.putExtra(FirebaseCancelMessageActivity.Extras.EXTRA_GOTO, goTo)
        // EXTRA_FRAGMENT true marks the tow-operator variant, and no requester extra is put here.
        intent.putExtra(FirebaseCancelMessageActivity.Extras.EXTRA_FRAGMENT, true)
        startActivity(intent)
    }

    override fun showParkingReassignation(towRequestId: Int?, immobilizationPlate: String?, parkingName: String?) {
        val intent = Intent(this, ParkingReassignedActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // All three values are nullable and are put exactly as they arrive.
        intent.putExtra(ParkingReassignedActivity.EXTRA_TOW_REQUEST_ID, towRequestId)
        intent.putExtra(ParkingReassignedActivity.EXTRA_IMMOBILIZATION_PLATE, immobilizationPlate)
        intent.putExtra(ParkingReassignedActivity.EXTRA_PARKING_NAME, parkingName)
        startActivity(intent)
    }

    override fun showTowRequestUnassignedMessage(immobilizationPlate: String?, towRequestId: Int?) {
        val intent = Intent(this, TowRequestUnassignedActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(TowRequestUnassignedActivity.EXTRA_IMMOBILIZATION_PLATE, immobilizationPlate)
        intent.putExtra(TowRequestUnassignedActivity.EXTRA_TOW_REQUEST_ID, towRequestId)
        startActivity(intent)
    }

    override fun showTowRequestReassignedTow(
        towRequestId: Long?,
        dniAgent: String?,
        address: String?,
        reassignTowPlate: String?,
        immobilizationPlate: String?,
        reassignTowAlias: String?
    ) {
        val intent = Intent(this, TowRequestReassignedTowActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Every argument is nullable and passed through unchanged, so the screen must cope with
        // any of these extras being missing.
        intent.putExtra(TowRequestReassignedTowActivity.EXTRA_TOW_REQUEST_ID, towRequestId)
        intent.putExtra(TowRequestReassignedTowActivity.EXTRA_DNI_AGENT, dniAgent)
        intent.putExtra(TowRequestReassignedTowActivity.EXTRA_ADDRESS, address)
        intent.putExtra(TowRequestReassignedTowActivity.EXTRA_REASSIGN_TOW_PLATE, reassignTowPlate)
        intent.putExtra(TowRequestReassignedTowActivity.EXTRA_INMOBILIZATION_PLATE, immobilizationPlate)
        intent.putExtra(TowRequestReassignedTowActivity.EXTRA_REASSIGN_TOW_ALIAS, reassignTowAlias)
        startActivity(intent)
    }

    ///////////////////
    ///// BADGE ///////
    ///////////////////////////////////////////////////////////////////////////////////////
    override fun resetNotification(count: Int?) {
        // The stored value and the badge are both set to count. count must be non-null, because
        // the !! throws a NullPointerException on null.
        val sessionPreferences = SessionPreferences.getInstance(applicationContext)
        sessionPreferences.notificationCount = count!!

        ShortcutBadger.applyCount(applicationContext, count)
    }

    override fun addNotification(count: Int?){
        val sessionPreferences = SessionPreferences.getInstance(applicationContext)
        val currnetCount = sessionPreferences.notificationCount
        // Reads the stored count, adds one, and writes the same result to storage and the badge,
        // so 4 becomes 5 on both. The stored count must be non-null for the !! to pass.
        sessionPreferences.notificationCount = currnetCount!! +1

        ShortcutBadger.applyCount(applicationContext, currnetCount +1)
    }

    /**
     * The stored count goes down by one and the badge follows. It stops at zero, so a count of 0
     * stays 0.
     */
    override fun deleteNotification(count: Int?){
        val sessionPreferences = SessionPreferences.getInstance(applicationContext)
        val currnetCount = sessionPreferences.notificationCount
        sessionPreferences.notificationCount = maxOf(currnetCount!!  - 1, 0)

        // The clamped value is computed again here, so the badge always matches the stored count;
        // a stored 3 becomes 2 on both.
        ShortcutBadger.applyCount(applicationContext, maxOf(currnetCount  - 1, 0))
    }
}
