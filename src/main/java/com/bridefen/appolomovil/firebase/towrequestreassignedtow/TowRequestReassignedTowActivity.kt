/*
 * Opens the screen shown when a tow request is reassigned to another tow. onCreate puts the
 * fragment in place, reads the request details from the launching Intent and builds a presenter
 * that binds itself to that fragment. The presenter is not kept in a field; the fragment receives
 * it through setPresenter. The companion object holds the extra keys a sender must use.
 */
package com.bridefen.appolomovil.firebase.towrequestreassignedtow

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.extensions.addFragment
import com.bridefen.appolomovil.utils.extensions.findFragment

class TowRequestReassignedTowActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tow_request_reassigned_tow_act)

        // Looks up a fragment already in contentFrame and adds a new instance only when that
        // lookup returns null, so the presenter below targets the fragment that is on screen.
        val fragment : TowRequestReassignedTowFragment
                = (findFragment(R.id.contentFrame) as TowRequestReassignedTowFragment?) ?:
        addFragment(TowRequestReassignedTowFragment.newInstance(),
            R.id.contentFrame) as TowRequestReassignedTowFragment

        // Without the agent extra no presenter is built. A missing request id becomes -1 and a
        // missing go-home flag becomes false. The address and reassigned tow plate use !!, so
        // launching without them throws NullPointerException here. The immobilization plate and
        // alias may be null.
        intent.getStringExtra(EXTRA_DNI_AGENT)?.let { dniAgent ->
            TowRequestReassignedTowPresenter(
                mView = fragment,
                mTowRequestId = intent.getLongExtra(EXTRA_TOW_REQUEST_ID, -1),
                mDniAgent = dniAgent,
                mAddress = intent.getStringExtra(EXTRA_ADDRESS)!!,
                mReassignTowPlate = intent.getStringExtra(EXTRA_REASSIGN_TOW_PLATE)!!,
                mImmobilizationPlate = intent.getStringExtra(EXTRA_INMOBILIZATION_PLATE),
                mReassigntTowAlias = intent.getStringExtra(EXTRA_REASSIGN_TOW_ALIAS),
                mErrorMessageFactory = ErrorMessageFactory.errorMessageFactory(context = this),
                mGoto = intent.getBooleanExtra(EXTRA_GO_HOME, false),
                mBuildHeaderText = BuildHeaderText.buildHeaderText(context = this))
        }
    }
    companion object {
        val EXTRA_TOW_REQUEST_ID = "com.ingesoftsiappolomovil.firebase.towrequestreassignedtow.TowRequestReassignedTowActivity.EXTRA_TOW_REQUEST_ID"
        val EXTRA_DNI_AGENT = "com.ingesoftsiappolomovil.firebase.towrequestreassignedtow.TowRequestReassignedTowActivity.EXTRA_DNI_AGENT"
        val EXTRA_ADDRESS = "com.ingesoftsiappolomovil.firebase.towrequestreassignedtow.TowRequestReassignedTowActivity.EXTRA_ADDRESS"
        val EXTRA_REASSIGN_TOW_PLATE = "com.ingesoftsiappolomovil.firebase.towrequestreassignedtow.TowRequestReassignedTowActivity.EXTRA_REASSIGN_TOW_PLATE"
        val EXTRA_INMOBILIZATION_PLATE = "com.ingesoftsiappolomovil.firebase.towrequestreassignedtow.TowRequestReassignedTowActivity.EXTRA_INMOBILIZATION_PLATE"
        val EXTRA_REASSIGN_TOW_ALIAS = "com.ingesoftsiappolomovil.firebase.towrequestreassignedtow.TowRequestReassignedTowActivity.EXTRA_REASSIGN_TOW_ALIAS"
        val EXTRA_GO_HOME = "com.ingesoftsiappolomovil.firebase.towrequestreassignedtow.TowRequestReassignedTowActivity.EXTRA_GO_HOME"
    }
}
