/*
 * Hosts the tow request screen. It shows the fragment in contentFrame, reusing an existing one
 * after recreation instead of adding a second. It then reads the GPS and manual location extras
 * from the launching intent. Finally it builds a TowRequestPresenter wired to that fragment, the
 * request and lookup use cases and the error factory. A presenter is created on each onCreate, and
 * no reference to it is kept here.
 */
package com.bridefen.appolomovil.towrequest

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.source.TowRequestRepository
import com.bridefen.appolomovil.towrequest.domain.usecase.GetImmobilizationReasonTypes
import com.bridefen.appolomovil.towrequest.domain.usecase.GetSubpoena
import com.bridefen.appolomovil.towrequest.domain.usecase.GetVehicleTypes
import com.bridefen.appolomovil.towrequest.domain.usecase.RequestTow
import com.bridefen.appolomovil.towrequest.domain.usecase.VerifyIfFieldsAreRequired
import com.bridefen.appolomovil.utils.ActivityUtils
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

/** Activity that hosts the tow request screen.  */
class TowRequestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tow_request_act)
        // After a configuration change the fragment manager already holds the fragment, so only
        // the first creation adds one.
        var towRequestFragment: TowRequestFragment? =
            supportFragmentManager.findFragmentById(R.id.contentFrame) as TowRequestFragment?
        if (towRequestFragment == null) {
            towRequestFragment = TowRequestFragment.newInstance()
            ActivityUtils.addFragmentToActivity(supportFragmentManager, towRequestFragment, R.id.contentFrame)
        }

        // Missing extras fall back to defaults: the GPS address becomes "GPS_ERROR", each
        // coordinate becomes 0.0 and the manual address stays null. Callers must set these keys to
        // pass a real location.
        val gpsAddress: String = intent.getStringExtra(EXTRA_GPS_ADDRESS) ?: "GPS_ERROR"
        val gpsLat: Double = intent.getDoubleExtra(EXTRA_GPS_LAT, 0.0)
        val gpsLng: Double = intent.getDoubleExtra(EXTRA_GPS_LNG, 0.0)
        val manualAddress: String? = intent.getStringExtra(EXTRA_MANUAL_ADDRESS)
        val manualLat: Double = intent.getDoubleExtra(EXTRA_MANUAL_LAT, 0.0)
        val manualLng: Double = intent.getDoubleExtra(EXTRA_MANUAL_LNG, 0.0)

        // Start the fragment's presenter
        val mTowRequest: RequestTow = RequestTow(
            SchedulerProvider.schedulerProvider(),
            TowRequestRepository.towRequestRepository(this)
        )
        val entro: String = "entro towrequest: $mTowRequest"
        println(entro)
        // The !! cannot fail here, since the branch above assigns a new fragment whenever none was
        // found.
        TowRequestPresenter(
            towRequestFragment!!, mTowRequest,
            GetVehicleTypes.getVehicleTypes(this),
            GetImmobilizationReasonTypes.getImmobilizationReasonTypes(this),
            GetSubpoena.getSubpoena(this),
            VerifyIfFieldsAreRequired.verifyIfFieldsAreRequired(this),
            ErrorMessageFactory.errorMessageFactory(this),
            gpsAddress,
            gpsLat,
            gpsLng,
            manualAddress,
            manualLat,
            manualLng
        )
    }

    companion object {
        /**
         * These are the intent keys read in onCreate, and the launching screen must put its values
         * under these exact names.
         */
        val EXTRA_GPS_ADDRESS = "com.bridefen.appolomovil.towrequest.TowRequestActivity.EXTRA_GPS_ADDRESS"
        val EXTRA_GPS_LAT = "com.bridefen.appolomovil.towrequest.TowRequestActivity.EXTRA_GPS_LAT"
        val EXTRA_GPS_LNG = "com.bridefen.appolomovil.towrequest.TowRequestActivity.EXTRA_GPS_LNG"
        val EXTRA_MANUAL_ADDRESS = "com.bridefen.appolomovil.towrequest.TowRequestActivity.EXTRA_MANUAL_ADDRESS"
        val EXTRA_MANUAL_LAT = "com.bridefen.appolomovil.towrequest.TowRequestActivity.EXTRA_MANUAL_LAT"
        val EXTRA_MANUAL_LNG = "com.bridefen.appolomovil.towrequest.TowRequestActivity.EXTRA_MANUAL_LNG"
    }
}
