/*
 * Shows the unassignment notice. When its view is created it plays a ring sound once, vibrates for
 * two seconds and forwards accept taps to the presenter. The presenter fills in the title and
 * message through showTowRequestUnassignedMessage and leaves the screen through showHomeUI.
 */
package com.bridefen.appolomovil.firebase.towrequestunassigned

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
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.databinding.TowRequestUnassignedFragBinding
import com.bridefen.appolomovil.home.HomeActivity
import java.util.Locale

class TowRequestUnassignedFragment : BaseFragment<TowRequestUnassignedContract.Presenter>(),
    TowRequestUnassignedContract.View {

    private val mTextViewUsername: TextView? by lazy {
        activity?.findViewById<TextView>(R.id.textViewUsername)
    }

    private var _binding: TowRequestUnassignedFragBinding? = null

    /**
     * Throws if it is used before onCreateView sets _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = TowRequestUnassignedFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonAccept.setOnClickListener {
            mPresenter.onAcceptClicked()
        }
        // A new player is created each time the view is created. Because looping is off, the
        // completion listener fires after a single play and releases the player.
        val mMediaPlayer: MediaPlayer = MediaPlayer.create(activity, R.raw.ring)
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mMediaPlayer.isLooping = false
        mMediaPlayer.setVolume(100f, 100f)

        val myVib = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // VibrationEffect exists only from API 26. The one-shot lasts 2000 ms at amplitude 100 on
        // the 1 to 255 scale, and older devices get the plain duration call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            myVib.vibrate(VibrationEffect.createOneShot(2000, 100))
        } else {
            myVib.vibrate(2000)
        }
        mMediaPlayer.setOnCompletionListener { it.release() }
        mMediaPlayer.start()
    }

    override fun showTowRequestUnassignedMessage(towRequestId: Int, immobilizationPlate: String) {
        // The arguments go in the order id, then plate, so the string resource must declare its
        // placeholders in that order. For example, id 42 and plate ABC123 fill the first and
        // second placeholders.
        binding.textViewMessage.text = String.format(
            Locale.getDefault(),
            getString(R.string.unassignment_message),
            towRequestId, immobilizationPlate
        )
        binding.textViewTitle.text = String.format(
            Locale.getDefault(),
            getString(R.string.unassigned_request_title),
            towRequestId
        )
    }

    override fun showHomeUI() {
        val intent =
            Intent(activity?.applicationContext, HomeActivity::class.java)

        // CLEAR_TASK together with NEW_TASK clears the current task, so HomeActivity becomes its
        // root. Back then cannot return to this notice.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        activity?.finish()
    }

    companion object {
        fun newInstance(): TowRequestUnassignedFragment {
            return TowRequestUnassignedFragment()
        }
    }
}
