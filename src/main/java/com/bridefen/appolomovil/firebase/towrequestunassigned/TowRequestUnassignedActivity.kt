/*
 * Shows the screen telling the user that a tow request is no longer assigned to them, and wires
 * its view and presenter together. onCreate reuses a fragment already in contentFrame, for example
 * after the activity is recreated, or adds a new one. It then builds the presenter from the
 * launching intent, and the presenter hands itself to the fragment through setPresenter.
 */
package com.bridefen.appolomovil.firebase.towrequestunassigned

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.utils.extensions.addFragment
import com.bridefen.appolomovil.utils.extensions.findFragment

class TowRequestUnassignedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tow_request_unassigned_act)

        //Create or get fragment
        val fragment = findFragment(R.id.contentFrame) as TowRequestUnassignedFragment?
            ?: addFragment(TowRequestUnassignedFragment.newInstance(), R.id.contentFrame) as TowRequestUnassignedFragment

        //Create presenter
        TowRequestUnassignedPresenter(
            fragment,
            intent.getIntExtra(EXTRA_TOW_REQUEST_ID, -1),
            intent.getStringExtra(EXTRA_IMMOBILIZATION_PLATE)
        )
    }

    companion object {
        /**
         * Callers must put the id as an Int and the plate as a String under these keys, or the
         * reads in onCreate fall back to -1 and null.
         */
        val EXTRA_TOW_REQUEST_ID =
            "com.bridefen.appolomovil.firebase.towrequestunassigned.TowRequestUnassignedActivity.EXTRA_TOW_REQUEST_ID"
        val EXTRA_IMMOBILIZATION_PLATE =
            "com.bridefen.appolomovil.firebase.towrequestunassigned.TowRequestUnassignedActivity.EXTRA_IMMOBILIZATION_PLATE"
    }
}
