/*
 * Presenter for a checkout step where photo and video evidence is attached to an inventory
 * request. It edits a working copy of the request's evidence list, taken from the shared view
 * model when the presenter is built, and assigns that list back to the view model's request on
 * pause. On resume it reads the request id and limits, then redraws both thumbnail rows. Photos
 * come from the camera or a picker and are capped by count, while at most one video is kept.
 * Tapping an item shows the local file or, once synchronized, downloads it through a use case
 * whose observer reports to the view.
 */
package com.bridefen.appolomovil.inventory.checkout.picturescheckout

import android.net.Uri

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.bridefen.appolomovil.data.InventoryEvidence
import com.bridefen.appolomovil.data.InventoryEvidenceType
import com.bridefen.appolomovil.inventory.checkout.InventoryCheckOutViewModel
import com.bridefen.appolomovil.inventory.domain.EvidenceData
import com.bridefen.appolomovil.inventory.domain.usecase.DownloadEvidenceFile
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory

import io.reactivex.observers.DisposableSingleObserver

import java.io.File

class PicturesCheckOutPresenter(
    private val mView: PicturesCheckOutFragment,
    private val mInventoryCheckOutViewModel: InventoryCheckOutViewModel,
    private val mDownloadVideoFile: DownloadEvidenceFile,
    private val mDownloadPhotoFile: DownloadEvidenceFile,
    private val mErrorMessageFactory: ErrorMessageFactory
) : PicturesCheckOutContract.Presenter {

    private var mMaxQuantityOfPhotos: Int = 0
    private var mMaxVideoLength: Int = 0
    private var mInventoryRequestId: Int = 0
    /**
     * Read once at construction and never reloaded in subscribe, so edits survive pause and
     * resume; several methods replace this reference with a new list, and unsubscribe is what
     * hands the current one back to the request.
     */
    private var mInventoryEvidences = mInventoryCheckOutViewModel.getInventoryRequest().inventoryEvidence

    init {
        mView.setPresenter(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        // The `!!` throws if the request has no id; the id is sent with every evidence download
        // below.
        mInventoryRequestId = mInventoryCheckOutViewModel.getInventoryRequest().id!!
        mMaxQuantityOfPhotos = mInventoryCheckOutViewModel.getData().maxQuantityPhotosOPS
        mMaxVideoLength = mInventoryCheckOutViewModel.getData().maxVideoLength

        mView.showMaxQuantityOfPicturesAllowed(mMaxQuantityOfPhotos)
        mView.showMaxVideoLengthAllowed(mMaxVideoLength)
        val photoEvidences = filterPhotoEvidences()
        val videoEvidences = filterVideoEvidences()
        mView.showThumbnails(photoEvidences)
        mView.showVideoThumbnails(videoEvidences)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        val inventoryRequest = mInventoryCheckOutViewModel.getInventoryRequest()
        inventoryRequest.inventoryEvidence = mInventoryEvidences
        mInventoryCheckOutViewModel.setInventoryRequest(inventoryRequest)
    }

    override fun onTakeAPictureClicked() {
        // Only the photos taken in this revision (no remote filePath yet) count toward the limit.
        val currentFilesCount = mInventoryEvidences.count {
            it.inventoryEvidenceType == InventoryEvidenceType.PHOTO && it.filePath.isNullOrEmpty()
        }
        // For example, a limit of 5 with 3 unsynced photos leaves 2, and with 5 or more the camera
        // is never opened.
        val remainingQuantity = mMaxQuantityOfPhotos - currentFilesCount
        if (remainingQuantity <= 0) {
            mView.showMaxQuantityReached()
            return
        }

        mView.openPicturesCamera { filePath ->
            val inventoryEvidence = InventoryEvidence(
                inventoryEvidenceType = InventoryEvidenceType.PHOTO, localFilePath = filePath
            )
            // The entry is added before deduplication, so a capture reusing an existing local path
            // collapses into the earlier entry, which distinctBy keeps.
            mInventoryEvidences.add(inventoryEvidence)
            // Evidences are identified by their combined local and remote paths
            mInventoryEvidences = mInventoryEvidences.distinctBy { it.localFilePath + it.filePath }.toMutableList()
            mView.showThumbnails(filterPhotoEvidences())
        }
    }

    /**
     * Any video, synchronized or not, blocks a new recording.
     */
    override fun onTapeAVideoClicked() {
        val videoEvidences = mInventoryEvidences.filter { it.inventoryEvidenceType == InventoryEvidenceType.VIDEO }
        if (videoEvidences.isNotEmpty()) {
            mView.showMaxQuantityReached()
            return
        }
        mView.openVideoCamera()
    }

    /**
     * Any existing video entry is dropped before the capture is added, so the list holds at most
     * one video afterwards.
     */
    override fun onVideoCaptureSuccess(uriString: String) {
        val videoEvidence = InventoryEvidence(
            inventoryEvidenceType = InventoryEvidenceType.VIDEO,
            localFilePath = uriString
        )
        val videoEvidenceFiles = mInventoryEvidences.filter { it.inventoryEvidenceType == InventoryEvidenceType.VIDEO }
        mInventoryEvidences.removeAll(videoEvidenceFiles)
        mInventoryEvidences.add(videoEvidence)
        mView.showVideoThumbnails(filterVideoEvidences())
    }

    /**
     * Synchronized evidence is fetched by its remote filePath together with the request id;
     * otherwise the local path is used, and either `!!` throws if that path is null.
     */
    override fun onVideoClicked(videoPath: InventoryEvidence) {
        if (videoPath.synchronized) {
            mView.showDownloadingFileDialog()
            mDownloadVideoFile.execute(DownloadVideoEvidenceFileFromServerObserver(), EvidenceData(mInventoryRequestId, videoPath.filePath!!))
        } else {
            mView.playVideoFromLocalFile(videoPath.localFilePath!!)
        }
    }

    /**
     * Same split as for videos, but the photo download has its own use case and observer.
     */
    override fun onPhotoClicked(photoEvidence: InventoryEvidence) {
        if (photoEvidence.synchronized) {
            mView.showDownloadingFileDialog()
            mDownloadPhotoFile.execute(DownloadPhotoEvidenceFileFromServerObserver(), EvidenceData(mInventoryRequestId, photoEvidence.filePath!!))
        } else {
            mView.showPhotoFromLocalFile(photoEvidence.localFilePath!!)
        }
    }

    override fun onNextClicked() {
        mView.showObservationsUI()
    }

    override fun onBackClicked() {
        mView.showInventoryUI()
    }

    /**
     * Returns a new list each call, so the view cannot alter the working list through it.
     */
    private fun filterPhotoEvidences(): MutableList<InventoryEvidence> {
        return mInventoryEvidences.filter { it.inventoryEvidenceType == InventoryEvidenceType.PHOTO }.toMutableList()
    }

    private fun filterVideoEvidences(): MutableList<InventoryEvidence> {
        return mInventoryEvidences.filter { it.inventoryEvidenceType == InventoryEvidenceType.VIDEO }.toMutableList()
    }

    override fun onPicturesPicked(uris: List<String>) {
        val currentFilesCount = mInventoryEvidences.count {
            it.inventoryEvidenceType == InventoryEvidenceType.PHOTO && it.filePath.isNullOrEmpty()
        }
        val remainingQuantity = mMaxQuantityOfPhotos - currentFilesCount
        if (remainingQuantity <= 0) {
            mView.showMaxQuantityReached()
            return
        }

        // For example, limit 5, 3 unsynced photos and 4 picked uris: 2 are taken, and the check
        // below then shows the limit message because 4 > 2.
        val picturesToTake = uris.take(remainingQuantity)
        val newEvidences = picturesToTake.map {
            InventoryEvidence(
                inventoryEvidenceType = InventoryEvidenceType.PHOTO, localFilePath = it
            )
        }
        mInventoryEvidences.addAll(newEvidences)
        // After deduplication fewer entries than were picked may remain, and the limit message
        // depends only on how many uris were dropped.
        mInventoryEvidences = mInventoryEvidences.distinctBy { it.localFilePath + it.filePath }.toMutableList()
        mView.showThumbnails(filterPhotoEvidences())
        if (uris.size > picturesToTake.size) {
            mView.showMaxQuantityReached()
        }
    }

    /**
     * Every entry with the same combined local and remote path is removed, only from the working
     * list; the thumbnails are not redrawn here.
     */
    override fun onDeleteEvidenceClicked(evidence: InventoryEvidence) {
        mInventoryEvidences =
            mInventoryEvidences.filter { it.localFilePath + it.filePath != evidence.localFilePath + evidence.filePath }
                .toMutableList()
    }

    override fun onChoosePicturesClicked() {
        mView.openPicturesPicker()
    }

    /**
     * Both outcomes hide the download dialog first; the photo is shown through a file URI string
     * built from the downloaded file.
     */
    private inner class DownloadPhotoEvidenceFileFromServerObserver : DisposableSingleObserver<File>() {
        override fun onSuccess(photoFile: File) {
            mView.hideDownloadingFileDialog()
            mView.showPhotoFromLocalFile(Uri.fromFile(photoFile).toString())
        }

        override fun onError(e: Throwable) {
            mView.hideDownloadingFileDialog()
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }

    /**
     * Unlike the photo observer, this passes the file's plain path to the player rather than a
     * URI.
     */
    private inner class DownloadVideoEvidenceFileFromServerObserver : DisposableSingleObserver<File>() {
        override fun onSuccess(videoFile: File) {
            mView.hideDownloadingFileDialog()
            mView.playVideoFromLocalFile(videoFile.path)
        }

        override fun onError(e: Throwable) {
            mView.hideDownloadingFileDialog()
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }
}
