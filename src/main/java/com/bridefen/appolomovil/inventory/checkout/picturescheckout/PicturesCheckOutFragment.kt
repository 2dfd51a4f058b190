/*
 * Runs the checkout step where photos and videos are gathered as inventory evidence, with a
 * presenter deciding what happens and this fragment carrying it out. Button clicks go to the
 * presenter, which calls back to open the camera, image picker or video recorder, to fill two
 * three-column grids, and to move on or back through the host's listener. Camera photos are
 * written to a temp file through a FileProvider URI and the TakePicture contract; picked images
 * are shrunk to thumbnail files; video URIs arrive through onActivityResult. The pending photo
 * path is kept in saved state, and video capture needs the presenter to have sent a length limit
 * first.
 */
package com.bridefen.appolomovil.inventory.checkout.picturescheckout

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager

import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.InventoryEvidence
import com.bridefen.appolomovil.databinding.FragmentPicturesBinding
import com.bridefen.appolomovil.inventory.checkout.InventoryCheckOutViewModel
import com.bridefen.appolomovil.inventory.domain.TabCheckType
import com.bridefen.appolomovil.inventory.preliminary.pictures.EvidencePhotoAdapter
import com.bridefen.appolomovil.inventory.preliminary.pictures.VideosAdapter
import com.bridefen.appolomovil.utils.ThumbnailsUtil
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider
import com.bridefen.appolomovil.utils.extensions.onNextResume

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PicturesCheckOutFragment : BaseFragment<PicturesCheckOutContract.Presenter>(),
    PicturesCheckOutContract.View {

    /**
     * Set in onAttach by casting the host context, so the host activity must implement
     * PicturesFragmentListener or attaching throws ClassCastException.
     */
    private lateinit var mListener: PicturesFragmentListener
    /**
     * Only one dialog reference is kept; showDownloadingFileDialog dismisses the old one before
     * storing a new one.
     */
    private var mDownloadingProgressDialog: ProgressDialog? = null

    private var _binding: FragmentPicturesBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    /**
     * Stays 0 until the presenter calls showMaxVideoLengthAllowed; openVideoCamera refuses to
     * record while it is 0 or below.
     */
    private var mMaxVideoLength = 0


    /**
     * Built once, on first read in onViewCreated while a context is attached; photo taps and
     * delete taps are forwarded to the presenter.
     */
    private val mPicturesAdapter: EvidencePhotoAdapter? by lazy {
        context?.let {
            EvidencePhotoAdapter(it,
                { evidence -> mPresenter.onPhotoClicked(evidence) },
                SchedulerProvider.schedulerProvider(),
                ThumbnailsUtil(requireContext()),
                { evidence -> mPresenter.onDeleteEvidenceClicked(evidence) })
        }
    }

    private val mVideosAdapter: VideosAdapter by lazy {
        VideosAdapter(
            { videoEvidence -> mPresenter.onVideoClicked(videoEvidence) },
            requireContext()
        )
    }

    /**
     * Written by createImageFile just before the camera starts, saved in onSaveInstanceState and
     * restored in onCreate, so the result handler can still find the file after the screen is
     * recreated.
     */
    private var currentPhotoPath: String? = null
    /**
     * Held only in memory, so it is null after recreation; the result handler then falls back to
     * onPicturesPicked.
     */
    private var pictureCallback: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentPhotoPath = savedInstanceState?.getString(STATE_PHOTO_PATH)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_PHOTO_PATH, currentPhotoPath)
    }

    /**
     * Registered in a field initializer because result launchers must be registered before the
     * fragment is created; isSuccess is true when the camera saved an image to the given URI.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
        if (isSuccess) {
            // Copied to a local so the null check holds even though the field is mutable.
            val photoPath = currentPhotoPath
            if (photoPath != null) {
                val originalBitmap = BitmapFactory.decodeFile(photoPath)
                originalBitmap?.let {
                    Bitmap.createScaledBitmap(it, 150, 150, true)
                }

                // The callback gets the path of the full-size file the camera wrote through the
                // FileProvider URI.
                // A screen recreated while the camera was open has no callback; its new presenter
                // takes the photo as a picked one once it has resumed and read the limits.
                pictureCallback?.invoke(photoPath) ?: onNextResume { mPresenter.onPicturesPicked(listOf(photoPath)) }
            }
        } else {
            // Handle failure
            Toast.makeText(requireContext(), "Failed to take picture", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPicturesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each button only notifies the presenter, which decides whether to call
        // openPicturesCamera, openPicturesPicker or openVideoCamera.
        binding.viewpicturely.buttonPicturesCamera.setOnClickListener { mPresenter.onTakeAPictureClicked() }
        binding.viewpicturely.buttonChoosePictures.setOnClickListener { mPresenter.onChoosePicturesClicked() }
        binding.viewvideoly.buttonVideoCamera.setOnClickListener { mPresenter.onTapeAVideoClicked() }
        binding.buttonNext.setOnClickListener { mPresenter.onNextClicked() }
        binding.buttonBack.setOnClickListener { mPresenter.onBackClicked() }
        binding.viewpicturely.recyclerViewPictures.run {
            layoutManager = GridLayoutManager(context, 3)
            adapter = mPicturesAdapter
        }
        binding.viewvideoly.recyclerViewVideos.run {
            layoutManager = GridLayoutManager(context, 3)
            adapter = mVideosAdapter
        }
        // Placeholder text until the presenter sends the limits through
        // showMaxQuantityOfPicturesAllowed and showMaxVideoLengthAllowed.
        binding.viewpicturely.textViewPhotoDescription.text = getString(R.string.calculating)
        binding.viewvideoly.textViewVideoDescription.text = getString(R.string.calculating)
    }

    override fun showMaxQuantityOfPicturesAllowed(maxQuantityPhotos: Int) {
        val textViewMessagePhoto = String.format(getString(R.string.add_image_text), maxQuantityPhotos)
        binding.viewpicturely.textViewPhotoDescription.text = textViewMessagePhoto
    }

    override fun showMaxVideoLengthAllowed(maxVideoLength: Int) {
        this.mMaxVideoLength = maxVideoLength
        val textViewMessageVideo = String.format(getString(R.string.add_video_text), maxVideoLength)
        binding.viewvideoly.textViewVideoDescription.text = textViewMessageVideo
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Uses the activity-scoped view model, so every observer of menuLiveData in that activity
        // sees IMAGES as the current tab.
        val viewModel = ViewModelProviders.of(requireActivity()).get(InventoryCheckOutViewModel::class.java)
        viewModel.menuLiveData.value = TabCheckType.IMAGES
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = context as PicturesFragmentListener
    }

    /**
     * Makes a file in the app's external Pictures folder named JPEG_ plus a yyyyMMdd_HHmmss stamp,
     * an underscore, a random part and .jpg, and records its path as a side effect. IOException is
     * logged and rethrown; openPicturesCamera catches it.
     */
    private fun createImageFile(): File {
        return try {
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val storageDir: File? = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir).apply {
                currentPhotoPath = absolutePath
            }
        } catch (e: IOException) {
            Log.e("Error al crear el archivo de imagen", e.toString())
            throw e
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles only video capture and the image picker; camera photos come back through
        // takePicture, and cancelled results or other codes are ignored.
        when {
            requestCode == REQUEST_VIDEO_CAPTURE && resultCode == Activity.RESULT_OK -> {
                val uri: Uri? = data?.data
                // A result without a data URI is dropped without telling the presenter.
                uri?.let { mPresenter.onVideoCaptureSuccess(it.toString()) }
            }

            // 3 is the request code that openPicturesPicker passes to startActivityForResult.
            requestCode == 3 && resultCode == Activity.RESULT_OK -> {
                val imagePaths = processImagesPickerData(data)
                mPresenter.onPicturesPicked(imagePaths)
            }
        }
    }

    /**
     * A single pick arrives in data and a multiple pick in clipData; both are gathered and
     * distinct removes a URI present in both. Each image is scaled to 150x150 regardless of aspect
     * ratio and saved as a JPEG at quality 90. Images that fail to decode or save give null and
     * are dropped, so three picks with one unreadable give two thumbnail paths.
     */
    private fun processImagesPickerData(intent: Intent?): List<String> {
        val clipData = intent?.clipData
        val data = intent?.data

        val imageUris = mutableListOf<Uri>()

        data?.let {
            imageUris.add(it)
        }

        clipData?.let {
            for (i in 0 until it.itemCount) {
                val item = it.getItemAt(i)
                val imageUri = item.uri
                imageUris.add(imageUri)
            }
        }

        return imageUris.distinct().mapNotNull { uri ->
            try {
                // use closes the stream even when decoding throws.
                val thumbnailBitmap = requireContext().contentResolver.openInputStream(uri).use { inputStream ->
                    val bitmap = BitmapFactory.decodeStream(inputStream)
                    bitmap?.let {
                        Bitmap.createScaledBitmap(it, 150, 150, true)
                    }
                }

                // Leaves this URI out of the result instead of writing an empty file.
                if (thumbnailBitmap == null) return@mapNotNull null
                val thumbnailFile = createThumbnailFile()
                FileOutputStream(thumbnailFile).use { thumbnailBitmap?.compress(Bitmap.CompressFormat.JPEG, 90, it) }

                // Return the path of the thumbnail
                thumbnailFile.absolutePath
            } catch (e: Exception) {
                Log.e("ThumbnailError", "Error generating thumbnail: ${e.message}")
                null
            }
        }
    }


    /**
     * createTempFile adds a random part after the stamp, so two thumbnails made in the same second
     * get different names.
     */
    private fun createThumbnailFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile("THUMBNAIL_${timeStamp}_", ".jpg", storageDir)
    }



    /**
     * The callback is stored before any checks, so it remains set even when no camera app is found
     * or the file cannot be created.
     */
    override fun openPicturesCamera(onPictureTaken: (String) -> Unit) {
        pictureCallback = onPictureTaken
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Check if there is an app available to handle the intent
        val packageManager = activity?.packageManager
        // Null when the fragment has no activity or no installed app handles image capture; both
        // cases end in the error dialog.
        val cameraActivity = packageManager?.let { takePictureIntent.resolveActivity(it) }
        if (cameraActivity != null) {
            val photoFile: File? = try {
                createImageFile()
            } catch (e: Exception) {
                showErrorMessage("No se pudo crear el archivo de imagen")
                null
            }
            // Continue only if the File was successfully created
            photoFile?.also {
                // The authority is the package name plus ".provider"; getUriForFile throws
                // IllegalArgumentException unless a FileProvider with that authority covers the
                // file's folder.
                val photoURI: Uri = FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().packageName + ".provider",
                    it
                )
                takePicture.launch(photoURI)
            }
            // Returns even when file creation failed, because that case already showed its own
            // message.
            return
        }
        showCameraErrorDialog()
    }

    override fun openPicturesPicker() {
        // Lets the user select several images from document providers; the result returns to
        // onActivityResult under request code 3.
        val intent = Intent().apply {
            action = Intent.ACTION_OPEN_DOCUMENT

            type = "image/*"

            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

            addCategory(Intent.CATEGORY_OPENABLE)
        }

        startActivityForResult(intent, 3)
    }

    private fun showCameraErrorDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.warning)
            .setMessage("Este dispositivo no cuenta con una aplicación para tomar fotografías")
            .setPositiveButton(R.string.accept) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun openVideoCamera() {
        // Blocks recording until a positive limit has arrived, since the limit is sent to the
        // camera app as its duration cap.
        if (mMaxVideoLength <= 0) {
            val errorMessageRes = R.string.max_video_length_not_valid
            val errorMessage = getString(errorMessageRes)
            showErrorMessage(errorMessage)
            return
        }
        Intent(MediaStore.ACTION_VIDEO_CAPTURE).also { takeVideoIntent ->
            takeVideoIntent.resolveActivity(activity?.packageManager ?: return)?.also {
                // EXTRA_DURATION_LIMIT is read in seconds by camera apps that honour it.
                takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, mMaxVideoLength)
                startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE)
            }
        }
    }

    override fun showThumbnails(pictures: List<InventoryEvidence>) {
        // INVISIBLE keeps the grid's space in the layout; on an empty list the adapter is not
        // updated.
        if (pictures.isEmpty()) {
            binding.viewpicturely.textViewNoPictures.visibility = View.VISIBLE
            binding.viewpicturely.recyclerViewPictures.visibility = View.INVISIBLE
        } else {
            binding.viewpicturely.textViewNoPictures.visibility = View.INVISIBLE
            binding.viewpicturely.recyclerViewPictures.visibility = View.VISIBLE
            mPicturesAdapter?.setData(pictures)
        }
    }

    override fun playVideoFromLocalFile(uriString: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(Uri.parse(uriString), "video/*")
        startActivity(intent)
    }

    override fun showPhotoFromLocalFile(uriString: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // Lets the viewer app read a content URI that this app can access.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setDataAndType(Uri.parse(uriString), "image/*")
        }
        startActivity(intent)
    }

    override fun showVideoThumbnails(videos: List<InventoryEvidence>) {
        if (videos.isEmpty()) {
            binding.viewvideoly.textViewNoVideos.visibility = View.VISIBLE
            binding.viewvideoly.recyclerViewVideos.visibility = View.INVISIBLE
        } else {
            binding.viewvideoly.textViewNoVideos.visibility = View.INVISIBLE
            binding.viewvideoly.recyclerViewVideos.visibility = View.VISIBLE
            mVideosAdapter.setData(videos)
        }
    }

    /**
     * Navigation is left to the host activity through the listener.
     */
    override fun showObservationsUI() {
        mListener.onPicturesContinueClicked()
    }

    override fun showInventoryUI() {
        mListener.onPicturesBackClicked()
    }

    override fun showDownloadingFileDialog() {
        mDownloadingProgressDialog?.dismiss()
        mDownloadingProgressDialog = ProgressDialog.show(
            context,
            getString(R.string.wait_a_moment),
            getString(R.string.downloading_file)
        )
    }

    override fun hideDownloadingFileDialog() {
        mDownloadingProgressDialog?.dismiss()
    }

    override fun showErrorMessage(error: String) {
        // Shows nothing when the fragment is detached and has no context.
        context?.let{
            AlertDialog.Builder(it)
                .setTitle(R.string.warning)
                .setMessage(error)
                .setPositiveButton(R.string.action_accept) { _, _ -> }
                .show()
        }
    }

    override fun showMaxQuantityReached() {
        context?.let{
            AlertDialog.Builder(it)
                .setTitle("Advertencia")
                .setMessage("Máxima cantidad de fotos alcanzada")
                .setPositiveButton("Aceptar") { _, _ -> }
                .show()
        }
    }

    /**
     * Interface the host activity must implement; onAttach casts to it.
     */
    interface PicturesFragmentListener {
        fun onPicturesContinueClicked()
        fun onPicturesBackClicked()
    }

    companion object {
        /**
         * Bundle key for currentPhotoPath across recreation.
         */
        private const val STATE_PHOTO_PATH = "currentPhotoPath"

        fun newInstance(): PicturesCheckOutFragment {
            return PicturesCheckOutFragment()
        }

        /**
         * Request code for video capture, matched in onActivityResult.
         */
        val REQUEST_VIDEO_CAPTURE = 454
    }
}
