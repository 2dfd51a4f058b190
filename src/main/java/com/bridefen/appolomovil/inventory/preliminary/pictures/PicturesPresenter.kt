/*
 * Presenter for the preliminary-inventory pictures screen: it keeps a working list of photo and
 * video evidence, applies the photo and video limits, and tells the view what to show. The list is
 * seeded from the view model's request when the presenter is built and is written back to the
 * request on pause. On resume the limits and thumbnails are redrawn from that list. Each user
 * action handled here either opens a camera, picker or viewer, or changes the list and then
 * redraws the thumbnails of the affected type.
 */
package com.bridefen.appolomovil.inventory.preliminary.pictures

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.data.InventoryEvidence
import com.bridefen.appolomovil.data.InventoryEvidenceType
import com.bridefen.appolomovil.inventory.preliminary.InventoryPreliminaryViewModel

/**
 * Listens to user actions from the UI ([PicturesContract.View]), retrieves the data and updates the
 * UI as required.
 */
class PicturesPresenter(
        private val mView: PicturesContract.View,
        private val mInventoryPreliminaryViewModel: InventoryPreliminaryViewModel
) : PicturesContract.Presenter {

    /**
     * Working list of evidence for both media types; delete and pick replace it with a new list,
     * so the view model only sees those changes after unsubscribe writes this list back.
     */
    private var mInventoryEvidences: MutableList<InventoryEvidence> = mInventoryPreliminaryViewModel.inventoryRequest.inventoryEvidence

    /**
     * Limits are read once at construction, so later changes to the view model's data do not reach
     * this presenter.
     */
    private var mMaxQuantityOfPhotos: Int = mInventoryPreliminaryViewModel.data.maxQuantityPhotos
    private var mMaxVideoLength: Int = mInventoryPreliminaryViewModel.data.maxVideoLength

    init {
        mView.setPresenter(this)
    }

    /**
     * Runs on resume and rebuilds the whole screen from the working list, so thumbnails reappear
     * after the view is recreated.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        mView.showMaxQuantityOfPicturesAllowed(mMaxQuantityOfPhotos)
        mView.showMaxVideoLengthAllowed(mMaxVideoLength)

        mView.showThumbnails(mInventoryEvidences.filter { it.inventoryEvidenceType == InventoryEvidenceType.PHOTO })
        mView.showVideoThumbnails(mInventoryEvidences.filter { it.inventoryEvidenceType == InventoryEvidenceType.VIDEO })
    }

    /**
     * Pushes the working list into the request and reassigns the request so the view model holds
     * the current evidence while the screen is paused.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        val inventoryRequest = mInventoryPreliminaryViewModel.inventoryRequest
        inventoryRequest.inventoryEvidence = mInventoryEvidences
        mInventoryPreliminaryViewModel.inventoryRequest = inventoryRequest
    }

    override fun onTakeAPictureClicked() {
        val quantityPicturesAlreadyTaken = mInventoryEvidences.count {
            it.inventoryEvidenceType == InventoryEvidenceType.PHOTO
        }
        // The limit is checked only when the camera is opened; the capture callback below adds the
        // photo without checking again.
        if (quantityPicturesAlreadyTaken < mMaxQuantityOfPhotos) {
            mView.openPicturesCamera(
                    onPictureTaken = { photoPath ->
                val picture = InventoryEvidence(inventoryEvidenceType = InventoryEvidenceType.PHOTO, localFilePath = photoPath)
                mInventoryEvidences.add(picture)
                mView.showThumbnails(mInventoryEvidences.filter { it.inventoryEvidenceType == InventoryEvidenceType.PHOTO })
            })
        } else {
            mView.showMaxQuantityReached()
        }
    }

    override fun onDeleteEvidenceClicked(evidence: InventoryEvidence) {

        // An entry is removed only when both its localFilePath and filePath match the given one,
        // so every matching entry of either type is dropped.
        mInventoryEvidences = mInventoryEvidences.filterNot { it.localFilePath == evidence.localFilePath && it.filePath == evidence.filePath }.toMutableList()

        mView.showThumbnails(mInventoryEvidences.filter { it.inventoryEvidenceType == InventoryEvidenceType.PHOTO })
        mView.showVideoThumbnails(mInventoryEvidences.filter { it.inventoryEvidenceType == InventoryEvidenceType.VIDEO })
    }

    override fun onViewCaptureSuccess(uriString: String) {
        val existingVideos = mInventoryEvidences.filter { it.inventoryEvidenceType == InventoryEvidenceType.VIDEO }
        // At most one video is allowed, so a second capture is discarded and the view shows the
        // limit message.
        if (existingVideos.size >= 1) {
            mView.showMaxQuantityReached()
            return
        }

        val video = InventoryEvidence(inventoryEvidenceType = InventoryEvidenceType.VIDEO, localFilePath = uriString)
        mInventoryEvidences.add(video)
        mView.showVideoThumbnails(mInventoryEvidences.filter { it.inventoryEvidenceType == InventoryEvidenceType.VIDEO })
    }

    override fun onVideoClicked(video: InventoryEvidence) {
        // Throws if the video has no local path, since the path is forced non-null.
        val uri = Uri.parse(video.localFilePath!!)
        mView.playVideo(uri)
    }

    override fun onPhotoClicked(photo: InventoryEvidence) {
        mView.showPhoto(photo.localFilePath!!)
    }

    override fun onNextClicked() {
        mView.showObservationsUI()
    }

    override fun onTapeAVideoClicked() {
        val count = mInventoryEvidences.count { it.inventoryEvidenceType == InventoryEvidenceType.VIDEO }
        if (count >= 1) {
            mView.showMaxQuantityReached()
        } else{
            mView.openVideoCamera()
        }
    }

    override fun onBackClicked() {
        mView.showInventoryUI()
    }

    override fun onChoosePicturesClicked() {
        mView.openPicturesPicker()
    }

    override fun onPicturesPicked(paths: List<String>) {
        val photoEvidences = paths.map {
            InventoryEvidence(inventoryEvidenceType = InventoryEvidenceType.PHOTO, localFilePath = it)
        }

        val count = mInventoryEvidences.count { it.inventoryEvidenceType == InventoryEvidenceType.PHOTO }

        // All-or-nothing: with a limit of 5 and 3 photos held, picking 2 adds both, while picking
        // 3 (total 6) adds none. The count includes picks that the next step may drop as
        // duplicates.
        if (count + photoEvidences.size <= mMaxQuantityOfPhotos) {
            mInventoryEvidences.addAll(photoEvidences)
            // Removes repeated local paths and keeps the first copy; entries without a local path
            // are keyed by the object itself and so are all kept.
            mInventoryEvidences = mInventoryEvidences.distinctBy { it.localFilePath ?: it }.toMutableList()
            mView.showThumbnails(mInventoryEvidences.filter { it.inventoryEvidenceType == InventoryEvidenceType.PHOTO })
        } else {
            mView.showMaxQuantityReached()
        }
    }
}
