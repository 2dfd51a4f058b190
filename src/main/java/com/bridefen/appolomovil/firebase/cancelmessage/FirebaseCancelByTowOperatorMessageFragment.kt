/*
 * Shows the notice that a tow request was cancelled, playing a ring sound and vibrating for two
 * seconds as soon as its view is created. A presenter injected through setPresenter drives it: the
 * presenter is subscribed in onResume and unsubscribed in onPause, and it calls back into the show
 * methods to fill in the text, show dialogs or leave the screen. setPresenter must be called
 * before the fragment resumes.
 */
package com.bridefen.appolomovil.firebase.cancelmessage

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
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.databinding.FragmentFirebaseCancelByTowOperatorMessageBinding
import com.bridefen.appolomovil.home.HomeActivity

class FirebaseCancelByTowOperatorMessageFragment : Fragment(),
    FirebaseCancelMessageContract.View {

    private var _binding: FragmentFirebaseCancelByTowOperatorMessageBinding? = null
    /**
     * Throws if read before onCreateView has set the binding.
     */
    private val binding get() = _binding!!

    /**
     * Looks up a header view in the host activity on first access and caches it; it stays null if
     * no activity is attached then or the activity has no such view.
     */
    private val mHeaderText by lazy { activity?.findViewById<TextView>(R.id.textViewUsername) }

    /**
     * Reading this before setPresenter has run throws UninitializedPropertyAccessException, which
     * is what onResume would do.
     */
    private lateinit var mPresenter: FirebaseCancelMessageContract.Presenter

    override fun onResume() {
        super.onResume()
        mPresenter.subscribe()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentFirebaseCancelByTowOperatorMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonAccept.setOnClickListener {
            mPresenter.onAcceptClicked()
        }
        
        val mMediaPlayer: MediaPlayer = MediaPlayer.create(activity, R.raw.ring)
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mMediaPlayer.isLooping = false
        // With looping off, the player plays once and then frees its resources when it finishes.
        mMediaPlayer.setOnCompletionListener { it.release() }
        mMediaPlayer.setVolume(100f,100f)

        val myVib = activity?.getSystemService(VIBRATOR_SERVICE) as Vibrator
        // VibrationEffect needs API 26, so newer devices get a 2000 ms one-shot at amplitude 100,
        // and older ones use the plain duration call.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            myVib.vibrate(VibrationEffect.createOneShot(2000, 100));
        }else{
            myVib.vibrate(2000);
        }

        // Sound starts right after vibration is requested, so both alert the user together.
        mMediaPlayer.start()

    }

    override fun setPresenter(presenter: FirebaseCancelMessageContract.Presenter) {
        mPresenter = presenter
    }

    override fun showLastView() {
        activity?.run{
            finish()
        }
    }

    override fun showHomeUI() {
        val intent = Intent(activity?.applicationContext, HomeActivity::class.java)
        // These flags clear the current task and start HomeActivity as the root of a new one, so
        // Back cannot return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        activity?.finish()
    }

    /**
     * Tapping accept and dismissing both finish the activity, so however the dialog closes, the
     * screen closes too.
     */
    override fun showErrorMessage(error: String) {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.warning)
                .setMessage(error)
                .setNegativeButton(R.string.accept) { _, _ ->
                    activity?.finish()
                }
                .setOnDismissListener {
                    activity?.finish()
                }
                .show()
        }
    }

    /**
     * Unlike the error dialog, closing this one leaves the screen open.
     */
    override fun showMessageInfo(message: String) {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.warning)
                .setMessage(message)
                .setNegativeButton(R.string.accept) { _, _ ->
                }
                .setOnDismissListener {
                }
                .show()
        }
    }

    override fun showHeaderText(header: String) {
        mHeaderText?.text = header
    }

    override fun showTowRequestInfo(towRequestId: Long, agent: String) {
        // A request id of 42 gives the title "CANCELACIÓN DE SOLICITUD DE GRÚA 42" and the message
        // "La solicitud 42 fue cancelada".
        binding.textViewTitle.text = "CANCELACIÓN DE SOLICITUD DE GRÚA $towRequestId"
        val message = "La solicitud $towRequestId fue cancelada"
        binding.textViewMessage.text = message
    }

    companion object {
        fun newInstance() = FirebaseCancelByTowOperatorMessageFragment()
    }
}
