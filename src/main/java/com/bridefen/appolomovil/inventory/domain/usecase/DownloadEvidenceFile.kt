/*
 * Downloads one evidence file from the server into a new file in external storage and emits that
 * file. On subscription, the request value's file name is appended to the inventory request static
 * path on the API base URL. The response is copied into a randomly named file in the photo or
 * video folder, chosen by the constructor's evidence type. The file is emitted once and the stream
 * completes. If copying fails, the partly written file is deleted and the error reaches the
 * subscriber.
 */
package com.bridefen.appolomovil.inventory.domain.usecase

import android.content.Context
import android.os.Environment
import com.bridefen.appolomovil.BuildConfig
import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.InventoryEvidenceType
import com.bridefen.appolomovil.inventory.domain.EvidenceData
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.UUID

/**
 * Download a file from inventory request
 */
class DownloadEvidenceFile(
    schedulerProvider: BaseSchedulerProvider,
    private val mEvidenceType: InventoryEvidenceType
) : UseCase<File>(schedulerProvider) {

    override fun createObservable(): Observable<File> {
        // The cast runs when createObservable is called, not on subscription, so an EvidenceData
        // must already be set as request value or a ClassCastException is thrown immediately.
        val requestValue = mRequestValue as EvidenceData
        return Observable.create { emitter ->
            val storageDir = when (mEvidenceType) {
                InventoryEvidenceType.PHOTO -> photoStorageDir
                InventoryEvidenceType.VIDEO -> videoStorageDir
            }
            val fileExtension = when (mEvidenceType) {
                InventoryEvidenceType.PHOTO -> photoExtension
                InventoryEvidenceType.VIDEO -> videoExtension
            }
            // No separator is inserted, so API_URL must end with a slash. For a file name "a.jpg"
            // the result is API_URL followed by "static/inventoryRequest/a.jpg".
            val fileUrl = String.format("%sstatic/inventoryRequest/%s", BuildConfig.API_URL,
                requestValue.fileName)
            val url = URL(fileUrl)
            val inputStream = url.openStream()
            // use closes the network stream whether the copy succeeds or throws. The block's last
            // value, the written file, becomes fileStoragePath.
            val fileStoragePath = inputStream.use {
                val dir = File(storageDir)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                // createTempFile adds its own random digits between the UUID prefix and the
                // extension, so repeated downloads of the same server file never overwrite each
                // other.
                val file = File.createTempFile(UUID.randomUUID().toString(),
                        fileExtension, dir)
                try {
                    FileOutputStream(file).use { outputStream ->
                        val buffer = ByteArray(1024)
                        // Copies in 1 KB chunks and writes only the bytesRead bytes of each chunk.
                        // read returns -1 at end of stream, which ends the loop.
                        var bytesRead = inputStream.read(buffer, 0, buffer.size)
                        while (bytesRead >= 0) {
                            outputStream.write(buffer, 0, bytesRead)
                            bytesRead = inputStream.read(buffer, 0, buffer.size)
                        }
                    }
                } catch (e: Exception) {
                    // Removes the incomplete file so a failed download leaves nothing in the
                    // folder. The rethrow lets Observable.create deliver the error to onError.
                    file.delete()
                    throw e
                }
                file
            }
            emitter.onNext(fileStoragePath)
            emitter.onComplete()
        }
    }

    /**
     * The folder paths are computed once per instance, when it is constructed, from the external
     * storage root.
     */
    private val videoStorageDir = Environment.getExternalStorageDirectory()
        .toString() + "/PG/videos"

    private val photoStorageDir = Environment.getExternalStorageDirectory()
        .toString() + "/PG/photos"

    private val videoExtension = ".mp4"

    private val photoExtension = ".jpg"

    companion object {

        /**
         * The receiver Context is not used. This only builds the use case with the default
         * scheduler provider.
         */
        fun Context.downloadFile(
            evidenceType: InventoryEvidenceType
        ) = DownloadEvidenceFile(SchedulerProvider.schedulerProvider(), evidenceType)
    }
}
