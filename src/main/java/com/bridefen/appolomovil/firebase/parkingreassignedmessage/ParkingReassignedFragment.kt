/*
 * Shows the parking-reassignment notice and alerts the user as soon as the view exists.
 * onCreateView inflates the layout through view binding. onViewCreated makes the whole root view a
 * tap target that forwards to the presenter, plays the ring sound once and vibrates for two
 * seconds. The presenter fills the title and message through showMessage. On a tap it calls
 * showHomeUI, which opens the home screen and finishes the hosting activity.
 */
package com.bridefen.appolomovil.firebase.parkingreassignedmessage

import android.content.Context.VIBRATOR_SERVICE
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
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.databinding.ParkingReassignedFragBinding
import com.bridefen.appolomovil.home.HomeActivity
import java.util.Locale

/**
 * Main UI of the Parking Reassigned Screen
 *
 */
class ParkingReassignedFragment : BaseFragment<ParkingReassignedContract.Presenter>(), ParkingReassignedContract.View {

	/**
	 * This is a nullable backing field; binding dereferences it with !! and throws if it is read
	 * before onCreateView.
	 */
	private var _binding: ParkingReassignedFragBinding? = null

	// This property is only valid after onCreateView.
	private val binding get() = _binding!!

	companion object {
		fun newInstance(): ParkingReassignedFragment {
			return ParkingReassignedFragment()
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = ParkingReassignedFragBinding.inflate(inflater, container, false)
		val root: View = binding.root
		return root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The listener sits on the root view, so a tap anywhere on the screen counts as accepting.
		view.setOnClickListener { mPresenter.onAcceptClicked() }

		val mMediaPlayer = MediaPlayer.create(activity, R.raw.ring)
		mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
		// Always play the complete sound, loop set to false
		mMediaPlayer.isLooping = false

		val volume = 100
		// Set Ringtone volume to maximum
		mMediaPlayer.setVolume(volume.toFloat(), volume.toFloat())

		// Vibrate the device
		val vibrator = activity?.getSystemService(VIBRATOR_SERVICE) as Vibrator

		// VibrationEffect exists only from API 26, so older devices use the duration-only call.
		// Both vibrate for 2000 ms, and amplitude 100 is on the 1 to 255 scale.
		if(Build.VERSION.SDK_INT >= 26)
			vibrator.vibrate(VibrationEffect.createOneShot(2000, 100))
		else
			vibrator.vibrate(2000)

		// Free the player once the sound has finished playing
		mMediaPlayer.setOnCompletionListener { it.release() }
		mMediaPlayer.start()
	}

	override fun showMessage(
		towRequestId: Int,
		immobilizationPlate: String,
		parkingName: String
	) {
		// Set the title
		binding.textViewTitle.text = String.format(
				Locale.getDefault(), "SOLICITUD %d", towRequestId)

		// Set the message
		val message: String = String.format(Locale.getDefault(),
				"La solicitud de grúa #%s con placa de vehículo inmovilizado %s ha sido reasignada al patio %s",
				towRequestId.toString(), immobilizationPlate.uppercase(Locale.getDefault()), parkingName)

		binding.textViewMessage.text = message
	}

	/* Redirects to the Home Screen */
	override fun showHomeUI() {
		val intent = Intent(context, HomeActivity::class.java)
		startActivity(intent)

		// Finishing removes this screen from the back stack, so pressing Back on the home screen
		// does not return here.
		activity?.finish()
	}
}
