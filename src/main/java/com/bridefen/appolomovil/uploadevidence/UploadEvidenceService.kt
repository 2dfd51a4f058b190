/*
 * Uploads inventory evidence (photos and videos) that is stored locally and not yet synced to the
 * server, and reports progress in a notification. Each handled intent reads the unsynced rows from
 * Room. It turns each row into a file, copying content URIs into app storage first, and posts it
 * as a multipart part along with an origin code taken from the session's job title. A row is
 * deleted only when the server answers 200. The running flag is set in onHandleIntent and cleared
 * in the Rx callbacks, and every notification shares one id, so each replaces the one before it.
 */
package com.bridefen.appolomovil.uploadevidence

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.webkit.MimeTypeMap

import androidx.core.app.NotificationCompat

import com.bridefen.appolomovil.BuildConfig
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.InventoryEvidenceType
import com.bridefen.appolomovil.data.JobTitle
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import com.bridefen.appolomovil.data.source.local.room.PGRoomDatabase
import com.bridefen.appolomovil.data.source.local.room.entity.LocalEvidence
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder
import com.bridefen.appolomovil.utils.FileUtils

import io.reactivex.Single

import java.io.File
import java.util.Locale

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UploadEvidenceService : IntentService("UploadEvidenceService") {

    /**
     * Set at the start of a pass and cleared by the success and error callbacks; while it is true,
     * further intents return without doing anything.
     */
    internal var running = false
    private lateinit var mFileUtils: FileUtils

    /**
     * Created in onCreate, which runs before onHandleIntent, so the lateinit fields are ready when
     * a pass starts.
     */
    internal lateinit var mPGApi: PGApi
    internal lateinit var mPGRoomDatabase: PGRoomDatabase

    @Deprecated("Deprecated in Java")
    override fun onCreate() {
        super.onCreate()

        // The database, the API client and the file helper are built once for each service
        // instance and reused by every pass.
        mPGRoomDatabase = PGRoomDatabase.pgRoomDatabase(this)

        mPGApi = PGApiBuilder.pgApi(this)

        mFileUtils = FileUtils(this)
    }

    @Deprecated("Deprecated in Java")
    fun determineOrigen(jobTitle: JobTitle?): String {
        return when (jobTitle) {
            JobTitle.TOW_OPERATOR -> "OPG"
            JobTitle.PARKING_OPERATOR -> "OPI"
            else -> "DEFAULT"
        }
    }

    override fun onHandleIntent(intent: Intent?) {

        // Guards against starting a second pass while one is in progress. The flag is reset when
        // the pass ends.
        if (!running) {
            running = true

            val sessionPrefs = SessionPreferences.sessionPreferences(this)
            val currentJobTitle = sessionPrefs.jobTitle
            // Computed once for each pass, so every upload in the pass sends the same origin.
            val origen = determineOrigen(currentJobTitle)

            // Reads every row whose synced flag is false, so rows that failed in an earlier pass
            // are tried again here. A non-empty list becomes the failure count, and an empty list
            // is passed through unchanged.
            val single = mPGRoomDatabase.localEvidenceDao().getEvidencesByInventorySynced(false).flatMap { localEvidences ->

                if (localEvidences.isNotEmpty()) {
                    Single.just(localEvidences)
                        .map { localEvidenceList ->
                            var quantityUploaded = 0
                            var quantityFailed = 0

                            // Shows 0/N before the first upload. The count rises only on
                            // successes, so with 5 rows of which 2 fail, the last progress text
                            // reads 3/5.
                            showUploadingFilesNotification(quantityUploaded, localEvidenceList.size)

                            for (localEvidence in localEvidenceList) {
                                // For a content URI this writes a new copy into app storage, and
                                // that copy is not removed here.
                                val file = handleEvidenceFile(localEvidence)

                                // A missing file is skipped and counted as failed, and its
                                // row stays in the database.
                                if (!file.exists()) {
                                    Log.e("File", "File does not exist: ${file.absolutePath}")
                                    quantityFailed += 1
                                    continue
                                }

                                // The MIME type comes from the path's extension, e.g.
                                // "evidence_<millis>.jpg" → "jpg" → "image/jpeg". A path with no
                                // recognised extension is skipped and counted as failed.
                                val extension = MimeTypeMap.getFileExtensionFromUrl(file.absolutePath)

                                if (extension != null) {
                                    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)

                                    if (mimeType != null) {
                                        val mediaType = MediaType.parse(mimeType)
                                        val inventoryImageFileRequestBody = RequestBody.create(mediaType, file)
                                        val inventoryImageFileMultiPartBody =
                                            MultipartBody.Part.createFormData("file", file.name, inventoryImageFileRequestBody)

                                        // The two branches match the only types that
                                        // handleEvidenceFile accepts; any other type has already
                                        // thrown there.
                                        val evidenceType = when (localEvidence.type) {
                                            InventoryEvidenceType.PHOTO -> "photo"
                                            InventoryEvidenceType.VIDEO -> "video"
                                        }

                                        Log.d("SaveEvidence", "Processing file of type: $evidenceType")

                                        // execute() blocks until the response arrives. An
                                        // exception here, whether from the network call or from a
                                        // null inventoryId, leaves the map, skips the remaining
                                        // rows and reaches doOnError.
                                        val response = mPGApi.saveEvidenceSynchronous(
                                            localEvidence.inventoryId!!,
                                            origen,
                                            evidenceType,
                                            inventoryImageFileMultiPartBody
                                        ).execute()

                                        // Only exactly 200 counts as a success; any other code,
                                        // including other 2xx codes, counts as failed and leaves
                                        // the row in place for a later pass.
                                        if (response.code() == 200) {
                                            // Deleting the row is what marks the evidence as done,
                                            // because the next query will no longer return it.
                                            mPGRoomDatabase.localEvidenceDao().remove(localEvidence)

                                            quantityUploaded += 1

                                            showUploadingFilesNotification(quantityUploaded, localEvidenceList.size)
                                        } else {
                                            quantityFailed += 1
                                        }
                                    } else {
                                        Log.d("RequestBody", "No se pudo determinar el tipo MIME.")
                                        quantityFailed += 1
                                    }
                                } else {
                                    Log.d("MIME Type", "Tipo MIME no encontrado")
                                    quantityFailed += 1
                                }
                            }

                            // The count covers skipped files and non-200 responses, so both
                            // trigger the failure notification.
                            quantityFailed
                        }.doOnSuccess { quantityFailed ->
                            if (quantityFailed > 0) {
                                showUploadFilesFailedNotification(quantityFailed)
                            } else {
                                showUploadFilesSuccessNotification()
                            }

                            // Clears the flag for the non-empty case; the outer doOnSuccess below
                            // clears it again and also covers the empty list.
                            running = false
                        }
                } else {
                    Single.just(localEvidences)
                }
            }.doOnSuccess {
                // For an empty list this is the only effect of the pass, and no notification is
                // shown.
                running = false
            }

            // Errors are printed only in debug builds; the flag is reset and a failure notice shown.
            single.doOnError {
                if (BuildConfig.DEBUG) {
                    it.printStackTrace()
                }
                running = false
                // The count comes from a fresh blocking query, so it includes every row still
                // unsynced, those that failed and those never attempted after the error.
                showUploadFilesFailedNotification(
                    mPGRoomDatabase.localEvidenceDao().getEvidencesByInventorySynced(false).blockingGet().size
                )
            }.subscribe({ }, { })
        }
    }

    internal fun handleEvidenceFile(localEvidence: LocalEvidence): File {
        val uri = Uri.parse(localEvidence.localFilePath)
        return when (localEvidence.type) {
            InventoryEvidenceType.PHOTO, InventoryEvidenceType.VIDEO -> {
                if (uri.scheme == "content") {
                    saveFileFromGallery(uri, this)
                } else {
                    File(uri.path ?: "")
                }
            }
            else -> throw IllegalArgumentException("Unsupported evidence type")
        }
    }

    // Copies the content behind a content:// URI into the app's external pictures folder
    private fun saveFileFromGallery(uri: Uri, context: Context): File {
        // Copies are kept in an "Evidences" subfolder of the app-specific pictures directory, and
        // the folder is created on first use.
        val fileDir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Evidences")
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }

        // The extension comes from the MIME type the provider reports, with "jpg" when it is
        // unknown. For example "video/mp4" gives "mp4", which onHandleIntent later maps back to a
        // MIME type.
        val extension = MimeTypeMap.getSingleton()
            .getExtensionFromMimeType(context.contentResolver.getType(uri)) ?: "jpg"
        val file = File(fileDir, generateUniqueFileName(extension))
        val inputStream = context.contentResolver.openInputStream(uri)

        // If the resolver returns no stream, nothing is written and the returned file does not
        // exist, so the caller counts it as failed.
        inputStream?.use { input ->
            file.outputStream().use { output ->
                input.copyTo(output)
            }
        }
        return file
    }


    /**
     * Millisecond timestamp plus extension; for example 123456 and "mp4" give
     * "evidence_123456.mp4".
     */
    private fun generateUniqueFileName(extension: String): String {
        val timestamp = System.currentTimeMillis()
        return "evidence_$timestamp.$extension"
    }

    /**
     * For example, 2 of 5 gives "Subiendo evidencias (2/5)" under the "Patios y grúas" title.
     */
    internal fun showUploadingFilesNotification(quantityUploaded: Int, totalEvidences: Int) {
        val text = String.format(
            Locale.getDefault(),
            "Subiendo evidencias (%d/%d)", quantityUploaded, totalEvidences
        )

        val notification = NotificationCompat.Builder(this, "SERVICE")
            .setContentTitle("Patios y grúas")
            .setContentText(text)
            .setSmallIcon(R.drawable.ic_motorcycle_white_24dp)
            .build()

        showNotification(notification)
    }

    internal fun showUploadFilesFailedNotification(quantityFailed: Int) {

        // Set as ongoing, so it cannot be swiped away and stays until another notification with
        // the same id replaces it.
        val notification = NotificationCompat.Builder(this, "SERVICE")
            .setContentTitle("CDAV")
            .setContentText(
                "Ha ocurrido un problema y " + quantityFailed
                        + " evidencias aún no han sido enviadas, presiona esta notificación para intentar enviarlas de nuevo"
            )
            .setSmallIcon(R.drawable.ic_error_white_24dp)
            .setOngoing(true)
            .build()

        showNotification(notification)
    }

    internal fun showUploadFilesSuccessNotification() {
        val notification = NotificationCompat.Builder(this, "SERVICE")
            .setContentTitle("Patios y grúas")
            .setContentText("Evidencias subidas exitosamente")
            .setSmallIcon(R.drawable.ic_file_upload_white_24dp)
            .build()

        showNotification(notification)
    }

    private fun showNotification(notification: Notification) {
        // On API 26 and later the "SERVICE" channel must exist before notify. It is registered on
        // every call, and registering an existing channel id does not create a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel("SERVICE", "channel_login", NotificationManager.IMPORTANCE_DEFAULT)
            getSystemService(NotificationManager::class.java).createNotificationChannel(notificationChannel)
        }
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Progress, success and failure notices all use this id, so each one replaces the last
        // instead of piling up.
        notificationManager.notify(UPLOAD_NOTIFICATION, notification)
    }

    companion object {

        /**
         * The single notification id shared by every notice this service posts.
         */
        val UPLOAD_NOTIFICATION = 522
    }
}
