/*
 * Shows a dialog with no title and a number picker bounded to 0..50. The picker can start at a
 * quantity passed in the arguments. Accept reports the picked value to the target fragment through
 * QuantityDialogFragmentListener, then dismisses the dialog. The target fragment must be set and
 * must implement the listener.
 */
package com.bridefen.appolomovil.inventory.preliminary

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.bridefen.appolomovil.databinding.QuantityDialogFragBinding

/**
 * Instances should come from newInstance; the public no-argument constructor lets the framework recreate the dialog.
 */
class QuantityDialogFragment constructor(): DialogFragment() {

    interface QuantityDialogFragmentListener {
        fun onQuantityChosen(quantity: Int)
    }

    /**
     * Resolved lazily on the first Accept click, not at creation. It fails there if the target
     * fragment is null or does not implement the listener.
     */
    private val mListener by lazy { targetFragment as QuantityDialogFragmentListener }

    private var _binding: QuantityDialogFragBinding? = null

    private val binding get() = _binding!!

    companion object {

        private const val ARG_QUANTITY = "quantity"

        fun newInstance(): QuantityDialogFragment {
            return QuantityDialogFragment()
        }

        /** The dialog opens at [quantity], the item's current count. */
        fun newInstance(quantity: Int): QuantityDialogFragment {
            // The no-argument newInstance leaves arguments null, so the picker keeps its own
            // starting value.
            return newInstance().apply { arguments = Bundle().apply { putInt(ARG_QUANTITY, quantity) } }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = QuantityDialogFragBinding.inflate(inflater, container, false)
        val root = binding.root
        return root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val numberPicker = binding.numberPickerQuantity
        numberPicker.setMin(0)
        numberPicker.setMax(50)
        // Applied after the bounds are set, so a value such as 7 from newInstance(7) lands inside
        // 0..50 and the dialog opens there.
        arguments?.let { numberPicker.value = it.getInt(ARG_QUANTITY) }

        binding.acceptPickerButton.setOnClickListener{
            mListener.onQuantityChosen(numberPicker.value)
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // The window feature has to be requested before any content is set, which is why this runs
        // here rather than in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }
    
}
