/*
 * Shows the details of one tow request and turns the presenter's view calls into screen changes.
 * Taps on its buttons and on the request title are passed to the presenter without any checks. The
 * presenter then calls back into this fragment to fill in text, show or hide the cancel button,
 * show a dialog or start another activity with Intent extras. The view binding exists only from
 * onCreateView on, so any view call made before that throws. showInventory and showTowRequestList
 * also finish the host activity.
 */
package com.bridefen.appolomovil.inventory.preliminarydetail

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
import com.bridefen.appolomovil.changevehicleplatetype.ChangeVehiclePlateTypeActivity
import com.bridefen.appolomovil.changevehicletype.ChangeVehicleTypeActivity
import com.bridefen.appolomovil.databinding.FragmentPendingTowRequestDetailBinding
import com.bridefen.appolomovil.inventory.domain.InventoryType
import com.bridefen.appolomovil.inventory.preliminary.InventoryPreliminaryActivity
import com.bridefen.appolomovil.mapdestination.MapDestinationActivity

import java.util.Locale

class InventoryPreliminaryDetailFragment : BaseFragment<InventoryPreliminaryDetailContract.Presenter>(),
    InventoryPreliminaryDetailContract.View {

    /**
     * This TextView is in the host activity's layout, not the fragment's, and is looked up on the
     * first showHeaderText call. If the activity is null at that moment, lazy keeps the null and
     * the header is never set.
     */
    private val mHeaderText: TextView? by lazy {
        activity?.findViewById(R.id.textViewUsername)
    }

    private var _binding: FragmentPendingTowRequestDetailBinding? = null

    /**
     * Throws NullPointerException whenever _binding is null, so it may only be used after
     * onCreateView has run.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPendingTowRequestDetailBinding.inflate(inflater, container, false)
        val root: View =  binding.root
        return root
    }

    override fun showModifyVehiclePlate(towRequestId: Long, open: String) {
        val intent = Intent(context, ChangeVehiclePlateTypeActivity::class.java)
        // The receiving screen reads these two values under these exact literal keys.
        intent.putExtra("com.bridefen.appolomovil.changevehicleplatetype.EXTRA_TOW_REQUEST_ID", towRequestId)
        intent.putExtra("com.bridefen.appolomovil.changevehicleplatetype.EXTRA_OPEN", open)
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each listener only tells the presenter about the tap; the presenter picks the view
        // method that follows.
        binding.buttonInventory.setOnClickListener { mPresenter.onInventoryClicked() }
        binding.buttonMapDestination.setOnClickListener { mPresenter.onMapDestinationClicked() }
        binding.buttonCancelTowRequest.setOnClickListener { mPresenter.onCancelButtonTowRequestClicked() }
        binding.buttonModifyTowRequest.setOnClickListener { mPresenter.onModifyButtonTowRequestClicked() }
        // Tapping the request title line, which shows the request id and plate, opens the plate
        // change screen.
        binding.textViewTowRequestId.setOnClickListener { mPresenter.onModifyVehiclePlateClicked() }
    }


    /**
     * Finishing the host activity is how the fragment goes back to the list; whatever screen sits
     * under it in the back stack then shows.
     */
    override fun showTowRequestList() = activity?.finish()

    override fun showInventory(inventoryType: InventoryType, inventoryRequestId: Int) {
        val intent = Intent(context, InventoryPreliminaryActivity::class.java)
        intent.putExtra(InventoryPreliminaryActivity.EXTRA_INVENTORY_REQUEST_ID, inventoryRequestId)
        intent.putExtra(InventoryPreliminaryActivity.EXTRA_INVENTORY_TYPE, inventoryType)
        startActivity(intent)
        // The activity finishes after the inventory screen starts, so pressing back from the
        // inventory does not return to this detail screen.
        activity?.finish()
    }

    override fun showErrorMessage(error: String) {
        AlertDialog
            .Builder(requireContext())
            .setTitle("Advertencia")
            .setMessage(error)
            .setNegativeButton(R.string.button_agree) { _, _ -> }
            .show()
    }

    override fun showTowRequestInfo(
        towRequestId: Long,
        address: String,
        vehicleType: String,
        requester: String,
        immobilizationPlate: String,
        comments: String?
    ) {
        val requestText = String.format(
            Locale.getDefault(), "%s %s",
            getString(R.string.request), towRequestId.toString()
        )
        val plate = immobilizationPlate.toUpperCase()
        binding.textViewTowRequestId!!.text = requestText + " - " + plate
        binding.textViewRequester!!.text = requester
        binding.textViewAddress!!.text = address
        binding.textViewVehicleType!!.text = vehicleType
        // The presenter puts in a placeholder when there are no comments, so this line does not
        // get an empty value from it.
        binding.textViewComments!!.text = comments
    }

    override fun showMapDestination(lat: Double, lon: Double, address: String) {
        val intent = Intent(context, MapDestinationActivity::class.java)
        intent.putExtra(MapDestinationActivity.EXTRA_LATITUDE, lat)
        intent.putExtra(MapDestinationActivity.EXTRA_LONGITUDE, lon)
        intent.putExtra(MapDestinationActivity.EXTRA_ADDRESS, address)
        startActivity(intent)
    }

    override fun showHeaderText(header: String) {
        mHeaderText?.text = header
    }

    override fun hideCancelButtonTowRequest() {
        // INVISIBLE keeps the button's space in the layout, so nearby views do not move when it is
        // hidden.
        binding.buttonCancelTowRequest.visibility = View.INVISIBLE
    }

    override fun showCancelButtonTowRequest() {
        binding.buttonCancelTowRequest.visibility = View.VISIBLE
    }

    override fun showCancelTowRequestUI(towRequestId: Long) {
        val intent = Intent(context, CancelTowRequestActivity::class.java)
        intent.putExtra(CancelTowRequestActivity.Extras.EXTRA_TOW_REQUEST_ID, towRequestId)
        startActivity(intent)
    }

    /**
     * This screen also gets the current vehicle type id, along with the same request id and open
     * value as the plate screen.
     */
    override fun showModifyVehicleClassType(towRequestId: Long, open: String, vehicleTypeId: Long) {
        val intent = Intent(context, ChangeVehicleTypeActivity::class.java)
        intent.putExtra(ChangeVehicleTypeActivity.EXTRA_TOW_REQUEST_ID, towRequestId)
        intent.putExtra(ChangeVehicleTypeActivity.EXTRA_VEHICLE_TYPE_ID, vehicleTypeId)
        intent.putExtra(ChangeVehicleTypeActivity.EXTRA_OPEN, open)
        startActivity(intent)
    }


    companion object {

        /**
         * This takes no arguments; all data reaches the view through presenter calls.
         */
        fun newInstance(): InventoryPreliminaryDetailFragment {
            return InventoryPreliminaryDetailFragment()
        }
    }
}
