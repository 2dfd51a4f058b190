package com.bridefen.appolomovil.deliveryaccept

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.source.TowRequestDataSource
import com.bridefen.appolomovil.data.source.TowRequestRepository
import com.bridefen.appolomovil.deliveryaccept.domain.usecase.DeliverVehicle
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.ActivityUtils
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

/**
 * Actividad utilizada para mostrar el detalle de un reporte de entrega
 */
class DeliveryAcceptActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delivery_report_detail)

        // After recreation the FragmentManager restores the fragment, so a new one is added only
        // when none is found; otherwise two would be stacked in contentFrameDetail.
        val deliveryFragmentDetail = supportFragmentManager.findFragmentById(R.id.contentFrameDetail) as DeliveryAcceptFragment? ?: DeliveryAcceptFragment.newInstance().apply {
            ActivityUtils.addFragmentToActivity(supportFragmentManager, this, R.id.contentFrameDetail)
        }

        val sendDelivery = DeliverVehicle(
                SchedulerProvider.schedulerProvider(),
                TowRequestRepository.towRequestRepository(this) as TowRequestDataSource
        )

        // creación de presentador
        intent.getStringExtra(EXTRA_IMMOBILIZATION_PLATE)?.also {
            // The presenter is created only when the plate extra is present. The parking, date,
            // reason and vehicle type extras are required and throw if missing. The tow request id
            // falls back to -1 when absent.
            DeliveryAcceptPresenter(
                    deliveryFragmentDetail,
                    intent.getLongExtra(EXTRA_TOW_REQUEST_ID, -1),
                    it,
                    intent.getStringExtra(EXTRA_PARKING)!!,
                    intent.getStringExtra(EXTRA_DATE)!!,
                    intent.getStringExtra(EXTRA_REASON)!!,
                    intent.getStringExtra(VEHICLE_TYPE)!!,
                    sendDelivery,
                    ErrorMessageFactory.errorMessageFactory(this),
                    BuildHeaderText.buildHeaderText(this)
            )
        }
    }

    /**
     * Callers must use these constants. Matching depends on the exact key text, including its
     * deliveryreportdetail prefix, not on this class's package.
     */
    companion object Extras {

        /**
         * Variable para guardar el id del reporte de entrega que será mostrado en la actividad, es utilizado para enviar esta actividad mediante un intent
         */
        val EXTRA_TOW_REQUEST_ID =
                "com.bridefen.appolomovil.deliveryreportdetail.DeliveryAcceptActivity.EXTRA_INVENTORY_REQUEST_ID"

        /**
         * Variable para guardar la placa de inmovilización del reporte de entrega que será mostrado en la actividad, es utilizado para enviar esta actividad mediante un intent
         */
        val EXTRA_IMMOBILIZATION_PLATE =
                "com.bridefen.appolomovil.deliveryreportdetail.DeliveryAcceptActivity.EXTRA_IMMOBILIZATION_PLATE"

        /**
         * Variable para guardar el código alfanumérico del patio donde se encuentra ubicado el vehículo del reporte de entrega que será mostrado en la actividad, es utilizado para enviar esta actividad mediante un intent
         */
        val EXTRA_PARKING =
                "com.bridefen.appolomovil.deliveryreportdetail.DeliveryAcceptActivity.EXTRA_PARKING"

        /**
         * Variable para guardar el motivo del traslado del reporte de entrega que será mostrado en la actividad, es utilizado para enviar esta actividad mediante un intent
         */
        val EXTRA_REASON =
                "com.bridefen.appolomovil.deliveryreportdetail.DeliveryAcceptActivity.EXTRA_REASON"

        /**
         * Variable para guardar el día de entrada del reporte de entrega que será mostrado en la actividad, es utilizado para enviar esta actividad mediante un intent
         */
        val EXTRA_DATE =
                "com.bridefen.appolomovil.deliveryreportdetail.DeliveryAcceptActivity.EXTRA_DATE"

        /**
         * Variable para guardar el tipo de vehículo para indicar que es una bicicleta o una motocicleta, es utilizado para enviar esta actividad mediante un intent
         */
        val VEHICLE_TYPE =
                "com.bridefen.appolomovil.deliveryreportdetail.DeliveryAcceptActivity.VEHICLE_TYPE"
    }
}
