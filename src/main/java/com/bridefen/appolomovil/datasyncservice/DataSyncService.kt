package com.bridefen.appolomovil.datasyncservice

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.source.local.room.PGRoomDatabase
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder

import java.net.HttpURLConnection
import java.util.Locale

/**
 * Servicio utilizado para hacer la sincronización de información desde el API
 */
class DataSyncService : IntentService("DataSyncService") {

    /**
     * Assigned in onCreate, which runs before any onHandleIntent call, so it is initialised
     * whenever the sync body uses it.
     */
    private lateinit var mPGRoomDatabase: PGRoomDatabase

    private lateinit var mPGApi: PGApi

    private var running: Boolean = false

    @Deprecated("Deprecated in Java")
    override fun onCreate() {
        super.onCreate()

        // Both are built from the service context once per service instance and reused for every
        // handled intent.
        mPGRoomDatabase = PGRoomDatabase.pgRoomDatabase(this)
        mPGApi = PGApiBuilder.pgApi(this)
    }

    /**
     * Este inicia el proceso de sincronización que descarga toda la información de la api que sea requerida para almacenar en localmente
     * en la base de datos
     *
     * @param intent intent con información requerida para la ejecución del servicio
     */
    @Deprecated("Deprecated in Java")
    override fun onHandleIntent(intent: Intent?) {
        // IntentService delivers intents one at a time on a worker thread, which is what allows
        // the blocking execute() call below.
        if (!running) {
            running = true

            showDownloadingDataNotification()

            try {
                // Synchronous Retrofit call; a network failure throws and ends in the catch block
                // as a failure notification.
                val bodyResultToStore = mPGApi.doSyncV2().execute()
                // Local tables are touched only on HTTP 200 with at least one non-empty list;
                // otherwise nothing is deleted. A null body makes the !! throw, which is also
                // caught as a failure.
                if (bodyResultToStore.code() == HttpURLConnection.HTTP_OK && (!bodyResultToStore.body()!!.brandList.isEmpty() || !bodyResultToStore.body()!!.colorList.isEmpty() || !bodyResultToStore.body()!!.agentList.isEmpty())) {
                    // Progress runs on a 0..150 scale, matching the maximum in
                    // showSavingDataNotification.
                    var alterationCount = 0
                    showSavingDataNotification(alterationCount)

                    // actualizar marcas
                    mPGRoomDatabase.localBrandDao().deleteAll()
                    // Runs after deleteAll, so the table ends up holding exactly the downloaded
                    // brands; an empty brand list leaves it empty.
                    mPGRoomDatabase.localBrandDao().insertBrands(bodyResultToStore.body()!!.brandList)

                    // This is the number of rows now stored, not the number that changed.
                    val brandsUpdated = mPGRoomDatabase.localBrandDao().count()
                    // Brands move the bar from 1 to 70, posting one notification per step.
                    while (alterationCount < 70) {
                        showSavingDataNotification(++alterationCount)
                    }

                    // actualizar colores
                    mPGRoomDatabase.localColorDao().deleteAll()
                    mPGRoomDatabase.localColorDao().insertColors(bodyResultToStore.body()!!.colorList)

                    val colorsUpdated = mPGRoomDatabase.localColorDao().count()
                    // Colors take the bar from 71 to 150, which is the full bar.
                    while (alterationCount < 150) {
                        showSavingDataNotification(++alterationCount)
                    }

                    // actualizar agentes
                    mPGRoomDatabase.localAgentDao().deleteAll()
                    mPGRoomDatabase.localAgentDao().insertAgents(bodyResultToStore.body()!!.agentList)

                    val agentsUpdated = mPGRoomDatabase.localAgentDao().count()
                    while (alterationCount < 70) {
                        showSavingDataNotification(++alterationCount)
                    }

                    // These are table sizes after replacement, e.g. 12 brands, 30 colors and 5
                    // agents.
                    showDownloadDataSuccessNotification(brandsUpdated, colorsUpdated, agentsUpdated)
                } else {
                    showDownloadDataFailedNotification()
                }

            } catch (e: Exception) {
                // Any exception ends here, including a database error partway through; tables
                // already replaced before the error stay replaced.
                showDownloadDataFailedNotification()
            }

        }
    }

