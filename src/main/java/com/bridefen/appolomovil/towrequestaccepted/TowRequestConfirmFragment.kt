/*
 * Shows the confirmation screen for an accepted tow request and alerts the user with one ring and
 * a two-second vibration as soon as the view is created. The accept button only forwards to the
 * presenter. The presenter then drives the screen through the view methods: showTowRequestInfo
 * fills the title and message, and showHeaderText writes into a text view owned by the host
 * activity. showErrorMessage shows a dialog that closes the activity, and showHomeUI either
 * restarts at the home screen or finishes. The binding is set in onCreateView, so no view method
 * may run before that.
 */
package com.bridefen.appolomovil.towrequestaccepted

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
import com.bridefen.appolomovil.databinding.FragmentTowRequestConfirmBinding
import com.bridefen.appolomovil.home.HomeActivity

import java.util.Locale

class TowRequestConfirmFragment : BaseFragment<TowRequestConfirmContract.Presenter>(),
    TowRequestConfirmContract.View {

    // Header text view owned by the host activity.
    private val mHeaderText by lazy { activity?.findViewById<TextView>(R.id.textViewUsername) }

    // Binding
    private var _binding: FragmentTowRequestConfirmBinding? = null

    // This property is only valid after onCreateView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached here, because the fragment manager adds the returned view to
        // the container itself.
        _binding = FragmentTowRequestConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonAcceptManualRequest.setOnClickListener {
            // The screen reacts only when the presenter answers, through showHomeUI on success or
            // showErrorMessage on failure.
            mPresenter.onAcceptClicked()
        }
        val mMediaPlayer = MediaPlayer.create(activity, R.raw.ring)
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mMediaPlayer.isLooping = false
        // Looping is off, so the player is released after one play, and each view creation makes
        // and frees its own player.
        mMediaPlayer.setOnCompletionListener { it.release() }
        mMediaPlayer.setVolume(100f, 100f)
        val myVib = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // API 26 and later take a VibrationEffect, here 2000 ms at amplitude 100 on the 1–255
        // scale; older versions use the duration-only call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            myVib.vibrate(VibrationEffect.createOneShot(2000, 100))
        else
            myVib.vibrate(2000)
        mMediaPlayer.start()
    }

    override fun showHomeUI(goHome: Boolean) {
        if (goHome) {
            val intent = Intent(activity?.applicationContext, HomeActivity::class.java)
            // CLEAR_TASK together with NEW_TASK empties the task, so HomeActivity becomes its only
            // activity and back cannot return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else
            activity?.finish()
    }

    override fun showErrorMessage(error: String) {
        // The button and any other dismissal both finish the host activity, so an error always
        // ends this screen.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.warning)
            .setMessage(error)
            .setNegativeButton(R.string.accept) { _, _ -> activity?.finish() }
            .setOnDismissListener { activity?.finish() }
            .show()
    }

    override fun showTowRequestInfo(
        towRequestId: Long,
        address: String,
        vehiclePlate: String,
        requesterDni: String,
        towPlate: String,
        towAlias: String,
    ) {
        binding.textViewTitle.text = getString(R.string.tow_request_confirmation_title)
        // The values fill the format placeholders in this order: id as text, vehicle plate,
        // address, DNI, tow plate and tow alias.
        binding.textViewMessage.text = String.format(
            Locale.getDefault(),
            getString(R.string.tow_request_confirmation_message),
            towRequestId.toString(),
            vehiclePlate,
            address,
            requesterDni,
            towPlate,
            towAlias
        )
    }

    override fun showHeaderText(header: String) {
        mHeaderText?.text = header
    }

    companion object {

        fun newInstance() = TowRequestConfirmFragment()
    }
}
