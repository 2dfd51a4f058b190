/*
 * Hosts the cancel-tow-request screen. The activity places the fragment in contentFrame and then
 * builds the presenter that links that fragment to the send-cancellation and load-types use cases,
 * the tow request id from the intent, and the error message factory.
 */
package com.bridefen.appolomovil.canceltowrequest

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.canceltowrequest.domain.usecase.LoadCancellationTypes.Companion.loadCancellationTypes
import com.bridefen.appolomovil.canceltowrequest.domain.usecase.SendCancelTowRequest.Companion.sendCancelTowRequest
import com.bridefen.appolomovil.utils.ActivityUtils
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory.Companion.errorMessageFactory

class CancelTowRequestActivity : AppCompatActivity() {

    companion object Extras {
        /**
         * Callers must put the tow request id as a Long under this key.
         */
        val EXTRA_TOW_REQUEST_ID =
            "com.bridefen.appolomovil.canceltowrequest.CancelTowRequestActivity.EXTRA_INVENTORY_REQUEST_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cancel_tow_request)

        // After recreation the FragmentManager restores the existing fragment, so a new one is
        // created and added only when none is found, which avoids stacking duplicates.
        val cancelTowRequestFragment =
            supportFragmentManager.findFragmentById(R.id.contentFrame)
                    as CancelTowRequestFragment? ?: CancelTowRequestFragment.newInstance().also {
                ActivityUtils.addFragmentToActivity(
                    supportFragmentManager, it, R.id.contentFrame
                )
            }
        // If the extra is missing, the id passed is -1.
        CancelTowRequestPresenter(
            cancelTowRequestFragment,
            sendCancelTowRequest(),
            loadCancellationTypes(),
            intent.getLongExtra(EXTRA_TOW_REQUEST_ID, -1L),
            errorMessageFactory()
        )
    }
}
