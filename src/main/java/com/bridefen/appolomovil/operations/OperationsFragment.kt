/*
 * Renders the operations screen as three panels, loading, operation details and no operation,
 * whose visibility the presenter switches. It also shows dialogs for errors, confirmation and
 * completion. The finish button goes to the presenter, which answers with the confirmation dialog;
 * only that dialog's positive button calls back to actually finish the operation. Both the error
 * dialog and the finished dialog close the hosting activity, whether dismissed by their button or
 * otherwise.
 */
package com.bridefen.appolomovil.operations

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.Operation
import com.bridefen.appolomovil.databinding.OperationsFragBinding
import java.util.Locale

class OperationsFragment : BaseFragment<OperationsContract.Presenter>(), OperationsContract.View {

    private var _binding : OperationsFragBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = OperationsFragBinding.inflate(inflater, container, false).apply { _binding = this }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonFinishProcess.setOnClickListener {
            mPresenter.onFinishProcessClicked()
        }
    }

    /**
     * Hides both result panels so no stale details stay visible while a new check runs.
     */
    override fun showVerificationMessage() {
        binding.viewLoading.visibility = View.VISIBLE
        binding.viewOperative.visibility = View.GONE
        binding.viewNoOperative.visibility = View.GONE
    }

    /**
     * Leaves the result panels untouched; showOperationInfo or showNotInOperationMessage decides
     * which one appears.
     */
    override fun hideVerificationMessage() {
        binding.viewLoading.visibility = View.GONE
    }

    override fun showOperationInfo(operation: Operation) {
        binding.viewOperative.visibility = View.VISIBLE
        binding.viewNoOperative.visibility = View.GONE
        // Uses the default locale for the number, so for id 42 the text reads "Operativo 42".
        binding.textViewOperationId.text = String.format(Locale.getDefault(), "Operativo %d", operation.id)
        binding.textViewDescription.text = operation.operationDescription
        // Dates are shown as whatever their toString returns, with no formatting applied.
        binding.textViewStartDate.text = operation.operationStartDate.toString()
        binding.textViewEndDate.text = operation.operationEndDate.toString()
    }

    override fun showNotInOperationMessage() {
        binding.viewOperative.visibility = View.GONE
        binding.viewNoOperative.visibility = View.VISIBLE
    }

    override fun showErrorMessage(error: String) {
        // Any way of closing this dialog, whether the button or a dismiss such as back, ends the
        // activity, so an error always leaves the screen.
        AlertDialog.Builder(requireContext())
                .setTitle(R.string.warning)
                .setMessage(error)
                .setNegativeButton("Aceptar") { _: DialogInterface, _: Int -> activity?.finish() }
                .setOnDismissListener { activity?.finish() }
                .show()
    }

    override fun showConfirmationMessage() {
        // Cancel only closes the dialog; accept starts the finish request through the presenter.
        AlertDialog.Builder(requireContext())
                .setTitle(R.string.title_confirmation)
                .setMessage(R.string.operation_description)
                .setNegativeButton(R.string.cancel) { _: DialogInterface, _: Int -> }
                .setPositiveButton(R.string.accept) { _: DialogInterface, _: Int ->
                    mPresenter.onConfirmFinishProcessClicked()
                }
                .show()
    }

    override fun showOperationFinishedMessage() {
        AlertDialog.Builder(requireContext())
                .setTitle(R.string.finished)
                .setMessage(getString(R.string.finished_msg))
                .setNegativeButton(R.string.accept) { _: DialogInterface, _: Int -> activity?.finish() }
                .setOnDismissListener { activity?.finish()}
                .show()
    }

    companion object {
        fun newInstance() = OperationsFragment()
    }
}