    /**
     * Muestra una notificación en la barra de notificaciones
     * @param notification a mostrar
     */
    private fun showNotification(notification: Notification) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    NotificationChannel("SERVICE", "Sincronización", NotificationManager.IMPORTANCE_LOW))
        }
        // Every notification uses the same id, so each one replaces the previous one instead of
        // stacking.
        notificationManager.notify(DOWNLOAD_NOTIFICATION, notification)
    }

    /**
     * Muestra una notificación en la barra de notificaciones con el progreso actual de la sincronización
     */
    private fun showDownloadingDataNotification() {
        // On API 26 and later the notification only appears if a channel with id "SERVICE" exists.
        val notificationBuilder = NotificationCompat.Builder(this, "SERVICE")
        val notificationMessage = String.format(Locale.getDefault(), "Descargando información")
        val notification = notificationBuilder
                .setContentTitle("Patios y grúas")
                .setContentText(notificationMessage)
                .setSmallIcon(R.drawable.ic_cloud_download_white_24dp)
                .setProgress(0, 0, true)
                .build()

        showNotification(notification)
    }

    private fun showSavingDataNotification(progress: Int) {
        val notificationBuilder = NotificationCompat.Builder(this, "SERVICE")
        val notificationMessage = String.format(Locale.getDefault(), "Actualizando información ")
        val notification = notificationBuilder
                .setContentTitle("Patios y grúas")
                .setContentText(notificationMessage)
                .setSmallIcon(R.drawable.ic_sync_white_24dp)
                .setProgress(150, progress, false)
                .build()

        showNotification(notification)
    }

    /**
     * Muestra una notificación en la barra de notificaciones indicando que los datoa han sido descargados
     * @param brandsUpdated   marcas que han sido actualizadas
     * @param colorsUpdated   colores que han sido actualizados
     * @param agentsUpdated   agentes que han sido actualizados
     */
    private fun showDownloadDataSuccessNotification(brandsUpdated: Int, colorsUpdated: Int, agentsUpdated: Int) {
        val notificationBuilder = NotificationCompat.Builder(this, "SERVICE")
        // The detailed text needs at least one count above zero. For example, 12 brands, 0 colors
        // and 5 agents gives the detailed text, since brands and agents were
        // replaced.
        val notificationMessage = if (brandsUpdated != 0 || colorsUpdated != 0 || agentsUpdated != 0) {
            val detailedInfo = "Datos sincronizados: \n\n" + "Colores Actualizados: " +
                    colorsUpdated + "\n" +
                    "Marcas Actualizadas: " +
                    brandsUpdated + "\n" +
                    "Agentes Actualizados: " +
                    agentsUpdated
            detailedInfo
        } else {
            "No se presentaron cambios"
        }
        // BigTextStyle lets the multi-line summary expand beyond one line.
        val notification = notificationBuilder
                .setContentTitle("Patios y grúas")
                .setContentText(notificationMessage)
                .setSmallIcon(R.drawable.ic_cloud_done_white_24dp)
                .setStyle(
                        NotificationCompat.BigTextStyle()
                                .bigText(notificationMessage))
                .build()

        showNotification(notification)
    }

    private fun showDownloadDataFailedNotification() {
        val notificationBuilder = NotificationCompat.Builder(this, "SERVICE")
        val errorMessage = "Ha ocurrido un problema y no se descargó la información, revisa tu conexión a internet e inténtalo de nuevo"
        // Marked ongoing, so the user cannot swipe it away; only a later notification with the
        // same id replaces it.
        val notification = notificationBuilder
                .setContentTitle("Patios y grúas")
                .setContentText(errorMessage)
                .setSmallIcon(R.drawable.ic_error_white_24dp)
                .setStyle(
                        NotificationCompat.BigTextStyle()
                                .bigText(errorMessage))
                .setOngoing(true)
                .build()

        showNotification(notification)
    }

    companion object {

        val DOWNLOAD_NOTIFICATION = 333
    }
}
