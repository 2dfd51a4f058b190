/*
 * Shows one manually assigned tow request and alerts the user with a single ring and a two-second
 * vibration as soon as the view is created. Button taps are forwarded to the presenter, which
 * calls back into the show methods to fill the layout, the activity header, an error dialog or the
 * map screen. The binding lives from onCreateView onward, so every show method assumes the view
 * exists. Both the error dialog and closeUI finish the host activity.
 */
package com.bridefen.appolomovil.firebase.towrequestmanuallyassigned

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.databinding.TowRequestManuallyAssignedFragBinding
import com.bridefen.appolomovil.mapdestination.MapDestinationActivity
import java.util.Locale

class TowRequestManuallyAssignedFragment : BaseFragment<TowRequestManuallyAssignedContract.Presenter>(), TowRequestManuallyAssignedContract.View {

    private var _binding: TowRequestManuallyAssignedFragBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Looked up in the host activity, not in this fragment's layout, and resolved only on first
     * use; showHeaderText's !! throws if the activity has no such view.
     */
    private val mTextViewUsername: TextView? by lazy { activity?.findViewById(R.id.textViewUsername) }

    companion object {

        fun newInstance(): TowRequestManuallyAssignedFragment {
            return TowRequestManuallyAssignedFragment()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TowRequestManuallyAssignedFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonCheckDestination.setOnClickListener {
            mPresenter.onCheckDestinationClicked()
        }
        binding.buttonAccept.setOnClickListener {
            mPresenter.onAcceptClicked()
        }

        // The player is only a local, so it releases itself on completion; with looping off,
        // completion fires once after a single play of the ring.
        val mMediaPlayer = MediaPlayer.create(activity, R.raw.ring)
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mMediaPlayer.isLooping = false
        mMediaPlayer.setVolume(100f, 100f)
        mMediaPlayer.setOnCompletionListener { it.release() }

        // Vibrates for 2000 ms: API 26 and newer take a VibrationEffect with amplitude 100 on the
        // 1 to 255 scale, and older versions use the deprecated duration-only call.
        val myVib = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= 26) {
            myVib.vibrate(VibrationEffect.createOneShot(2000, 100))
        } else {
            myVib.vibrate(2000)
        }
        mMediaPlayer.start()
    }

    override fun showTowRequestInfo(towRequestId: Long, address: String, vehicleType: String, requester: String,
                                    comments: String?, immobilizationPlate: String) {
        with(binding) {
            // For id 42 and plate P, this shows the request label, then "42 - P".
            textViewTowRequestId.text = String.format(Locale.getDefault(), "%s %s - %s",
                    getString(R.string.request), towRequestId.toString(), immobilizationPlate)
            textViewRequester.text = requester
            textViewAddress.text = address
            textViewVehicleType.text = vehicleType
            // Null comments leave the view's text null, while an empty string shows the "none"
            // resource.
            textViewComments.text = comments?.let {
                if (it.isNotEmpty()) comments
                else getString(R.string.none)
            }
        }

    }

    override fun showHeaderText(header: String) {
        mTextViewUsername!!.text = header
    }

    /**
     * The button and the dismiss listener both finish the activity, so any way of closing this
     * dialog also closes the screen.
     */
    override fun showErrorMessage(error: String) {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle("Advertencia")
                .setMessage(error)
                .setNegativeButton("Aceptar") { dialog, which ->
                    activity?.finish()
                }
                .setOnDismissListener {
                    activity?.finish()
                }
                .show()
        }
    }

    /**
     * Sends the destination to MapDestinationActivity as extras under that activity's own keys.
     */
    override fun showMapDestinationUI(latitude: Double, longitude: Double, address: String) {
        val intent = Intent(context, MapDestinationActivity::class.java).apply {
            putExtra(MapDestinationActivity.EXTRA_LATITUDE, latitude)
            putExtra(MapDestinationActivity.EXTRA_LONGITUDE, longitude)
            putExtra(MapDestinationActivity.EXTRA_ADDRESS, address)
        }
        startActivity(intent)
    }

    override fun closeUI() {
        activity?.finish()
    }
}
