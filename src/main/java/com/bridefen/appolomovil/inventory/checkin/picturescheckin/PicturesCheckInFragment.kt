/*
 * A fragment in the inventory check-in flow where the user adds photo and video evidence; each
 * button forwards to the presenter, and the presenter calls back into the view methods here to
 * open the camera, the image picker or the video recorder and to show limits and thumbnails.
 * Camera photos are written by the TakePicture contract into a file made by createImageFile, whose
 * path is kept in currentPhotoPath and saved across recreation so the result can still be read.
 * Picked images are shrunk to 150x150 JPEG files on app storage, and only those file paths reach
 * the presenter. Video capture works only after showMaxVideoLengthAllowed has set a positive
 * limit, and moving forward or back is handed to the host activity through
 * PicturesFragmentListener.
 */
package com.bridefen.appolomovil.inventory.checkin.picturescheckin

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

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.InventoryEvidence
import com.bridefen.appolomovil.databinding.FragmentPicturesBinding
import com.bridefen.appolomovil.inventory.checkin.InventoryCheckInViewModel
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

class PicturesCheckInFragment : BaseFragment<PicturesCheckInContract.Presenter>(),
    PicturesCheckInContract.View {
    /**
     * Set in onCreateView; the binding getter below throws if it is read while this is null, so
     * view access belongs after onCreateView.
     */
    private var _binding: FragmentPicturesBinding? = null
    private val binding get() = _binding!!
    private var mDownloadingProgressDialog: ProgressDialog? = null
    /**
     * Built on first access, which is in onViewCreated, where a context exists; if it were first
     * read with no context it would stay null for good, because lazy caches the result. Its
     * photo-click and delete callbacks go straight to the presenter.
     */
    private val mPicturesAdapter: EvidencePhotoAdapter? by lazy {
        context?.let {
            EvidencePhotoAdapter(
                it,
                { mPresenter.onPhotoClicked(it) },
                SchedulerProvider.schedulerProvider(),
                ThumbnailsUtil(requireContext()),
                { mPresenter.onDeleteEvidenceClicked(it) }
            )

        }
    }
    /**
     * Needs a context on first access, since requireContext throws when the fragment is detached;
     * video clicks go to the presenter.
     */
    private val mVideosAdapter: VideosAdapter by lazy {
        VideosAdapter({
            mPresenter.onVideoClicked(it)
        }, requireContext())
    }

    /**
     * Zero until the presenter calls showMaxVideoLengthAllowed; openVideoCamera refuses to start
     * while it is zero or below.
     */
    private var mMaxVideoLength = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPicturesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewpicturely.buttonPicturesCamera.setOnClickListener {
            mPresenter.onTakeAPictureClicked()
        }
        binding.viewpicturely.buttonChoosePictures.setOnClickListener {
            mPresenter.onChoosePicturesClicked()
        }
        binding.viewvideoly.buttonVideoCamera.setOnClickListener {
            mPresenter.onTapeAVideoClicked()
        }
        binding.buttonNext.setOnClickListener {
            mPresenter.onNextClicked()
        }
        binding.buttonBack.setOnClickListener {
            mPresenter.onBackClicked()
        }
        // Three columns, so for example seven pictures fill two full rows plus one item.
        val layoutManager = GridLayoutManager(binding.viewpicturely.recyclerViewPictures.context, 3)
        binding.viewpicturely.recyclerViewPictures.layoutManager = layoutManager
        binding.viewpicturely.recyclerViewPictures.adapter = mPicturesAdapter

        val layoutManagerVideos = GridLayoutManager(binding.viewvideoly.recyclerViewVideos.context, 3)
        binding.viewvideoly.recyclerViewVideos.layoutManager = layoutManagerVideos
        binding.viewvideoly.recyclerViewVideos.adapter = mVideosAdapter
        // Placeholder text, replaced once the presenter reports the photo count and video length
        // limits.
        binding.viewpicturely.textViewPhotoDescription.text = getString(R.string.calculating)
        binding.viewvideoly.textViewVideoDescription.text = getString(R.string.calculating)
    }

    override fun showMaxQuantityOfPicturesAllowed(maxQuantityPhotos: Int) {
        val generalMessage = getString(R.string.add_image_text)
        // The resource text takes the count as its format argument, so a limit of 5 puts 5 into
        // the message.
        val textViewMessagePhoto = String.format(generalMessage, maxQuantityPhotos)
        binding.viewpicturely.textViewPhotoDescription.text = textViewMessagePhoto
    }

    override fun showMaxVideoLengthAllowed(maxVideoLength: Int) {
        mMaxVideoLength = maxVideoLength
        val generalMessage = getString(R.string.add_video_text)
        val textViewMessageVideo = String.format(generalMessage, maxVideoLength)
        binding.viewvideoly.textViewVideoDescription.text = textViewMessageVideo
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to the activity, so the other check-in tabs share it; setting
        // IMAGES marks this tab as the current one.
        ViewModelProviders.of(requireActivity()).get(InventoryCheckInViewModel::class.java).apply {
            menuLiveData.value = TabCheckType.IMAGES
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement
        // PicturesFragmentListener.
        mListener = context as PicturesFragmentListener
    }



    /**
     * Holds the target file of the camera shot in progress; it is saved in onSaveInstanceState, so
     * after the activity is recreated the camera result can still find the file.
     */
    private var currentPhotoPath: String? = null
    /**
     * Not saved with the instance state, so it is null after recreation; takePicture falls back to
     * the presenter's picked-images path when it is.
     */
    private var pictureCallback: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null on a fresh start; after recreation it brings back the path of a shot that may still
        // be pending.
        currentPhotoPath = savedInstanceState?.getString(STATE_PHOTO_PATH)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_PHOTO_PATH, currentPhotoPath)
    }

    /**
     * Registered as a field initializer so it is in place before the fragment is created, which
     * the Activity Result API requires. On success the camera app has written the full image to
     * the URI passed to launch, and the file is found again through currentPhotoPath.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            currentPhotoPath?.let { path ->
                val bitmap = BitmapFactory.decodeFile(path)
                val thumbnail = bitmap?.let { applyThumbnail(it) }
                // A screen recreated while the camera was open has no callback; its new presenter
                // takes the photo as a picked one once it has resumed and read the limits.
                pictureCallback?.invoke(path) ?: onNextResume { mPresenter.onPicturesPicked(listOf(path)) }
            }
        } else {
            // Reached when the camera app comes back without saving, for example when the user
            // cancels.
            Toast.makeText(requireContext(), "Failed to take picture", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        private const val STATE_PHOTO_PATH = "currentPhotoPath"
        /**
         * Used to pick out the video result in onActivityResult.
         */
        val REQUEST_VIDEO_CAPTURE = 454
        fun newInstance(): PicturesCheckInFragment {
            return PicturesCheckInFragment()
        }
    }

    private fun createImageFile(): File {
        try {
            // Second-level timestamp; createTempFile adds a random part to the name, so two shots
            // in the same second still get separate files.
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            // The app's own external pictures folder; if it is null, createTempFile uses the
            // system temp folder.
            val storageDir: File? = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir).apply {
                currentPhotoPath = absolutePath
            }
        } catch (e: IOException) {
            // Logged and thrown again so that openPicturesCamera can show a message and skip
            // launching the camera.
            Log.e("Error al crear el archivo de imagen", e.toString())
            throw e
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful result with no data URI is ignored and nothing reaches the presenter.
        if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == Activity.RESULT_OK) {
            val videoUri: Uri? = data?.data
            videoUri?.let { mPresenter.onVideoCaptureSuccess(it.toString()) }
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            val imageUris = processImagesPickerData(data)
            mPresenter.onPicturesPicked(imageUris)
        }
    }

    /**
     * A single choice arrives in data and several in clipData; both are gathered, and distinct
     * drops a URI that shows up in both. Each image is decoded, scaled to 150x150 and saved as a
     * new JPEG file. The method returns those thumbnail paths, not the source URIs; for example,
     * three picks with one that cannot be decoded give two paths.
     */
    private fun processImagesPickerData(intent: Intent?): List<String> {
        val clipData = intent?.clipData
        val data = intent?.data
        val imageUris = mutableListOf<Uri>()

        data?.let {
            imageUris.add(it)
        }

        clipData?.let {
            val itemCount = it.itemCount
            for (i in 0 until itemCount) {
                val item = it.getItemAt(i)
                val uri = item.uri
                imageUris.add(uri)
            }
        }

        val thumbnailPaths = imageUris.distinct().map { uri ->
            try {
                // openInputStream may return null; decodeStream then gives null and the image is
                // skipped at the step below.
                val inputStream = requireContext().contentResolver.openInputStream(uri)
                val bitmap = BitmapFactory.decodeStream(inputStream)
                inputStream?.close()

                // Generate thumbnail
                val thumbnail: Bitmap? = bitmap
                    ?.let { applyThumbnail(it) }
                    ?: return@map null

                // Save thumbnail to file and get its path
                val thumbnailFile = createThumbnailFile()
                // use closes the stream even if compress throws; quality 90 applies to the JPEG
                // encoding.
                FileOutputStream(thumbnailFile).use { thumbnail?.compress(Bitmap.CompressFormat.JPEG, 90, it) }

                thumbnailFile.absolutePath
            } catch (e: Exception) {
                // Any failure, such as a revoked URI or a write error, drops only this image.
                Log.e("ThumbnailError", "Error generating thumbnail: ${e.message}")
                null
            }
        }

        return thumbnailPaths.filterNotNull()
    }


    /**
     * Named like createImageFile but does not touch currentPhotoPath, so making a thumbnail never
     * changes which file a pending camera shot belongs to.
     */
    private fun createThumbnailFile(): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val storageDir: File? = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile("THUMBNAIL_${timeStamp}_", ".jpg", storageDir)
    }

    /**
     * The callback is stored before launch so the takePicture result can give the saved path to
     * the caller. If no camera app resolves, or the fragment has no activity, a dialog is shown;
     * if the file cannot be made, an error message is shown and the camera is not launched.
     */
    override fun openPicturesCamera(onPictureTaken: (String) -> Unit) {
        pictureCallback = onPictureTaken
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        activity?.packageManager?.let {
            if (takePictureIntent.resolveActivity(it) != null) {
                val photoFile: File? = try {
                    createImageFile()
                } catch (ex: Exception) {
                    showErrorMessage("No se pudo crear el archivo de imagen")
                    null
                }
                photoFile?.also {
                    val photoURI: Uri = FileProvider.getUriForFile(
                        requireContext(),
                        "${requireContext().packageName}.provider",
                        it
                    )
                    takePicture.launch(photoURI)
                }
            } else {
                showCameraErrorDialog()
            }
        } ?: run {
            showCameraErrorDialog()
        }
    }

    private fun showCameraErrorDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.warning)
            .setMessage("Este dispositivo no cuenta con una aplicación para tomar fotografías")
            .setPositiveButton(R.string.accept) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }


    override fun openVideoCamera() {
        if (mMaxVideoLength <= 0) {
            showErrorMessage(getString(R.string.max_video_length_not_valid))
            return
        }
        Intent(MediaStore.ACTION_VIDEO_CAPTURE).also { takeVideoIntent ->
            activity?.packageManager?.let { packageManager ->
                takeVideoIntent.resolveActivity(packageManager)?.also {
                    // EXTRA_DURATION_LIMIT is read by the camera app as seconds.
                    takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, mMaxVideoLength)
                    startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE)
                }
            }
        }
    }

    override fun showThumbnails(pictures: List<InventoryEvidence>) {
        // INVISIBLE keeps the grid's space in the layout, so the screen does not shift when the
        // first picture arrives.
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
        val intent = Intent(Intent.ACTION_VIEW)
        // The read grant lets the chosen viewer open content URIs, such as a FileProvider one,
        // that it would otherwise have no right to read.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(Uri.parse(uriString), "image/*")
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

    override fun showObservationsUI() {
        mListener.onPicturesContinueClicked()
    }

    override fun showInventoryUI() {
        mListener.onPicturesBackClicked()
    }

    override fun showDownloadingFileDialog() {
        // Closes any earlier dialog first, so repeated calls never leave more than one progress
        // dialog open.
        mDownloadingProgressDialog?.dismiss()
        mDownloadingProgressDialog = ProgressDialog.show(
            context, getString(R.string.wait_a_moment), getString(R.string.downloading_file)
        )
    }

    override fun hideDownloadingFileDialog() {
        mDownloadingProgressDialog?.dismiss()
    }

    override fun showErrorMessage(error: String) {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.warning)
                .setMessage(error)
                .setPositiveButton(R.string.action_accept) { di, i -> }.show()
        }
    }

    override fun showMaxQuantityReached() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle("Advertencia")
                .setMessage("Máxima cantidad de fotos alcanzada")
                .setPositiveButton("Aceptar") { di, i -> }.show()
        }
    }

    override fun openPicturesPicker() {
        // The document picker allows several choices; results come back to onActivityResult with
        // request code 3.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, 3)
    }

    private fun applyThumbnail(bitmap: Bitmap): Bitmap {
        // Both sides are fixed at 150, so the aspect ratio is not kept; filter true turns on
        // smoothing while scaling.
        return Bitmap.createScaledBitmap(bitmap, 150, 150, true)
    }


    /**
     * The host activity must implement this, since onAttach casts the context to it.
     */
    interface PicturesFragmentListener {
        fun onPicturesContinueClicked()
        fun onPicturesBackClicked()
    }

    /**
     * Set in onAttach; showObservationsUI or showInventoryUI throws if called before the fragment
     * is attached.
     */
    private lateinit var mListener: PicturesFragmentListener
}
