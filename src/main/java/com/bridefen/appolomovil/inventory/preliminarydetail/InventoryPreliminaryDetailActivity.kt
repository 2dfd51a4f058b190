/*
 * Hosts the preliminary inventory detail screen. It puts the detail fragment into the content
 * frame, reusing one the fragment manager already holds. It then builds a presenter from the
 * intent extras, with the fragment as its view and factories made from this activity. The
 * presenter is built only when an address extra is present. Once the address is there, a missing
 * vehicle type, requester or open extra makes its !! throw. Missing numeric extras default to -1,
 * and missing coordinates default to 0.0.
 */
package com.bridefen.appolomovil.inventory.preliminarydetail

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.inventory.preliminarydetail.domain.usecase.GetCancelAllowedParameter
import com.bridefen.appolomovil.utils.ActivityUtils
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory

class InventoryPreliminaryDetailActivity : AppCompatActivity() {

    /**
     * Callers must put values under exactly these keys. The vehicle type and vehicle type id
     * strings end without the EXTRA_ prefix that the other keys carry.
     */
    companion object Extras {
        val EXTRA_TOW_REQUEST_ID
                = "com.bridefen.appolomovil.inventory.pendingtowrequestdetail.InventoryPreliminaryDetailActivity.EXTRA_TOW_REQUEST_ID"
        val EXTRA_ADDRESS
                = "com.bridefen.appolomovil.inventory.pendingtowrequestdetail.InventoryPreliminaryDetailActivity.EXTRA_ADDRESS"
        val EXTRA_VEHICLE_TYPE
                = "com.bridefen.appolomovil.inventory.pendingtowrequestdetail.InventoryPreliminaryDetailActivity.VEHICLE_TYPE"
        val EXTRA_VEHICLE_TYPE_ID
                = "com.bridefen.appolomovil.inventory.pendingtowrequestdetail.InventoryPreliminaryDetailActivity.VEHICLE_TYPE_ID"
        val EXTRA_REQUESTER
                = "com.bridefen.appolomovil.inventory.pendingtowrequestdetail.InventoryPreliminaryDetailActivity.EXTRA_REQUESTER"
        val EXTRA_IMMOBILIZATION_PLATE
                = "com.bridefen.appolomovil.inventory.pendingtowrequestdetail.InventoryPreliminaryDetailActivity.EXTRA_IMMOBILIZATION_PLATE"
        val EXTRA_COMMENTS
                = "com.bridefen.appolomovil.inventory.pendingtowrequestdetail.InventoryPreliminaryDetailActivity.EXTRA_COMMENTS"
        val EXTRA_LAT
                = "com.bridefen.appolomovil.inventory.pendingtowrequestdetail.InventoryPreliminaryDetailActivity.EXTRA_LAT"
        val EXTRA_LON
                = "com.bridefen.appolomovil.inventory.pendingtowrequestdetail.InventoryPreliminaryDetailActivity.EXTRA_LON"
        val EXTRA_INVENTORY_REQUEST_ID
                = "com.bridefen.appolomovil.inventory.pendingtowrequestdetail.InventoryPreliminaryDetailActivity.EXTRA_INVENTORY_REQUEST_ID"
        val EXTRA_OPEN
                = "com.bridefen.appolomovil.inventory.pendingtowrequestdetail.InventoryPreliminaryDetailActivity.EXTRA_OPEN"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must contain contentFrame, which is used for both the fragment lookup and the
        // add.
        setContentView(R.layout.activity_pending_tow_request_detail)

        // After a configuration change the fragment manager restores the fragment, so this lookup
        // finds it and no second copy is added.
        var fragment = supportFragmentManager.findFragmentById(R.id.contentFrame)
                as InventoryPreliminaryDetailFragment?
        if (fragment == null) {
            // Create the fragment
            fragment = InventoryPreliminaryDetailFragment.newInstance()
            // Only a newly created fragment is added; a restored one is already attached to
            // contentFrame.
            ActivityUtils.addFragmentToActivity(
                    supportFragmentManager, fragment, R.id.contentFrame
            )
        }

        // The presenter is only created when an address was passed in
        if (intent.getStringExtra(EXTRA_ADDRESS) != null) {
            // Create the presenter
            InventoryPreliminaryDetailPresenter(
                    fragment as InventoryPreliminaryDetailContract.View,
                    intent.getLongExtra(EXTRA_TOW_REQUEST_ID, -1),
                    intent.getStringExtra(EXTRA_ADDRESS)!!,
                    intent.getStringExtra(EXTRA_VEHICLE_TYPE)!!,
                    intent.getStringExtra(EXTRA_REQUESTER)!!,
                    intent.getStringExtra(EXTRA_IMMOBILIZATION_PLATE),
                    intent.getStringExtra(EXTRA_COMMENTS),
                    intent.getDoubleExtra(EXTRA_LAT, 0.0),
                    intent.getDoubleExtra(EXTRA_LON, 0.0),
                    ErrorMessageFactory.errorMessageFactory(this),
                    BuildHeaderText.buildHeaderText(this),
                    intent.getIntExtra(EXTRA_INVENTORY_REQUEST_ID, -1),
                    GetCancelAllowedParameter.getCancelAllowedParameter(this),
                    intent.getStringExtra(EXTRA_OPEN)!!,
                    intent.getLongExtra(EXTRA_VEHICLE_TYPE_ID, -1)
            )
        }
    }

    /**
     * Only forwards to the superclass, so results are handled as the base activity handles them.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
