/*
 * Shows video evidence in a RecyclerView, one row per InventoryEvidence. Every row gets the same
 * movie icon loaded through Picasso and a tap handler that passes the row's evidence to the
 * constructor callback. Data comes from the constructor or from setData, which replaces the list
 * and redraws every row.
 */
package com.bridefen.appolomovil.inventory.preliminary.pictures

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.InventoryEvidence
import com.bridefen.appolomovil.databinding.VideoItemBinding
import com.squareup.picasso.Picasso

class VideosAdapter(private val mVideoClickListener: (video: InventoryEvidence) -> Unit,
                    private val mContext: Context,
                    var mVideoPaths: List<InventoryEvidence> = emptyList()
) : RecyclerView.Adapter<VideosAdapter.PictureHolder>() {

    init {
        // Runs while the adapter is being built, before any observer can be attached.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureHolder {
        val binding = VideoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PictureHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: PictureHolder, position: Int) {
        viewHolder.bind(position)
    }

    override fun getItemCount(): Int {
        // Assigning mVideoPaths directly, instead of through setData, changes this count without
        // notifying the RecyclerView.
        return mVideoPaths.size
    }

    /**
     * Updates the list of videos and notifies the adapter that _all_ data changed.
     */
    fun setData(photoPaths: List<InventoryEvidence>) {
        mVideoPaths = photoPaths
        notifyDataSetChanged()
    }

    /**
     * ViewHolder for the [RecyclerView]. Uses view binding to retrieve the UI elements.
     */
    inner class PictureHolder(val binding: VideoItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holders are recycled, so the click listener is set again on every bind to capture the
         * evidence now at this position.
         */
        fun bind(position: Int) {
            val video = mVideoPaths[position]

            itemView.setOnClickListener {
                mVideoClickListener(video)
            }

            // The thumbnail is a fixed drawable, not a frame taken from the video.
            val thumbnail = R.drawable.ic_local_movies_black_24dp
            Picasso.get().load(thumbnail).into(binding.imageViewThumbnail)
        }
    }
}
