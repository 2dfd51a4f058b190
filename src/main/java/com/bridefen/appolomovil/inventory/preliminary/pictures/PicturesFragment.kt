package com.bridefen.appolomovil.inventory.preliminary.pictures

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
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
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.InventoryEvidence
import com.bridefen.appolomovil.databinding.FragmentPicturesBinding
import com.bridefen.appolomovil.inventory.domain.TabType
import com.bridefen.appolomovil.inventory.preliminary.InventoryPreliminaryViewModel
import com.bridefen.appolomovil.utils.ThumbnailsUtil
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider
import com.bridefen.appolomovil.utils.extensions.onNextResume
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * This fragment contains:
 *  - The interface for adding videos and pictures to preliminary preliminary inventory.
 *  - The organization for visualize, quantity, process, delete and show all the images and videos
 *  - data and view binding for pictures and video tab
 *  - intents and cameras for images and videos.
 */
class PicturesFragment : BaseFragment<PicturesContract.Presenter>(), PicturesContract.View {

    // ── View Binding ──────────────────────────────────────────────────────────
    private var _binding: FragmentPicturesBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView assigns _binding or while it is
     * null.
     */
    private val binding get() = checkNotNull(_binding)

    // ── Dependencies & State ──────────────────────────────────────────────────
    private lateinit var mListener: PicturesFragmentListener
    private var mMaxVideoLength = 0
    /**
     * Set by createImageFile and read by the takePicture callback. Each picker image also calls
     * createImageFile, so after a pick this holds the last re-encoded file's path.
     */
    private var currentPhotoPath: String? = null
    /**
     * Kept from openPicturesCamera until the capture result arrives. It receives the absolute path
     * of the file the camera wrote.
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

    // ── Adapters ──────────────────────────────────────────────────────────────
   private val mPicturesAdapter: EvidencePhotoAdapter by lazy {
        EvidencePhotoAdapter(
            requireContext(),                                    // context
            { evidence -> mPresenter.onPhotoClicked(evidence) },  // onItemClickListener
            SchedulerProvider.schedulerProvider(),               // schedulerProvider
            ThumbnailsUtil(requireContext()), // thumbnailsUtil
            { evidence -> mPresenter.onDeleteEvidenceClicked(evidence) } // onDeleteEvidenceClicked
        ) // onEvidenceUpdated
    }
    private val mVideosAdapter: VideosAdapter by lazy {
        VideosAdapter(
            { evidence -> mPresenter.onVideoClicked(evidence) },
            requireContext() // Pass the context as the second parameter
        )
    }
    //
    // ══════════════════════════════════════════════════════════════════════════
    // INTERFACE
    // ══════════════════════════════════════════════════════════════════════════
    /**
     * PicturesFragmentListener
     */
    interface PicturesFragmentListener {
        fun onPicturesBackClicked()
        fun onPicturesContinueClicked()
    }
    //
    // ══════════════════════════════════════════════════════════════════════════
    // COMPANION
    // ══════════════════════════════════════════════════════════════════════════

    companion object {

        private const val STATE_PHOTO_PATH = "currentPhotoPath"
        const val REQUEST_IMAGE_CAPTURE = 1
        const val REQUEST_VIDEO_CAPTURE = 2
        const val REQUEST_PICTURES_PICKER = 3

        fun newInstance(): PicturesFragment = PicturesFragment()
    }

    private val REQUEST_PERMISSION = 123

    // ── Activity Launchers ────────────────────────────────────────────────────
    //takes the picture into the file behind the given uri
    private val takePicture: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                // Asegurarse de que currentPhotoPath no sea nulo
                currentPhotoPath?.let { imagePath ->
                    // Decodificar el Bitmap desde la ruta de la imagen
                    val bitmap = BitmapFactory.decodeFile(imagePath)
                    bitmap?.let {
                        // Ajustar el tamaño del Bitmap a 150x150
                        val scaledBitmap = Bitmap.createScaledBitmap(it, 150, 150, true)

                    }

                    // Notificar al callback de la imagen tomada
                    // A screen recreated while the camera was open has no callback; its new presenter
                    // takes the photo as a picked one once it has resumed and read the limits.
                    pictureCallback?.invoke(imagePath) ?: onNextResume { mPresenter.onPicturesPicked(listOf(imagePath)) }
                }
            } else {
                Toast.makeText(requireContext(), "Failed to take picture", Toast.LENGTH_SHORT)
                    .show()
            }
        }


