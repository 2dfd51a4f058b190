/*
 * Declares the View and Presenter interfaces for the evidence-capture screen. The Presenter
 * receives user actions such as picking, capturing, clicking or deleting evidence. The View
 * renders thumbnails, limits, errors and navigation, and it opens the cameras or the picker.
 */
package com.bridefen.appolomovil.inventory.preliminary.pictures

import android.net.Uri
import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.InventoryEvidence

interface PicturesContract {
    interface View : BaseContract.View<Presenter> {
        fun showInventoryUI()

        /**
         * closeActivity defaults to false, so the screen stays open unless the caller asks for it
         * to close.
         */
        fun showErrorMessage(message: String, closeActivity: Boolean = false)

        fun showPhoto(uriPath: String)

        fun showMaxQuantityOfPicturesAllowed(maxQuantity: Int)

        fun showThumbnails(pictures: List<InventoryEvidence>)

        fun showObservationsUI()

        /**
         * The callback receives the path of the captured image.
         */
        fun openPicturesCamera(onPictureTaken: (imagePath: String) -> Unit)

        fun openPicturesPicker()

        fun openVideoCamera()

        fun showMaxVideoLengthAllowed(maxLength: Int)

        fun showVideoThumbnails(videos: List<InventoryEvidence>)

        fun playVideo(video: Uri)

        fun showMaxQuantityReached()

    }

    interface Presenter: BaseContract.Presenter {
        fun onChoosePicturesClicked()
        fun onPicturesPicked(paths: List<String>)
        fun onTakeAPictureClicked()
        fun onViewCaptureSuccess(uriString: String)
        fun onBackClicked()
        fun onNextClicked()
        fun onPhotoClicked(photo: InventoryEvidence)
        fun onTapeAVideoClicked()
        fun onVideoClicked(video: InventoryEvidence)
        /**
         * Receives the evidence that the delete button has already removed from the adapter's
         * list.
         */
        fun onDeleteEvidenceClicked(evidence: InventoryEvidence)
    }
}
