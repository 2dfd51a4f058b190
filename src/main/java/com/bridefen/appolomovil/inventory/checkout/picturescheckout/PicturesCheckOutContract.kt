/*
 * Declares the two sides of the pictures-and-videos checkout step. The View shows photo and video
 * thumbnails and limit warnings, opens the picker and cameras, plays local files, and moves to the
 * inventory or observations screens. The Presenter gets the user's picks, taps, captures and
 * navigation clicks, and answers through View calls.
 */
package com.bridefen.appolomovil.inventory.checkout.picturescheckout

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.InventoryEvidence

interface PicturesCheckOutContract {

  interface View : BaseContract.View<Presenter> {
    fun showThumbnails(pictures: List<InventoryEvidence>)
    fun showVideoThumbnails(videos: List<InventoryEvidence>)
    fun showErrorMessage(error: String)
    fun openPicturesPicker()
    /**
     * The camera calls back with the taken picture as a String.
     */
    fun openPicturesCamera(onPictureTaken: (String) -> Unit)
    fun openVideoCamera()
    fun showObservationsUI()
    fun showInventoryUI()
    fun showPhotoFromLocalFile(uriString: String)
    fun playVideoFromLocalFile(uriString: String)
    fun showDownloadingFileDialog()
    fun hideDownloadingFileDialog()
    fun showMaxQuantityOfPicturesAllowed(maxQuantityPhotos: Int)
    fun showMaxVideoLengthAllowed(maxVideoLength: Int)
    fun showMaxQuantityReached()
  }

  interface Presenter : BaseContract.Presenter {
    fun onPicturesPicked(uris: List<String>)
    fun onChoosePicturesClicked()
    fun onDeleteEvidenceClicked(evidence: InventoryEvidence)
    fun onPhotoClicked(photoEvidence: InventoryEvidence)
    fun onTakeAPictureClicked()
    fun onTapeAVideoClicked()
    fun onVideoClicked(videoPath: InventoryEvidence)
    /**
     * Called by the view after a video capture, with the captured file as a URI string.
     */
    fun onVideoCaptureSuccess(uriString: String)
    fun onBackClicked()
    fun onNextClicked()
  }
}
