/*
 * Runs in the background and tracks the device's location. It connects to the Google Play services
 * location API and requests high-accuracy updates at an interval read from session preferences. It
 * sends each fix to the server through PushPositionsToServer while the session belongs to a tow
 * operator with an auth token. onCreate builds the client, the request and the push use case,
 * onStartCommand opens the connection, onConnected registers for updates, and onLocationChanged
 * either pushes the fix or stops the service. Missing permission, GPS turned off, connection
 * problems and push results are all reported through one ongoing notification, and each new
 * message replaces the last.
 */
package com.bridefen.appolomovil.tracker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.IBinder

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.JobTitle
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import com.bridefen.appolomovil.data.source.PositionDataSource
import com.bridefen.appolomovil.data.source.PositionRepository
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder
import com.bridefen.appolomovil.device.GoogleLocationProvider
import com.bridefen.appolomovil.device.LocationProvider
import com.bridefen.appolomovil.utils.Irrelevant
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

import io.reactivex.observers.DisposableSingleObserver

class TrackerService : Service(), GoogleApiClient.ConnectionCallbacks, LocationListener, GoogleApiClient.OnConnectionFailedListener {

    companion object {
        /**
         * Every showNotification call uses this one id, so a new message replaces the shown one
         * instead of adding another.
         */
        val TRACKING_NOTIFICATION = 1051
    }

    private lateinit var mLocationProvider: LocationProvider
    private lateinit var mGoogleApiClient: GoogleApiClient
    private lateinit var mLocationRequest: LocationRequest
    private lateinit var mErrorMessageFactory: ErrorMessageFactory

    private lateinit var mPushPositionsToServer: PushPositionsToServer

    override fun onCreate() {
        super.onCreate()
        val sessionPreferences = SessionPreferences
                .getInstance(this)

        // The service receives its own connection callbacks and failures. Building the client does
        // not connect it; that happens in onStartCommand.
        mGoogleApiClient = GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build()
        // parameterGps must be set before the service is created, or the !! throws here. A
        // stored value of 30 gives a 30000 ms interval.
        mLocationRequest = LocationRequest()
        // GPS parameter is stored in seconds
        mLocationRequest.interval = sessionPreferences.parameterGps!!.toLong() * 1000
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        mErrorMessageFactory = ErrorMessageFactory.errorMessageFactory(this)

        mLocationProvider = GoogleLocationProvider.googleLocationProvider(mGoogleApiClient) as LocationProvider
        // The push use case gets the same location provider the service uses for its GPS checks,
        // and execute is called once per accepted fix in onLocationChanged.
        mPushPositionsToServer = PushPositionsToServer(
                SchedulerProvider.schedulerProvider(),
                PositionRepository.positionRepository(this) as PositionDataSource,
                PGApiBuilder.pgApi(this),
                mLocationProvider,
                this
        )
    }

    override fun onBind(intent: Intent?): IBinder? {
        TODO("not implemented")
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The guard stops repeated startService calls from reconnecting a client that is already
        // connected or connecting. START_STICKY asks the system to recreate the service after it
        // is killed.
        if (!mGoogleApiClient.isConnected && !mGoogleApiClient.isConnecting)
            mGoogleApiClient.connect()
        return Service.START_STICKY
    }

    /** Stopped, the service stops listening for positions and drops its connection. */
    override fun onDestroy() {
        // Updates are removed only while connected, because the fused location API needs a
        // connected client for this call.
        if (mGoogleApiClient.isConnected)
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
        mGoogleApiClient.disconnect()
        super.onDestroy()
    }

    override fun onConnected(bundle: Bundle?) {
        // Permission is checked again here because it can be revoked while the service runs. If it
        // is missing, no updates are requested and only the notification is shown.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showNotification(getString(R.string.no_gps_permission_granted))
        } else {
            if (!mLocationProvider.checkIfGpsIsEnabled(this))
                showNotification(getString(com.bridefen.appolomovil.R.string.turn_off_gps))
            else if (mLocationProvider.checkIfGpsIsEnabled(this)) {
                // Removing the listener before requesting means a reconnect after a suspension
                // does not register this service twice.
                LocationServices.FusedLocationApi.removeLocationUpdates(
                        mGoogleApiClient, this
                )
                LocationServices.FusedLocationApi.requestLocationUpdates(
                        mGoogleApiClient, mLocationRequest, this
                )
            }
        }
    }

    override fun onConnectionSuspended(cause: Int) {
        // A suspended connection shows the same text as GPS being off, and this method makes no
        // attempt to reconnect.
        showNotification(getString(R.string.turn_off_gps))
    }

    override fun onLocationChanged(location: Location) {
        // Preferences are read again on every fix, so a logout or a change of job title takes
        // effect at the next location.
        val sessionPreferences = SessionPreferences.getInstance(this@TrackerService)
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showNotification(getString(R.string.no_gps_permission_granted))
        } else {
            if (!mLocationProvider.checkIfGpsIsEnabled(this))
                showNotification(getString(R.string.turn_off_gps))
            else if (mLocationProvider.checkIfGpsIsEnabled(this) && sessionPreferences.jobTitle != null)
                // Only a tow operator with an auth token pushes the fix. Any other job title, or a
                // missing token, clears all of the app's notifications and stops the service,
                // which then removes updates in onDestroy.
                if (sessionPreferences.jobTitle
                    == JobTitle.TOW_OPERATOR && sessionPreferences.authToken != null)
                                // Each fix is sent as latitude and longitude plus an empty string,
                                // and its outcome reaches DisposablePushPositionObserver.
                                mPushPositionsToServer.execute(DisposablePushPositionObserver(),
                                        PositionToSave(location.latitude, location.longitude, ""))
                else {
                                    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
                                    stopSelf()
                                }
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        showNotification(getString(R.string.not_gps_conexion))
    }


    /**
     * The notification is ongoing, so the user cannot swipe it away while tracking runs. It always
     * uses TRACKING_NOTIFICATION.
     */
    private fun showNotification(contentText: String) {
        val builder = NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_location)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(contentText)
                .setOngoing(true)
        // From API 26 a notification without a channel is not shown, so the "general" channel is
        // created on every call before notifying. Creating a channel that already exists does not
        // make a second one.
        if (Build.VERSION.SDK_INT >= 26) {
            val CHANNEL_ID = "general"
            val channel = NotificationChannel(CHANNEL_ID,
                    "channel_login",
                    NotificationManager.IMPORTANCE_DEFAULT)

            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager!!.createNotificationChannel(channel)
            builder.setChannelId(CHANNEL_ID)
            notificationManager.notify(TRACKING_NOTIFICATION, builder.build())

        } else {
            val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(TRACKING_NOTIFICATION, builder.build())
        }
    }

    /**
     * Each push gets a new observer, and both success and failure replace the tracking
     * notification.
     */
    inner class DisposablePushPositionObserver : DisposableSingleObserver<Irrelevant>() {

        override fun onSuccess(irrelevant: Irrelevant) {
            showNotification(getString(R.string.position_saved))
        }

        override fun onError(e: Throwable) {
            // The timeout is recognised only by this exact message text and gets a fixed Spanish
            // no-connection message. Any other error is turned into text by ErrorMessageFactory.
            if (e.message.equals("Timed out waiting for response from server"))
                showNotification("No tienes conexión internet")
            else
                showNotification(mErrorMessageFactory.create(e))
        }

    }
}
