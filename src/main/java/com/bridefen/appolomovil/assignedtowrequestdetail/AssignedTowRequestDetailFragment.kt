/*
 * Acts as the view side of the contract for an assigned tow request. It inflates a view binding,
 * forwards cancel taps to the presenter and fills text views when the presenter pushes data. At
 * the presenter's request it also opens the cancel screen and shows error dialogs. Header text
 * goes to a username view in the host activity's layout, not in this fragment.
 */
package com.bridefen.appolomovil.assignedtowrequestdetail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.canceltowrequest.CancelTowRequestActivity
import com.bridefen.appolomovil.databinding.FragmentAssignedTowRequestDetailBinding
import java.util.Locale

class AssignedTowRequestDetailFragment : BaseFragment<AssignedTowRequestDetailContract.Presenter>(),
    AssignedTowRequestDetailContract.View {

    companion object {

        fun newInstance(): AssignedTowRequestDetailFragment {
            return AssignedTowRequestDetailFragment()
        }
    }

    private var _binding: FragmentAssignedTowRequestDetailBinding? = null
    /**
     * Non-null accessor over _binding; reading it before onCreateView assigns the binding throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Found in the activity's view hierarchy on first use and then cached. It stays null if the
     * fragment has no activity at that moment or the layout lacks the view.
     */
    private val mTextViewUsername : TextView? by lazy {
        activity?.findViewById(R.id.textViewUsername)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAssignedTowRequestDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonCancel.setOnClickListener {
            mPresenter.onCancelRequestClicked()
        }
    }

    override fun showTowRequestInfo(
        towRequestId: Long,
        address: String,
        vehicleType: String,
        requester: String,
        comments: String?,
        towPlate: String?,
        towAlias: String?,
        immobilizationPlate: String
    ) {

        // An empty plate is replaced by a placeholder label. For example, id 42 with plate
        // "abc123" gives "<request string> 42 - ABC123" in the default locale.
        var vehiclePlate = immobilizationPlate

        if (immobilizationPlate.isEmpty()) {
            vehiclePlate = "No reportado"
        }

        binding.textViewTowRequestId.text = String.format(Locale.getDefault(),
            "%s %s - %s",
            getString(R.string.request),
            towRequestId.toString(),
            vehiclePlate.uppercase(Locale.getDefault()))
        binding.textViewAddress.text = address
        binding.textViewVehicleType.text = vehicleType
        binding.textViewComments.text = comments
        binding.textViewTowPlate.text = towPlate
        binding.textViewTowAlias.text = towAlias
    }

    override fun showErrorMessage(error: String) {
        // Does nothing when the fragment has no context, for example after it is detached.
        context?.let {
            AlertDialog.Builder(it)
                .setTitle("Advertencia")
                .setMessage(error)
                .setNegativeButton("Aceptar") { _, _ -> }
                .show()
        }
    }

    override fun showCancelRequest(requestId: Long) {
        // Only the tow request id is handed to the cancel screen.
        val intent = Intent(activity?.applicationContext, CancelTowRequestActivity::class.java)
        intent.putExtra(CancelTowRequestActivity.Extras.EXTRA_TOW_REQUEST_ID, requestId)
        startActivity(intent)
    }

    override fun showHeaderText(header: String) {
        mTextViewUsername?.text = header
    }
}
