/*
 * Shows inventory evidence photos in a RecyclerView and loads each thumbnail from the server or
 * from a local file. PictureHolder.bind reads the item at its position in mPhotos. Synchronized
 * evidence loads a small thumbnail through Picasso from the API URL. Local evidence instead builds
 * or reuses a thumbnail file on the computation scheduler and shows it on the UI scheduler. Only
 * local items get a delete button, which removes the item from mPhotos before calling the delete
 * listener.
 */
package com.bridefen.appolomovil.inventory.preliminary.pictures

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.BuildConfig
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.InventoryEvidence
import com.bridefen.appolomovil.databinding.PictureItemBinding
import com.bridefen.appolomovil.utils.ThumbnailsUtil
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Locale

class EvidencePhotoAdapter(
    private val mContext: Context,
    private val mPhotoClickListener: (InventoryEvidence) -> Unit,
    private val mSchedulerProvider: BaseSchedulerProvider,
    private val mThumbnailUtils: ThumbnailsUtil,
    private val mEvidenceDeleteListener: (InventoryEvidence) -> Unit,
    private var mPhotos: MutableList<InventoryEvidence> = mutableListOf()
    ): RecyclerView.Adapter<EvidencePhotoAdapter.PictureHolder>() {

    init {
        notifyDataSetChanged()
    }

    inner class PictureHolder(val binding: PictureItemBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the running thumbnail job for the current item, so a later bind can dispose it
         * before reuse.
         */
        private var mThumbnailDisposable: Disposable? = null

        fun bind(position: Int) {
            val evidence = mPhotos[position]

            // Drop any load still running for the item this holder showed before.
            mThumbnailDisposable?.dispose()
            mThumbnailDisposable = null
            // Without this, a remote load started for a recycled item could finish late and
            // overwrite this item's image.
            Picasso.get().cancelRequest(binding.imageViewThumbnail)

            itemView.setOnClickListener { mPhotoClickListener(evidence) }
            if (evidence.synchronized) {
                val thumbnailUrl = String.format(
                    Locale.getDefault(),
                    "%sstatic/inventoryRequest/%s?size=small",
                    BuildConfig.API_URL,
                    evidence.filePath
                )
                // With filePath "a.jpg", for example, the URL is API_URL followed by
                // "static/inventoryRequest/a.jpg?size=small".
                Picasso.get().load(thumbnailUrl).into(binding.imageViewThumbnail)
                // Synchronized evidence cannot be deleted here.
                binding.buttonDeleteEvidence.visibility = View.GONE
            } else {
                binding.buttonDeleteEvidence.visibility = View.VISIBLE
                binding.buttonDeleteEvidence.setOnClickListener {
                    mPhotos.remove(evidence)
                    // The position was captured when the item was bound; rebinding from that point
                    // on refreshes the positions captured by the later items.
                    notifyItemRemoved(position)
                    notifyItemRangeChanged(position, mPhotos.size)
                    mEvidenceDeleteListener(evidence)
                }

                // Local evidence: generate (or reuse) a thumbnail off the main thread
                mThumbnailDisposable = Observable.fromArray(evidence)
                    .map {evidence ->
                        val uri =
                            if (evidence.localThumbnailPath == null) {
                                // If localFilePath is null, the !! throws inside map, and that
                                // error goes to doOnError, which shows the placeholder.
                                val genTuri = mThumbnailUtils.generateThumbnail(
                                    evidence.localFilePath!!
                                )
                                // Caches the generated path on the evidence, so later binds take
                                // the Uri.parse branch.
                                evidence.localThumbnailPath = genTuri.toString()
                                genTuri
                            } else {
                                Uri.parse(evidence.localThumbnailPath)
                            }
                        uri
                    }
                    .subscribeOn(mSchedulerProvider.computation())
                    .observeOn(mSchedulerProvider.ui())
                    .doOnNext {uri ->
                        val bitMap = BitmapFactory.decodeFile(uri.toString())
                        // A failed decode gives null and clears the image; otherwise the bitmap is
                        // forced to 150x150 without keeping its aspect ratio.
                        binding.imageViewThumbnail.setImageBitmap(
                            bitMap?.let {
                                Bitmap.createScaledBitmap(it, 150, 150, true)
                            }
                        )
                    }
                    .doOnError{
                        // Any failure in generating or parsing the thumbnail falls back to this
                        // placeholder drawable.
                        Picasso.get().load(R.drawable.ic_panorama_black_24dp).into(binding.imageViewThumbnail)
                    }
                    .subscribe({}, {})
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvidencePhotoAdapter.PictureHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PictureHolder(PictureItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(viewHolder: EvidencePhotoAdapter.PictureHolder, position: Int) {
        viewHolder.bind(position)
    }

    override fun getItemCount(): Int {
        return mPhotos.size
    }

    fun setData(photoPaths: List<InventoryEvidence>) {
        // Copies into a new mutable list, so deletions never change the caller's list.
        mPhotos = photoPaths.toMutableList()
        notifyDataSetChanged()
    }

}
