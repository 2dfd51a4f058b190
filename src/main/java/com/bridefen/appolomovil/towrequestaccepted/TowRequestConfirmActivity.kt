/*
 * Hosts the screen that confirms an accepted tow request. It reuses or adds
 * TowRequestConfirmFragment in the content frame and reads the request details from intent extras.
 * It then passes them, with a Confirm use case, the error message factory and the header text
 * builder, into a TowRequestConfirmPresenter. The presenter is built only when an address extra is
 * present.
 */
package com.bridefen.appolomovil.towrequestaccepted

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText.Companion.buildHeaderText
import com.bridefen.appolomovil.towrequestaccepted.domain.usecase.Confirm
import com.bridefen.appolomovil.utils.ActivityUtils
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory.Companion.errorMessageFactory
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider.Companion.schedulerProvider

class TowRequestConfirmActivity : AppCompatActivity() {

    companion object Extras {
        /**
         * The key text ends in EXTRA_INVENTORY_REQUEST_ID, not the constant's name, so senders
         * must use this constant rather than retyping the key.
         */
        val EXTRA_TOW_REQUEST_ID: String = "com.bridefen.appolomovil.towrequestaccepted.TowRequestConfirmActivity.EXTRA_INVENTORY_REQUEST_ID"
        val EXTRA_ADDRESS: String = "com.bridefen.appolomovil.towrequestaccepted.TowRequestConfirmActivity.EXTRA_ADDRESS"
        val EXTRA_VEHICLE_PLATE: String = "com.bridefen.appolomovil.towrequestaccepted.TowRequestConfirmActivity.VEHICLE_PLATE"
        val EXTRA_REQUESTER: String = "com.bridefen.appolomovil.towrequestaccepted.TowRequestConfirmActivity.EXTRA_REQUESTER"
        val EXTRA_TOWPLATE: String = "com.bridefen.appolomovil.towrequestaccepted.TowRequestConfirmActivity.EXTRA_TOWPLATE"
        val EXTRA_TOWALIAS: String = "com.bridefen.appolomovil.towrequestaccepted.TowRequestConfirmActivity.EXTRA_TOWALIAS"
        val EXTRA_GOTO: String = "com.bridefen.appolomovil.towrequestaccepted.TowRequestConfirmActivity.EXTRA_GOTO"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tow_request_confirm)

        // After recreation the fragment manager already holds the fragment, so reusing it avoids
        // stacking a second one in the frame.
        var fragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as TowRequestConfirmFragment?
        if (fragment == null) {
            fragment = TowRequestConfirmFragment.newInstance()
            ActivityUtils.addFragmentToActivity(supportFragmentManager, fragment, R.id.contentFrame)
        }

        // A new Confirm use case is created on every onCreate, including recreations.
        val mTowRequestConfirmUseCase = Confirm(schedulerProvider())
        val address: String? = intent.getStringExtra(EXTRA_ADDRESS)

        // Without an address, no presenter is built and the fragment stays unwired. With an
        // address, a missing plate, requester, tow plate or alias extra throws
        // NullPointerException through !!. The id defaults to -1 and goto to false.
        if (address != null) {
            TowRequestConfirmPresenter(fragment,
                                        intent.getLongExtra(EXTRA_TOW_REQUEST_ID, -1L),
                                        address, intent.getStringExtra(EXTRA_VEHICLE_PLATE)!!,
                                        intent.getStringExtra(EXTRA_REQUESTER)!!,
                                        intent.getStringExtra(EXTRA_TOWPLATE)!!,
                                        intent.getStringExtra(EXTRA_TOWALIAS)!!,
                                        intent.getBooleanExtra(EXTRA_GOTO, false),
                                        errorMessageFactory(),
                                        mTowRequestConfirmUseCase, buildHeaderText())
        }
    }

}
