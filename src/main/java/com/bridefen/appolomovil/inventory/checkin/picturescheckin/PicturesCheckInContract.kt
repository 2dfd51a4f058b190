/*
 * Defines how the pictures check-in view and its presenter talk to each other. The presenter
 * receives user events: navigation, capturing or picking photos and videos, tapping evidence and
 * deleting it. The view shows the result as thumbnails, limit messages, errors and file playback.
 * It also opens the camera, the picker and a downloading dialog.
 */
package com.bridefen.appolomovil.inventory.checkin.picturescheckin

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.InventoryEvidence

interface PicturesCheckInContract {
    interface View : BaseContract.View<Presenter> {
        fun showObservationsUI()
        fun showInventoryUI()
        fun showThumbnails(pictures: List<InventoryEvidence>)

        /**
         * The taken picture's String is given to this callback, so the presenter does not poll the
         * view.
         */
        fun openPicturesCamera(onPictureTaken: (String) -> Unit)
        fun openPicturesPicker()

        fun showMaxQuantityReached()
        fun showErrorMessage(error: String)

        fun showPhotoFromLocalFile(uriString: String)
        fun showMaxQuantityOfPicturesAllowed(maxQuantityPhotos: Int)
        fun showVideoThumbnails(videos: List<InventoryEvidence>)
        /**
         * Unlike the picture camera, this takes no callback. The captured video's uri comes back
         * through onVideoCaptureSuccess.
         */
        fun openVideoCamera()
        fun playVideoFromLocalFile(uriString: String)
        fun showMaxVideoLengthAllowed(maxVideoLength: Int)
        fun showDownloadingFileDialog()
        fun hideDownloadingFileDialog()
    }

    interface Presenter : BaseContract.Presenter {
        fun onNextClicked()
        fun onBackClicked()

        fun onTakeAPictureClicked()
        fun onChoosePicturesClicked()
        fun onPicturesPicked(uris: List<String>)

        fun onDeleteEvidenceClicked(evidence: InventoryEvidence)
        fun onPhotoClicked(photoEvidence: InventoryEvidence)

        fun onVideoClicked(videoPath: InventoryEvidence)
        fun onTapeAVideoClicked()
        fun onVideoCaptureSuccess(uriString: String)
    }
}
