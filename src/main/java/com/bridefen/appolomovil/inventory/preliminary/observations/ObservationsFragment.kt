/*
 * Hosts the observations form: three text fields that send every change straight to the presenter,
 * plus back and finish buttons that the presenter turns into navigation. When the activity is
 * created, it marks OBSERVATIONS as the current tab in the shared view model and reads the
 * add-vehicle setting, which later decides where a successful close leads. The host activity must
 * implement ObservationsFragmentListener. setPresenter must run before onResume, because the click
 * and text handlers, onResume and onPause all use the lateinit mPresenter.
 */
package com.bridefen.appolomovil.inventory.preliminary.observations

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.AddVehicleParameter
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.databinding.ObservationsFragBinding
import com.bridefen.appolomovil.inventory.domain.TabType
import com.bridefen.appolomovil.inventory.preliminary.InventoryPreliminaryViewModel
import com.bridefen.appolomovil.inventory.preliminary.addvehicle.AddVehicleActivity
import java.io.Serializable

class ObservationsFragment : Fragment(), ObservationsContract.View {
    private var _binding: ObservationsFragBinding? = null
    private lateinit var mPresenter: ObservationsContract.Presenter
    /**
     * The host activity, cast in onAttach; it is used to go back to the pictures step.
     */
    private lateinit var mListener: ObservationsFragmentListener
    /**
     * Assigned in onActivityCreated; showAddVehicle throws UninitializedPropertyAccessException if
     * it runs before that.
     */
    private lateinit var mAddVehicleParameter: AddVehicleParameter
    /**
     * Null until the first upload starts; it is kept so hideUploadingFilesMessage can dismiss the
     * dialog.
     */
    private var mUploadProgressDialog: ProgressDialog? = null
    
    private val binding get() = _binding!!
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ObservationsFragBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonBack.setOnClickListener {
            mPresenter.onBackClicked()
        }
        binding.buttonFinish.setOnClickListener {
            mPresenter.onFinishClicked()
        }
        binding.editTextOwnerOrDriver.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // onTextChanged fires on every edit, including setText calls from the show methods, so
            // text the presenter pushes into a field also comes back to it here.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mPresenter.onOwnerOrDriverTextUpdated(s)
            }
        })
        binding.editTextTowOperator.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mPresenter.onTowOperatorTextUpdated(s)
            }
        })
        binding.editTextInventoryItems.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mPresenter.onInventoryItemsTextUpdated(s)
            }
        })
    }
    
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val model = ViewModelProviders.of(requireActivity())
            .get(InventoryPreliminaryViewModel::class.java)
        // Writing the tab here makes the activity-scoped menu observer highlight the Observations
        // tab.
        model.menuLiveData.value = TabType.OBSERVATIONS
        mAddVehicleParameter = model.data.addVehicleParameter
    }
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the hosting context does not implement the
        // listener.
        mListener = context as ObservationsFragmentListener
    }
    
    override fun onResume() {
        super.onResume()
        mPresenter.subscribe()
    }
    
    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }
    
    override fun showAdditionalElements(additionalElements: String) {
        binding.editTextInventoryItems.setText(additionalElements)
    }
    
    override fun showTowOperatorObservations(towOperatorObservations: String) {
        binding.editTextTowOperator.setText(towOperatorObservations)
    }
    
    override fun showOwnerOrDriverObservations(ownerOrDriverObservations: String) {
        binding.editTextOwnerOrDriver.setText(ownerOrDriverObservations)
    }
    
    override fun showPicturesUI() {
        // Going back from observations returns to the pictures step through the host activity.
        mListener.onObservationsBackClicked()
    }
    
    override fun showError(message: String) {
        // When the fragment is no longer attached, the error is dropped and no dialog appears.
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.title_error)
                .setMessage(message)
                .setPositiveButton(R.string.action_accept) { _, _ ->
                }
                .show()
        }
    }
    
    override fun showDashboard() {
        // Does nothing if the fragment has no activity.
        activity?.finish()
    }
    
    override fun showUploadingFilesMessage() {
        // The dialog reference is stored so hideUploadingFilesMessage can dismiss it after the
        // close request finishes.
        mUploadProgressDialog = ProgressDialog.show(context,
            getString(R.string.upload_files_title),
            getString(R.string.uploading_files_message))
    }
    
    override fun hideUploadingFilesMessage() {
        mUploadProgressDialog?.dismiss()
    }
    
    override fun setPresenter(presenter: ObservationsContract.Presenter) {
        mPresenter = presenter
    }

    override fun showAddVehicle(t: InventoryRequest) {
        // ENABLED passes the closed request to AddVehicleActivity as an extra and then finishes
        // this activity, after which Back does not return to this form. DISABLE only finishes the
        // activity.
        when (mAddVehicleParameter) {
            AddVehicleParameter.ENABLED -> {
                val intent = Intent(context, AddVehicleActivity::class.java)
                // The cast throws ClassCastException at runtime unless InventoryRequest implements
                // Serializable.
                intent.putExtra(AddVehicleActivity.EXTRA_INVENTORY_REQUEST, t as Serializable)
                startActivity(intent)
                activity?.finish()
            }
            AddVehicleParameter.DISABLE -> showDashboard()
        }
    }
    
    /**
     * Implemented by the host activity, which onAttach enforces through its cast.
     */
    interface ObservationsFragmentListener {
        fun onObservationsBackClicked()
    }
    
    companion object {
        fun newInstance(): ObservationsFragment {
            return ObservationsFragment()
        }
    }
}
