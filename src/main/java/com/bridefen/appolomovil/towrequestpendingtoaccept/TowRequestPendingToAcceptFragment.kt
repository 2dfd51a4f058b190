/*
 * Displays a pending tow request with buttons to check the destination, accept it or reject it,
 * and forwards each click to the presenter. It also plays a ring sound and vibrates each time its
 * view is created. The presenter calls back through the contract methods to fill in the request
 * details and show or hide a progress dialog while data is sent. It also uses them to show alert
 * dialogs that end the activity and to open the map or home screen. The view binding lives in a
 * nullable field set in onCreateView.
 */
package com.bridefen.appolomovil.towrequestpendingtoaccept

import android.app.ProgressDialog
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
import com.bridefen.appolomovil.databinding.TowRequestAvailableFragBinding
import com.bridefen.appolomovil.home.HomeActivity
import com.bridefen.appolomovil.home.domain.MessageType
import com.bridefen.appolomovil.mapdestination.MapDestinationActivity

import java.util.Locale

class TowRequestPendingToAcceptFragment : BaseFragment<TowRequestPendingToAcceptContract.Presenter>(), TowRequestPendingToAcceptContract.View {
    /**
     * Non-null view of _binding; throws NullPointerException if used before onCreateView sets it.
     */
    private val binding get() = _binding!!

    private var _binding: TowRequestAvailableFragBinding? = null
    /**
     * Kept so hideSendDataMessage can dismiss the dialog last shown; null until
     * showSendDataMessage runs.
     */
    private var mLoggingInProgressDialog: ProgressDialog? = null
    /**
     * The header text view belongs to the host activity's layout, not the fragment's. It is looked
     * up once on first access, and a null result is cached too.
     */
    private val mTextViewName: TextView? by lazy {
        activity?.findViewById<TextView>(R.id.textViewUsername)
    }

    companion object {
        fun newInstance() = TowRequestPendingToAcceptFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = TowRequestAvailableFragBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonCheckDestination.setOnClickListener {
            mPresenter.onCheckDestinationClicked()
        }
        binding.buttonAcceptRequest.setOnClickListener {
            mPresenter.onAcceptTowRequest()
        }
        binding.buttonRejectRequest.setOnClickListener {
            mPresenter.onRejectTowRequest()
        }

        //Beep
        val mMediaPlayer = MediaPlayer.create(activity,
                R.raw.ring)
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mMediaPlayer.setLooping(false)
        mMediaPlayer.setVolume(100.toFloat(), 100.toFloat())
        // Looping is off, so the player is released after a single play-through.
        mMediaPlayer.setOnCompletionListener { it.release() }

        //Vibración
        val myVib = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // VibrationEffect exists from API 26: the one-shot effect lasts 2000 ms at amplitude 100
        // of 255, while older versions use the duration-only call.
        if (Build.VERSION.SDK_INT >= 26) {
            myVib.vibrate(VibrationEffect.createOneShot(2000, 100));
        } else {
            (myVib.vibrate(2000));
        }
        // Sound and vibration run together, and they repeat whenever the view is recreated.
        mMediaPlayer.start()
    }

    override fun showTowRequestInfo(
            towRequestId: Long,
            address: String,
            vehicleType: String,
            requester: String,
            comments: String?,
            immobilizationPlate: String
    ) {
        // Example: id 42 with plate abc123 gives the request label followed by "42 - PLACA
        // ABC123".
        binding.textViewTowRequestId.text = String.format(Locale.getDefault(), "%s %s", getString(R.string.request),
                towRequestId.toString() + " - PLACA " + immobilizationPlate.uppercase(Locale.getDefault()))
        binding.textViewRequester.text = requester
        binding.textViewAddress.text = address
        binding.textViewVehicleType.text = vehicleType
        // Null comments leave the text view empty.
        binding.textViewComments.text = comments
    }
    override fun showHomeUI(number: Long, mMessageType: MessageType, goTo: Boolean) {
        // When goTo is true, HomeActivity starts in a new task that clears the back stack and
        // receives the message type and request number. When goTo is false, this activity just
        // finishes.
        if(goTo) {
            val intent = Intent(activity?.applicationContext, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra(HomeActivity.EXTRA_MESSAGE_TYPE, mMessageType)
            intent.putExtra(HomeActivity.EXTRA_MESSAGE_REQUEST_NUMBER, number)
            startActivity(intent)
        } else {
            activity?.finish()
        }
    }
    override fun showErrorMessage(error: String) {
        // Both the button and any dismissal finish the activity; nothing is shown while the
        // fragment has no context.
        context?.let { AlertDialog.Builder(it)
                .setTitle("Advertencia")
                .setMessage(error)
                .setNegativeButton("Aceptar") { _, _ ->
                    activity?.finish()
                }
                .setOnDismissListener{ activity?.finish() }
                .show()
        }
    }
    /**
     * Closing this dialog, by button or by dismissal, also finishes the activity, as in
     * showErrorMessage.
     */
    override fun showMessageAndStay(message: String) {
        context?.let { AlertDialog.Builder(it)
                .setTitle("Advertencia")
                .setMessage(message)
                .setNegativeButton("Aceptar") { _, _ ->
                    activity?.finish()
                }
                .setOnDismissListener{ activity?.finish() }
                .show()
        }
    }
    override fun showMapDestinationUI(latitude: Double, longitude: Double, address: String) {
        val intent = Intent(context, MapDestinationActivity::class.java)
        intent.putExtra(MapDestinationActivity.EXTRA_LATITUDE, latitude)
        intent.putExtra(MapDestinationActivity.EXTRA_LONGITUDE, longitude)
        intent.putExtra(MapDestinationActivity.EXTRA_ADDRESS, address)
        startActivity(intent)
    }
    override fun hideSendDataMessage() {
        // Does nothing when no dialog was created or it is no longer showing.
        mLoggingInProgressDialog?.let {
            if(it.isShowing)
               it.dismiss() }
    }
    override fun showSendDataMessage() {
        // Indeterminate dialog; each call replaces the stored reference, so hideSendDataMessage
        // can dismiss only the latest one.
        mLoggingInProgressDialog = ProgressDialog.show(context,
                "Enviando datos al servidor", getString(R.string.wait_a_moment), true)
    }
    override fun showHeaderText(header: String) {
        // Does nothing when the activity has no textViewUsername view.
        mTextViewName?.text = header
    }
}
