/*
 * The add-vehicle screen. On view creation it asks the presenter to start, then stores the vehicle
 * class list the presenter sends back. Accept passes that list to the host activity, which opens
 * the selection dialog. Finish goes to the presenter, which can close the activity through
 * showDashboard. onAttach requires the host to implement AddVehicleFragmentListener, and binding
 * is only valid between onCreateView and onDestroyView.
 */
package com.bridefen.appolomovil.inventory.preliminary.addvehicle

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.User
import com.bridefen.appolomovil.data.VehicleClassType
import com.bridefen.appolomovil.databinding.FragmentAddVehicleBinding

class AddVehicleFragment
    : BaseFragment<AddVehicleContract.Presenter>(),
    AddVehicleContract.View {

    private var _binding: FragmentAddVehicleBinding? = null

    // Throws if a presenter callback such as showText arrives after onDestroyView has cleared
    // _binding.
    private val binding get() = _binding!!

    private lateinit var mListener: AddVehicleFragmentListener

    private var mProgressDialog: ProgressDialog? = null

    // Set through setVehicleClassList. An Accept click before that does nothing.
    private lateinit var vehicleClassTypes: MutableList<VehicleClassType>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddVehicleBinding.inflate(inflater, container, false)
        val root = binding.root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonAccept.setOnClickListener {
            if (::vehicleClassTypes.isInitialized) showVehicleClassDialogFragment(vehicleClassTypes)
        }

        binding.buttonFinish.setOnClickListener {
            mPresenter.onFinishClicked()
        }

        // Called after the click listeners are wired, so binding is ready for any view method the
        // presenter calls back synchronously.
        mPresenter.onViewInitialized()

        binding.textViewTitle.text = "AGREGAR VEHÍCULO"

    }

    override fun showError(message: String) {
        // With no context, because the fragment is detached, the error is not shown.
        context?.let { ctx ->
            AlertDialog.Builder(ctx)
                .setTitle("Advertencia")
                .setMessage(message)
                .setNegativeButton("Aceptar", DialogInterface.OnClickListener{ dialog, which -> })
                .show()
        }
    }

    override fun showDashboard() {
        // Closes the host activity, and with it this screen.
        activity?.finish()
    }

    override fun showVehicleClassDialogFragment(vehicleClassTypes: MutableList<VehicleClassType>) {
        // Accept goes to the host activity, not to the presenter's onAcceptClicked.
        mListener.onAcceptClicked(vehicleClassTypes)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time, so mListener is always set before any click can reach it.
        if(context !is AddVehicleFragmentListener){
            throw RuntimeException("The activity of the fragment must implement the AddVehicleFragmentListener " +
                    "interface")
        }
        mListener = context
    }

    override fun showText(agent: User) {

        // Only plate_agent_intern is read; an empty string selects the first branch.
        if (agent.plate_agent_intern == "") {
            val message = "¿Desea agregar otro vehículo a su grúa creando una inmovilización? "
            binding.textViewMessage.text = message

        } else {
            val message = "¿Desea agregar otro vehículo a su grúa creando una inmovilización?"
            binding.textViewMessage.text = message

        }
    }

    override fun setVehicleClassList(vehicleClassList: MutableList<VehicleClassType>) {
        this.vehicleClassTypes = vehicleClassList
    }

    override fun showFetchingDataMessage() {
        // Indeterminate and not cancelable, so it stays on screen until hideFetchingDataMessage
        // dismisses it.
        mProgressDialog = ProgressDialog.show(context, getString(R.string.wait_a_moment),
            getString(R.string.fetching_server_data), true, false)

    }


    override fun hideFetchingDataMessage() {
        // The null and isShowing checks make a hide without a prior show, or a second hide, do
        // nothing.
        if (mProgressDialog != null && mProgressDialog!!.isShowing) mProgressDialog!!.dismiss()
    }

    interface AddVehicleFragmentListener {
        fun onAcceptClicked(vehicleClassTypes: MutableList<VehicleClassType>)
    }

    companion object {
        fun newInstance(): AddVehicleFragment {
            return AddVehicleFragment()
        }
    }

}
