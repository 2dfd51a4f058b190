/*
 * Hosts the assigned tow request detail screen: it sets a layout that holds a content frame,
 * reuses the fragment already in that frame or creates and adds one, then builds the presenter
 * from the launching intent's extras. The presenter registers itself with the fragment when it is
 * constructed, so this activity keeps no reference to it. The companion's keys are what callers
 * must use to fill the intent.
 */
package com.bridefen.appolomovil.assignedtowrequestdetail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.ActivityUtils
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory

class AssignedTowRequestDetailActivity : AppCompatActivity() {

    /**
     * Callers should pass these constants rather than rebuilt strings, because the values behind
     * EXTRA_TOW_REQUEST_ID and EXTRA_VEHICLE_TYPE do not follow the pattern of their names.
     */
    companion object Extras {
        val EXTRA_TOW_REQUEST_ID = "com.bridefen.appolomovil.assignedtowrequestdetail." +
                "AssignedTowRequestDetailActivity.EXTRA_INVENTORY_REQUEST_ID"
        val EXTRA_ADDRESS = "com.bridefen.appolomovil.assignedtowrequestdetail." +
                "AssignedTowRequestDetailActivity.EXTRA_ADDRESS"
        val EXTRA_VEHICLE_TYPE = "com.bridefen.appolomovil.assignedtowrequestdetail." +
                "AssignedTowRequestDetailActivity.VEHICLE_TYPE"
        val EXTRA_REQUESTER = "com.bridefen.appolomovil.assignedtowrequestdetail." +
                "AssignedTowRequestDetailActivity.EXTRA_REQUESTER"
        val EXTRA_COMMENTS = "com.bridefen.appolomovil.assignedtowrequestdetail." +
                "AssignedTowRequestDetailActivity.EXTRA_COMMENTS"
        val EXTRA_IMMOBILIZATION_PLATE = "com.bridefen.appolomovil.assignedtowrequestdetail." +
                "AssignedTowRequestDetailActivity.EXTRA_IMMOBILIZATION_PLATE"
        val EXTRA_TOWPLATE = "com.bridefen.appolomovil.assignedtowrequestdetail." +
                "AssignedTowRequestDetailActivity.EXTRA_TOWPLATE"
        val EXTRA_TOWALIAS = "com.bridefen.appolomovil.assignedtowrequestdetail." +
                "AssignedTowRequestDetailActivity.EXTRA_TOWALIAS"


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_assigned_tow_request_detail)

        // After recreation the fragment manager restores the fragment into contentFrame, so
        // looking it up first keeps a second copy from being added.
        var assignedTowRequestDetailFragment = supportFragmentManager.findFragmentById(R.id.contentFrame)
                as AssignedTowRequestDetailFragment?

        if (assignedTowRequestDetailFragment == null) {
            assignedTowRequestDetailFragment = AssignedTowRequestDetailFragment.newInstance()

            ActivityUtils.addFragmentToActivity(supportFragmentManager,
                    assignedTowRequestDetailFragment,
                    R.id.contentFrame)
        }

        // The presenter is built only when an address extra is present; without one, the fragment
        // is shown with no presenter.
        intent.getStringExtra(EXTRA_ADDRESS)?.let {
            // The vehicle type, requester, immobilization plate, tow plate and alias extras must
            // be present or the !! throws NullPointerException. Comments may be absent, and a
            // missing id becomes -1.
            AssignedTowRequestDetailPresenter(assignedTowRequestDetailFragment,
                    intent.getLongExtra(EXTRA_TOW_REQUEST_ID, -1),
                    it,
                    intent.getStringExtra(EXTRA_VEHICLE_TYPE)!!,
                    intent.getStringExtra(EXTRA_REQUESTER)!!,
                    intent.getStringExtra(EXTRA_COMMENTS),
                    intent.getStringExtra(EXTRA_IMMOBILIZATION_PLATE)!!,
                    intent.getStringExtra(EXTRA_TOWPLATE)!!,
                    intent.getStringExtra(EXTRA_TOWALIAS)!!,
                    ErrorMessageFactory.errorMessageFactory(this),
                    BuildHeaderText.buildHeaderText(this))
        }
    }
}
