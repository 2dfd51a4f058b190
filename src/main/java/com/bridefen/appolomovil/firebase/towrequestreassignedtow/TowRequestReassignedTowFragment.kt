/*
 * Renders the reassignment notice and alerts the user as soon as its view exists. onViewCreated
 * wires the accept button to the presenter, plays a ring once and vibrates for two seconds. Text
 * arrives later from the presenter: request details go into the binding's views, and the header
 * goes into a view of the host activity. Every exit path finishes the host activity: accept,
 * closeUI and the error dialog.
 */
package com.bridefen.appolomovil.firebase.towrequestreassignedtow

import android.content.Context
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
import com.bridefen.appolomovil.databinding.ActivityTowRequestReassignedTowFragBinding

class TowRequestReassignedTowFragment : BaseFragment<TowRequestReassignedTowContract.Presenter>(),
    TowRequestReassignedTowContract.View {

    companion object {
        fun newInstance(): TowRequestReassignedTowFragment {
            return TowRequestReassignedTowFragment()
        }
    }

    private var _binding: ActivityTowRequestReassignedTowFragBinding? = null
    /**
     * Valid only after onCreateView has set _binding; reading it before then throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Found in the host activity's layout rather than in the fragment binding. It is looked up on
     * first access and cached after that.
     */
    private val mTextViewUsername: TextView? by lazy {
        activity?.findViewById(R.id.textViewUsername)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
        _binding = ActivityTowRequestReassignedTowFragBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonAccept.setOnClickListener {
            mPresenter.onAcceptClicked()
        }

        val mMediaPlayer = MediaPlayer.create(activity, R.raw.ring)
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mMediaPlayer.isLooping = false
        // The player is only a local value, so it releases itself once the sound ends.
        mMediaPlayer.setOnCompletionListener { it.release() }
        mMediaPlayer.setVolume(100f, 100f)

        val myVib = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // VibrationEffect exists only from API 26 (O), and older devices use the duration-only
        // call. Both paths vibrate for 2000 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) myVib.vibrate(VibrationEffect.createOneShot(2000, 100))
        else myVib.vibrate(2000)

        mMediaPlayer.start()
    }

    override fun showTowRequestInfo(towRequestId: Long?, dniAgent: String?, address: String?, reassignTowPlate: String?,
                                    immobilizationPlate: String?, reassignTowAlias: String?) {
        binding.textViewTitle.text =
            "REASIGNACIÓN PETICIÓN DE SERVICIO DE GRÚA"
        // Arguments fill the placeholders in this order: request id, immobilization plate,
        // address, agent, tow plate, alias. A null plate or alias prints as the text null, and a
        // missing id shows as -1.
        binding.textViewMessage.text =
            "Se reasignó la petición %d para el vehículo de placa %s ubicado en %s. Servicio solicitado por agente %s y se ha asignado a la grúa de placa %s con alias %s"
                .format(towRequestId, immobilizationPlate, address, dniAgent,
                        reassignTowPlate, reassignTowAlias)
    }

    override fun showHeaderText(header: String) {
        // Throws NullPointerException if the host activity's layout has no textViewUsername.
        mTextViewUsername!!.text = header
    }

    override fun showErrorMessage(error: String) {
        // Shows nothing if the fragment has no context. Otherwise both the button and any other
        // dismissal finish the activity.
        context?.also {
            AlertDialog.Builder(it)
                .setTitle("Advertencia")
                .setMessage(error)
                .setNegativeButton("Aceptar") { _, _ ->
                    activity?.finish()
                }
                .setOnDismissListener {
                    activity?.finish()
                }
                .show()
        }
    }

    override fun closeUI() {
        activity?.finish()
    }
}
