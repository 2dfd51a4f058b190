/*
 * Shows a tow request's cancellation details and alerts the user with a ring sound and a
 * two-second vibration when its view is created. Decisions go to a presenter that must be injected
 * through setPresenter before onResume. The fragment subscribes on resume and unsubscribes on
 * pause. The header text is written into a TextView in the host activity's layout, not the
 * fragment's own. Error dialogs end the activity however they close, while info dialogs leave it
 * open.
 */
package com.bridefen.appolomovil.firebase.cancelmessage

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
import androidx.fragment.app.Fragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.databinding.FragmentFirebaseCancelMessageBinding
import com.bridefen.appolomovil.home.HomeActivity

/**
 * Fragmento que muestra información de la cancelación de una solicitud de grúa.
 */
class FirebaseCancelMessageFragment : Fragment(), FirebaseCancelMessageContract.View {

    companion object {
        /**
         * Takes no arguments; every displayed value arrives later through the presenter.
         */
        fun newInstance() = FirebaseCancelMessageFragment()
    }

    /**
     * Set in onCreateView; read only through binding, which throws if it is still null.
     */
    private var _binding: FragmentFirebaseCancelMessageBinding? = null
    /**
     * Must be assigned via setPresenter before onResume, or the lateinit access throws; the
     * activity's onCreate does this when it builds the presenter.
     */
    private lateinit var mPresenter: FirebaseCancelMessageContract.Presenter

    /**
     * Looked up once on first use; if the activity is null or lacks the view, lazy caches that
     * null and header updates are skipped from then on.
     */
    private val mHeaderText by lazy {
        activity?.findViewById<TextView>(R.id.textViewUsername)
    }

    /**
     * Esta propiedad sólo es válida después de onCreateView().
     */
    private val binding: FragmentFirebaseCancelMessageBinding
        get() = _binding!!

    /**
     * Runs on every resume, so the request info is redrawn and the header is fetched again each
     * time.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.subscribe()
    }

    /**
     * Stops the header subscription so its callbacks do not reach the view while paused.
     */
    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentFirebaseCancelMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Sound and vibration start here, so they repeat whenever the view is recreated, for example
     * after rotation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment does not choose between home and back; the presenter decides.
        binding.buttonAccept.setOnClickListener {
            mPresenter.onAcceptClicked()
        }

        // Sonido de timbre.
        val mMediaPlayer = MediaPlayer.create(activity, R.raw.ring).apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            isLooping = false
            setVolume(100.0f, 100.0f)
            // Looping is off, so completion fires after one play and the player is released here;
            // nothing else holds it.
            setOnCompletionListener { mp -> mp.release() }
        }

        // Se hace vibrar el vibrador por 2 segundos.
        val myVib =
            activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // On API 26 and later a one-shot effect of 2000 ms at amplitude 100 (on the 1–255 scale)
        // is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            myVib.vibrate(
                VibrationEffect.createOneShot(
                    2000L,
                    100
                )
            )
        } else {
            // Older devices only offer the duration-only call, which has the same 2000 ms length.
            @Suppress("DEPRECATION")
            myVib.vibrate(2000L)
        }

        // Se suena el timbre.
        mMediaPlayer.start()
    }

    /**
     * Called from the presenter's init block.
     */
    override fun setPresenter(presenter: FirebaseCancelMessageContract.Presenter) {
        mPresenter = presenter
    }

    /**
     * Finishing drops this screen and reveals whatever activity sits beneath it in the task.
     */
    override fun showLastView() {
        // se cierra la activity y se retorna a la última vista
        activity?.finish()
    }

    override fun showHomeUI() {
        // CLEAR_TASK with NEW_TASK makes the home activity the only one left in the task.
        val homeIntent = Intent(activity?.applicationContext, HomeActivity::class.java)
        // borrar el historial de pantallas.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(homeIntent)
        // cierra de esta activity
        activity?.finish()
    }

    /**
     * With no attached context, no dialog is shown; otherwise both the button and any dismissal
     * finish the activity.
     */
    override fun showErrorMessage(error: String) {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.warning)
                .setMessage(error)
                .setNegativeButton(R.string.accept) { _, _ ->
                    // cerrar la activity
                    activity?.finish()
                }
                .setOnDismissListener {
                    // cerrar la activity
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
                .setNegativeButton(R.string.accept) { _,_ ->
                    // do nothing
                }
                .setOnDismissListener {
                    // do nothing
                }
                .show()
        }
    }

    override fun showHeaderText(header: String) {
        mHeaderText?.text = header
    }

    override fun showTowRequestInfo(towRequestId: Long, agent: String) {
        // The id is -1 when the launching intent lacked it.
        binding.textViewTitle.text = "CANCELACIÓN DE SOLICITUD DE GRÚA $towRequestId"
        val message =
            "La solicitud $towRequestId fue cancelada por el agente $agent"
        binding.textViewMessage.text = message
    }
}
