/*
 * Hosts the fragment that shows one tow request awaiting acceptance and wires it to a presenter
 * built from the launching intent's extras. On create, the fragment is reused if it is already in
 * the content frame, or added new otherwise. The presenter is then constructed with the fragment
 * as its view, the request details, and the accept, reject and header-text use cases. While
 * resumed, the window keeps the screen on at high brightness.
 */
package com.bridefen.appolomovil.towrequestpendingtoaccept

import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.towrequestpendingtoaccept.domain.usecase.AcceptTowRequest
import com.bridefen.appolomovil.towrequestpendingtoaccept.domain.usecase.RejectTowRequest
import com.bridefen.appolomovil.utils.ActivityUtils
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory

class TowRequestPendingToAcceptActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tow_request_available_act)

        // After recreation the fragment manager restores the fragment, so looking it up first
        // avoids adding a second copy.
        var towRequestsFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as TowRequestPendingToAcceptFragment?
        if (towRequestsFragment == null) {
            // Create the fragment
            towRequestsFragment = TowRequestPendingToAcceptFragment.newInstance()
            ActivityUtils.addFragmentToActivity(supportFragmentManager, towRequestsFragment, R.id.contentFrame)
        }
        // A presenter is built only when the address extra is present; without it no presenter is
        // created for the fragment.
        intent.getStringExtra(EXTRA_ADDRESS)?.let { address ->
            //Create presenter
            val towRequestId = intent.getLongExtra(EXTRA_TOW_REQUEST_ID, -1L)
            // Vehicle type, requester and immobilization plate must be present: the !! throws
            // NullPointerException if the launching intent omitted them, while comments may be
            // null.
            val vehicleType = intent.getStringExtra(EXTRA_VEHICLE_TYPE)!!
            val requester = intent.getStringExtra(EXTRA_REQUESTER)!!
            val comments = intent.getStringExtra(EXTRA_COMMENTS)
            val latitude = intent.getDoubleExtra(EXTRA_LATITUDE, 0.0)
            val longitude = intent.getDoubleExtra(EXTRA_LONGITUDE, 0.0)
            val immobilizationPlate = intent.getStringExtra(EXTRA_IMMO)!!
            val errorMessageFactory = ErrorMessageFactory.errorMessageFactory(this)
            val accept = AcceptTowRequest.acceptTowRequest(this)
            val reject = RejectTowRequest.rejectTowRequest(this)
            // Defaults to false when the launching intent has no GO_HOME extra.
            val goHome = intent.getBooleanExtra(GO_HOME, false)
            val usecaseText = BuildHeaderText.buildHeaderText(this)

            // The instance is not kept in a variable here, so it stays reachable only through
            // references its constructor sets up.
            TowRequestPendingToAcceptPresenter(
                towRequestsFragment,
                towRequestId,
                address,
                vehicleType,
                requester,
                comments,
                latitude,
                longitude,
                immobilizationPlate,
                errorMessageFactory,
                accept,
                reject,
                goHome,
                usecaseText
            )
        }

    }

    override fun onResume() {
        super.onResume()
        // The attributes must be assigned back to the window for the flag and brightness changes
        // to take effect.
        val lp = window.attributes
        lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        // Brightness is a fraction in the 0 to 1 range and applies to this window only.
        lp.screenBrightness = 0.9f
        window.attributes = lp
    }
    /**
     * Keys the launching code must put into the intent; onCreate reads the id as a long, the
     * coordinates as doubles, GO_HOME as a boolean and the rest as strings.
     */
    companion object Extras {
        val EXTRA_TOW_REQUEST_ID: String = "com.bridefen.appolomovil.towrequestavailable.TowRequestPendingToAcceptActivity.EXTRA_INVENTORY_REQUEST_ID"
        val EXTRA_ADDRESS: String= "com.bridefen.appolomovil.towrequestavailable.TowRequestPendingToAcceptActivity.EXTRA_ADDRESS"
        val EXTRA_VEHICLE_TYPE: String= "com.bridefen.appolomovil.towrequestavailable.TowRequestPendingToAcceptActivity.VEHICLE_TYPE"
        val EXTRA_REQUESTER: String = "com.bridefen.appolomovil.towrequestavailable.TowRequestPendingToAcceptActivity.EXTRA_REQUESTER"
        val EXTRA_COMMENTS: String = "com.bridefen.appolomovil.towrequestavailable.TowRequestPendingToAcceptActivity.EXTRA_COMMENTS"
        val EXTRA_LATITUDE: String = "com.bridefen.appolomovil.towrequestavailable.TowRequestPendingToAcceptActivity.EXTRA_LATITUDE"
        val EXTRA_LONGITUDE: String = "com.bridefen.appolomovil.towrequestavailable.TowRequestPendingToAcceptActivity.EXTRA_LONGITUDE"
        val GO_HOME: String = "com.bridefen.appolomovil.towrequestavailable.TowRequestPendingToAcceptActivity.GO_HOME"
        val EXTRA_IMMO: String= "com.bridefen.appolomovil.towrequestavailable.TowRequestPendingToAcceptActivity.EXTRA_IMMO"
    }
}