//this function creates a uniquely named image file in the pictures folder
    private fun createImageFile(): File {
        try {
            // Crear un nombre único para la imagen usando la fecha y hora actual
            val timeStamp =
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // createTempFile adds random characters between prefix and suffix, giving
            // "JPEG_<timestamp>_<random>.jpg", so two calls in the same second still get distinct
            // names. A null storageDir makes Java use the default temp directory.
            val imageFile = File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)

            // Recorded before returning so the result callback can find the file without the URI.
            currentPhotoPath =
                imageFile.absolutePath // Guardar la ruta absoluta de la imagen capturada

            return imageFile
        } catch (e: IOException) {
            // Manejo de error con mensaje más claro
            Log.e("Error al crear el archivo de imagen", e.toString())
            // Rethrown because callers decide what a failure means: openPicturesCamera skips the
            // launch, and the picker drops only that image.
            throw e // Volver a lanzar la excepción para que pueda ser capturada por el bloque try-catch
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // A result code other than RESULT_OK is ignored without any message for all three request
        // codes.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            try {
                // Obtener la ruta de la imagen capturada
                val imagePath = currentPhotoPath

                imagePath?.let {
                    // Llamar al callback con la ruta de la imagen capturada
                    pictureCallback?.invoke(it)
                } ?: showErrorDialog("No se pudo obtener la ruta de la imagen")

            } catch (e: Exception) {
                // Manejar posibles errores durante el procesamiento de la imagen
                Log.e("Error al procesar la imagen", e.toString())

                showErrorDialog("Error al procesar la imagen")
            }

        } else if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == RESULT_OK) {
            try {
                // Obtener el URI del video capturado
                val videoUri = data?.data

                // A capture result with no data URI shows the error dialog and saves nothing.
                videoUri?.let {
                    // Guardar el video y obtener el nuevo URI
                    val savedUri = saveVideo(it)
                    // Llamar al metodo onViewCaptureSuccess() del presentador
                    mPresenter.onViewCaptureSuccess(savedUri.toString())
                } ?: showErrorDialog("No se pudo obtener el video")

            } catch (e: Exception) {
                // Manejar posibles errores durante el guardado del video
                Log.e("Error al guardar el video", e.toString())

                showErrorDialog("Error al guardar el video")
            }
        } else if (requestCode == REQUEST_PICTURES_PICKER && resultCode == RESULT_OK) {
            // May be an empty list if no selected image could be re-encoded. The presenter
            // receives it anyway.
            val localPaths = processImagesPickerData(data)  // Procesar las imágenes seleccionadas
            mPresenter.onPicturesPicked(localPaths)
        }
    }

    private fun saveVideo(videoUri: Uri): Uri {
        try {
            // Generar un nombre único para el video
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val videoFile =
                File.createTempFile(
                    "VID_${timeStamp}_",
                    ".mp4",
                    requireContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                )

            // Copiar el contenido del URI del video al archivo
            requireContext().contentResolver.openInputStream(videoUri)?.use { input ->
                FileOutputStream(videoFile).use { output ->
                    input.copyTo(output)
                }
            }

            Log.d("saveVideo", "Video URI recibido: $videoUri")
            Log.d("saveVideo", "URI guardado: ${Uri.fromFile(videoFile)}")

            // Convertir el archivo en un URI
            return Uri.fromFile(videoFile)

        } catch (e: IOException) {
            // Manejo de error más claro y específico
            Log.e("Error al guardar el video", e.toString())
            throw e // Volver a lanzar la excepción para que pueda ser capturada por quien llama
        }

    }
    //all needed alert dialogs
    private fun showErrorDialog(message: String) {
        AlertDialog.Builder(requireContext()).setTitle(R.string.warning).setMessage(message)
            .setPositiveButton(R.string.accept) { dialog, _ -> dialog.dismiss() }.show()
    }

    private fun saveImage(bitmap: Bitmap): Uri {
        val file = File(context?.cacheDir, "temp_image.jpg")
        file.outputStream()
            .use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) } // Guardar la imagen
        return Uri.fromFile(file) // Retornar la URI de la imagen guardada
    }

    private fun processImagesPickerData(data: Intent?): List<String> {
        // Verificar si se seleccionaron varias imágenes
        val clipData = data?.clipData  // Para múltiples imágenes
        // A single selection arrives in data and a multiple selection in clipData. Both are added
        // when both are present, and a URI found in both is processed only once.
        val uri = data?.data  // Para una sola imagen

        // Lista para almacenar los URIs de las imágenes seleccionadas
        val localPaths = mutableListOf<Uri>()

        // Si el usuario seleccionó una sola imagen
        uri?.let { localPaths.add(it) }

        // Si el usuario seleccionó varias imágenes
        clipData?.let {
            for (i in 0 until it.itemCount) {
                val item = it.getItemAt(i)
                val imageUri = item.uri
                localPaths.add(imageUri) // Agregar cada URI a la lista
            }
        }

        // Guardar las imágenes localmente y obtener las rutas de los archivos guardados
        val imagePaths = localPaths.distinct().mapNotNull { uri ->
            try {
                val inputStream = requireContext().contentResolver.openInputStream(uri)
                // Returns null for content that is not a decodable image. That item is then
                // skipped and no path is returned for it.
                val bitmap = BitmapFactory.decodeStream(inputStream)
                inputStream?.close()
                if (bitmap == null) return@mapNotNull null

                // Crear un archivo para guardar la imagen usando la función existente
                val imageFile = createImageFile()

                // Guardar el Bitmap en el archivo creado
                FileOutputStream(imageFile).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }

                // Retornar la ruta del archivo
                imageFile.absolutePath
            } catch (e: Exception) {
                Log.e("ImageSaveError", "Error guardando la imagen: ${e.message}")
                null // Si hay error, retornar null
            }
        }

        // Rutas locales de las imágenes guardadas
        return imagePaths.filterNotNull()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewpicturely.buttonPicturesCamera.setOnClickListener { mPresenter.onTakeAPictureClicked() }
        binding.viewpicturely.buttonChoosePictures.setOnClickListener { mPresenter.onChoosePicturesClicked() }
        binding.viewvideoly.buttonVideoCamera.setOnClickListener { mPresenter.onTapeAVideoClicked() }
        binding.buttonNext.setOnClickListener { mPresenter.onNextClicked() }
        binding.buttonBack.setOnClickListener { mPresenter.onBackClicked() }
        // Three columns per row. The videos grid below uses the same layout.
        binding.viewpicturely.recyclerViewPictures.layoutManager = GridLayoutManager(context, 3)
        binding.viewpicturely.recyclerViewPictures.adapter = mPicturesAdapter
        binding.viewvideoly.recyclerViewVideos.layoutManager = GridLayoutManager(context, 3)
        binding.viewvideoly.recyclerViewVideos.adapter = mVideosAdapter
        // A denial is only logged, so every button remains usable whatever the answer.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
           Log.e("permiso otorgado","")
        }else{
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE),
                REQUEST_PERMISSION
            )
        }
    }
    //it considers the storage read permission
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION) {
            // grantResults is empty when the permission request is interrupted, so the size is
            // checked before indexing.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("permiso otorgado","")
            } else {
                Log.e("permiso no otorgado","")
            }
        }
    }

    override fun showMaxQuantityOfPicturesAllowed(maxQuantity: Int) {
        // The string resource takes one format argument, the maximum picture count.
        val textViewMessagePhoto = String.format(getString(R.string.add_image_text), maxQuantity)
        binding.viewpicturely.textViewPhotoDescription.text = textViewMessagePhoto
    }

    override fun showMaxVideoLengthAllowed(maxLength: Int) {
        // Stored so openVideoCamera can pass it as the duration limit. It stays 0 until this runs,
        // and openVideoCamera refuses to start in that case.
        mMaxVideoLength = maxLength
        val textViewMessageVideo = String.format(getString(R.string.add_video_text), maxLength)
        binding.viewvideoly.textViewVideoDescription.text = textViewMessageVideo
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so every tab shares this ViewModel. Setting IMAGES marks this
        // tab as the current one.
        val viewModel = ViewModelProviders.of(requireActivity())[InventoryPreliminaryViewModel::class.java]
        viewModel.menuLiveData.value = (TabType.IMAGES)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement PicturesFragmentListener, or this cast throws
        // ClassCastException.
        mListener = context as PicturesFragmentListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentPicturesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun playVideo(video: Uri) {

        val viewVideoIntent = Intent(Intent.ACTION_VIEW)
        viewVideoIntent.setDataAndType(video, "video/*")
        startActivity(viewVideoIntent)
    }

    override fun showPhoto(uriPath: String) {
        val viewImageIntent = Intent(Intent.ACTION_VIEW)
        // Lets the receiving viewer read a content URI it has no permission for.
        viewImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        viewImageIntent.setDataAndType(uriPath.toUri(), "image/*") // Usar toUri() para convertir a Uri
        startActivity(viewImageIntent)
    }


    override fun showThumbnails(pictures: List<InventoryEvidence>) {
        if (pictures.isEmpty()) {
            binding.viewpicturely.textViewNoPictures.visibility = View.VISIBLE
            binding.viewpicturely.recyclerViewPictures.visibility = View.INVISIBLE
        } else {
            binding.viewpicturely.textViewNoPictures.visibility = View.INVISIBLE
            binding.viewpicturely.recyclerViewPictures.visibility = View.VISIBLE
            // Update the adapter with new data
            mPicturesAdapter.setData(pictures)
        }
    }

    override fun showVideoThumbnails(videos: List<InventoryEvidence>) {
        if (videos.isEmpty()) {
            binding.viewvideoly.textViewNoVideos.visibility = View.VISIBLE
            binding.viewvideoly.recyclerViewVideos.visibility = View.INVISIBLE
        } else {
            binding.viewvideoly.textViewNoVideos.visibility =View.INVISIBLE
            binding.viewvideoly.recyclerViewVideos.visibility = View.VISIBLE

            mVideosAdapter.setData(videos)
        }
    }

    override fun showMaxQuantityReached() {
        AlertDialog.Builder(requireContext())
            .setTitle("Advertencia")
            .setMessage("Máxima cantidad de fotos alcanzada")
            .setPositiveButton("Aceptar") { _, _ -> }
            .show()
    }

    override fun openPicturesCamera(onPictureTaken: (String) -> Unit) {
        // Store the callback to be called when the picture is taken
        pictureCallback = onPictureTaken
       //Intent initialization
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // A null result means no installed app handles image capture, so the dialog is shown
        // instead.
        if (activity?.packageManager?.let { takePictureIntent.resolveActivity(it) } != null) {

            // Create the File where the photo should go
            val photoFile: File? = try {
                createImageFile()
            } catch (ex: Exception) {
                // Handle the error
                showErrorDialog("No se pudo crear el archivo de imagen")
                null
            }
            // Continue only if the File was successfully created
            photoFile?.also {
                // The authority must equal the FileProvider authority, packageName + ".provider".
                // Otherwise getUriForFile throws IllegalArgumentException.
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
    }

    override fun openPicturesPicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "image/*"
            // With multiple selection the picked URIs come back in clipData, which
            // processImagesPickerData reads.
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            addCategory(Intent.CATEGORY_OPENABLE)
        }

        startActivityForResult(intent, REQUEST_PICTURES_PICKER)
    }

    override fun openVideoCamera() {
        //it sends the correspondly duration of the video
        if (mMaxVideoLength <= 0) {
            showErrorMessage(getString(R.string.max_video_length_not_valid))
            return
        }

        //initialization the intent for taking the video
        val videoCaptureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // When no app handles video capture, nothing happens and no message is shown.
        if (activity?.packageManager?.let { videoCaptureIntent.resolveActivity(it) } != null) {
            //put the video duration
            videoCaptureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, mMaxVideoLength)
           //launch the intent and the video duration
            startActivityForResult(
                videoCaptureIntent, REQUEST_VIDEO_CAPTURE
            )
        }
    }

    private fun showCameraErrorDialog() {

        AlertDialog.Builder(requireContext()).setTitle(R.string.warning)
            .setMessage("Este dispositivo no cuenta con una aplicación para tomar fotografías")
            .setPositiveButton(R.string.accept) { dialog, _ -> dialog.dismiss() }.show()
    }

    override fun showErrorMessage(message: String, closeActivity: Boolean) {
        // The finish runs in the dismiss listener, so any way of closing the dialog (button, back,
        // outside touch) ends the activity when closeActivity is true.
        android.app.AlertDialog.Builder(context).setTitle(R.string.title_error)
            .setMessage(message).setNegativeButton(R.string.action_accept) { _, _ -> }
            .setOnDismissListener {
                if (closeActivity) {
                    // The safe call skips finishing if the fragment has already been detached.
                    activity?.finish()
                }
            }.show()
    }

    private fun createThumbnailFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        return File.createTempFile(
            "THUMBNAIL_${timeStamp}_",
            ".jpg",
            requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        )
    }

    override fun showInventoryUI() {
        // Navigation belongs to the host activity, through the listener captured in onAttach.
        mListener.onPicturesBackClicked()
    }

    override fun showObservationsUI() {
        mListener.onPicturesContinueClicked()
    }
}
