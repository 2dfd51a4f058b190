/*
 * Hosts the full-parking report screen: it reuses or adds the report fragment in
 * contentFrameReport, then builds the presenter from the intent extras with the SendFullParking
 * use case and an error message factory.
 */
package com.bridefen.appolomovil.deliveryfullparking

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.deliveryfullparking.domain.usecase.SendFullParking
import com.bridefen.appolomovil.utils.ActivityUtils
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory

class DeliveryFullParkingActivity : AppCompatActivity() {

    companion object Extras {
        val EXTRA_TOW_REQUEST_ID = "com.bridefen.appolomovil.reportfullparking.DeliveryFullParkingActivity.EXTRA_INVENTORY_REQUEST_ID"
        val EXTRA_PARKING = "com.bridefen.appolomovil.reportfullparking.DeliveryFullParkingActivity.EXTRA_PARKING"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_full_parking)
        // After recreation the fragment manager already holds the fragment, so a new one is added
        // only when none is found.
        var fullParkingFragment = supportFragmentManager.findFragmentById(R.id.contentFrameReport) as DeliveryFullParkingFragment?
        if (fullParkingFragment == null) {
            fullParkingFragment = DeliveryFullParkingFragment.newInstance()
            ActivityUtils.addFragmentToActivity(supportFragmentManager, fullParkingFragment!!, R.id.contentFrameReport)
        }
        (intent.getStringExtra(EXTRA_PARKING))?.let{
            DeliveryFullParkingPresenter(fullParkingFragment, intent.getLongExtra(EXTRA_TOW_REQUEST_ID, -1L), it,
                SendFullParking.sendFullParking(this), ErrorMessageFactory.errorMessageFactory(this))
        }

    }

}
