/*
 * Runs the check-in step where photo and video evidence for an inventory request is captured,
 * picked from the gallery, viewed and deleted. The presenter takes the request's evidence list
 * from the shared view model at construction, edits it as the view reports camera, picker and
 * delete events, and stores it back on the request when the lifecycle pauses. On resume it reads
 * the request id and both limits from the view model and redraws the photo and video thumbnail
 * rows. Synchronized evidence is fetched through one of the two download use cases, whose
 * observers close the progress dialog before showing the file or an error.
 */
package com.bridefen.appolomovil.inventory.checkin.picturescheckin

import android.net.Uri

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.bridefen.appolomovil.data.InventoryEvidence
import com.bridefen.appolomovil.data.InventoryEvidenceType
import com.bridefen.appolomovil.inventory.checkin.InventoryCheckInViewModel
import com.bridefen.appolomovil.inventory.domain.EvidenceData
import com.bridefen.appolomovil.inventory.domain.usecase.DownloadEvidenceFile
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory

import io.reactivex.observers.DisposableSingleObserver

import java.io.File

class PicturesCheckInPresenter(
        private val mView: PicturesCheckInContract.View,
        private val mInventoryCheckInViewModel: InventoryCheckInViewModel,
        private val mDownloadVideoFile: DownloadEvidenceFile,
        private val mDownloadPhotoFile: DownloadEvidenceFile,
        private val mErrorMessageFactory: ErrorMessageFactory)
    : PicturesCheckInContract.Presenter {

    private var mInventoryRequestId: Int = 0
    /**
     * Starts as the request's own list, but deduplication and deletion replace it with new lists,
     * so unsubscribe must assign it back to the request for the change to persist.
     */
    private var mInventoryEvidences: MutableList<InventoryEvidence> = mutableListOf()
    private var mMaxQuantityOfPhotos: Int = 0
    private var mMaxVideoLength:Int = 0

    init {
        mInventoryEvidences = mInventoryCheckInViewModel.inventoryRequest.inventoryEvidence
        mView.setPresenter(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        // Throws if the request has no id; it is read on each resume, so later downloads use the
        // id current at the last resume.
        mInventoryRequestId = mInventoryCheckInViewModel.inventoryRequest.id!!
        mMaxQuantityOfPhotos = mInventoryCheckInViewModel.data.maxQuantityPhotosOPI
        mMaxVideoLength = mInventoryCheckInViewModel.data.maxVideoLength
        mView.showMaxQuantityOfPicturesAllowed(mMaxQuantityOfPhotos)
        mView.showMaxVideoLengthAllowed(mMaxVideoLength)
        mView.showThumbnails(filterPhotoEvidences())
        mView.showVideoThumbnails(filterVideoEvidences())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        val inventoryRequest = mInventoryCheckInViewModel.inventoryRequest
        // Needed because the field may now point to a list other than the one the request held.
        inventoryRequest.inventoryEvidence = mInventoryEvidences
        mInventoryCheckInViewModel.inventoryRequest = inventoryRequest
    }

    override fun onTakeAPictureClicked() {
        // Only photos without a server file path count towards the limit
        val photos = mInventoryEvidences.filter {
            it.inventoryEvidenceType == InventoryEvidenceType.PHOTO && it.filePath.isNullOrEmpty()
        }
        // With a limit of 5 and 3 photos lacking a server path, 2 remain; at 5 of 5 the result is
        // 0 and the camera never opens.
        val availableNumberOfPhotos = mMaxQuantityOfPhotos - photos.size
        if (availableNumberOfPhotos <= 0) {
            mView.showMaxQuantityReached()
            return
        }
        mView.openPicturesCamera { capturedPhotoLocalFileUri: String ->
            mInventoryEvidences.add(InventoryEvidence(inventoryEvidenceType = InventoryEvidenceType.PHOTO,
                    localFilePath = capturedPhotoLocalFileUri))
            // Keys on local path plus server path, keeping the first occurrence, so capturing the
            // same URI twice leaves one entry.
            mInventoryEvidences = mInventoryEvidences
                    .distinctBy { it.localFilePath + it.filePath }
                    .toMutableList()
            mView.showThumbnails(filterPhotoEvidences())
        }
    }

    override fun onTapeAVideoClicked() {
        val videos:List<InventoryEvidence> = mInventoryEvidences.filter {
            it.inventoryEvidenceType == InventoryEvidenceType.VIDEO
        }
        // Any video, local or synchronized, blocks recording, so at most one video is kept.
        if(videos.size > 0){
            mView.showMaxQuantityReached()
            return
        }
        mView.openVideoCamera()
    }

    override fun onVideoCaptureSuccess(uriString:String){
        val videoEvidence = InventoryEvidence(inventoryEvidenceType = InventoryEvidenceType.VIDEO, localFilePath = uriString)
        val videos:List<InventoryEvidence> = mInventoryEvidences.filter {
            it.inventoryEvidenceType == InventoryEvidenceType.VIDEO
        }
        // Drops every earlier video before adding, keeping the single-video rule even if capture
        // was started another way.
        mInventoryEvidences.removeAll(videos)
        mInventoryEvidences.add(videoEvidence)
        mView.showVideoThumbnails(filterVideoEvidences())
    }

    override fun onVideoClicked(videoPath: InventoryEvidence){
        // Synchronized evidence is loaded from the server by its file path, which must then be
        // non-null; otherwise the local path is played directly.
        if(videoPath.synchronized){
            mView.showDownloadingFileDialog()
            mDownloadVideoFile.execute(DownloadVideoEvidenceFileFromServerObserver(),
                    EvidenceData(mInventoryRequestId, videoPath.filePath!!))
            return
        }
        mView.playVideoFromLocalFile(videoPath.localFilePath!!)
    }

    override fun onPhotoClicked(photoEvidence: InventoryEvidence) {
        // Same split as for videos: synchronized photos need a server file path, local ones a
        // local path.
        if(photoEvidence.synchronized){
            mView.showDownloadingFileDialog()
            mDownloadPhotoFile.execute(DownloadPhotoEvidenceFileFromServerObserver(),
                    EvidenceData(mInventoryRequestId, photoEvidence.filePath!!))
            return
        }
        mView.showPhotoFromLocalFile(photoEvidence.localFilePath!!)
    }

    override fun onNextClicked() {
        mView.showObservationsUI()
    }

    override fun onBackClicked() {
        mView.showInventoryUI()
    }

    private fun filterPhotoEvidences() =
            mInventoryEvidences.filter { it.inventoryEvidenceType == InventoryEvidenceType.PHOTO }.toMutableList()

    private fun filterVideoEvidences() =
            mInventoryEvidences.filter { it.inventoryEvidenceType == InventoryEvidenceType.VIDEO }.toMutableList()

    override fun onPicturesPicked(uris: List<String>) {
        val photos = mInventoryEvidences.filter {
            it.inventoryEvidenceType == InventoryEvidenceType.PHOTO && it.filePath.isNullOrEmpty()
        }
        val availableNumberOfPhotos = mMaxQuantityOfPhotos - photos.size
        if (availableNumberOfPhotos <= 0) {
            mView.showMaxQuantityReached()
            return
        }
        // With 2 slots free and 4 URIs picked, only the first 2 are added and the limit message
        // follows; deduplication below may leave fewer still.
        val availableUriStrings = uris.take(availableNumberOfPhotos)

        val newInventoryEvidencesList = availableUriStrings.map {
            InventoryEvidence(inventoryEvidenceType = InventoryEvidenceType.PHOTO,
                    localFilePath = it)
        }
        mInventoryEvidences.addAll(newInventoryEvidencesList)
        mInventoryEvidences = mInventoryEvidences
                .distinctBy { it.localFilePath + it.filePath }
                .toMutableList()
        mView.showThumbnails(filterPhotoEvidences())
        if (uris.size > availableUriStrings.size) mView.showMaxQuantityReached()
    }

    override fun onDeleteEvidenceClicked(evidence: InventoryEvidence) {
        // Removes every entry whose combined local and server path matches, the same key used for
        // deduplication.
        mInventoryEvidences = mInventoryEvidences.filter {
            it.localFilePath + it.filePath != evidence.localFilePath + evidence.filePath //works for photos and videos.
        }.toMutableList()
    }

    override fun onChoosePicturesClicked() {
        mView.openPicturesPicker()
    }

    /**
     * Inner so it can reach the view; the dialog is hidden on success and on error alike.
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

    private inner class DownloadPhotoEvidenceFileFromServerObserver : DisposableSingleObserver<File>() {
        override fun onSuccess(photoFile: File) {
            mView.hideDownloadingFileDialog()
            // The photo view takes a URI string, so the downloaded file is converted, whereas the
            // video player gets the plain path.
            mView.showPhotoFromLocalFile(Uri.fromFile(photoFile).toString())
        }

        override fun onError(e: Throwable) {
            mView.hideDownloadingFileDialog()
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }
}
