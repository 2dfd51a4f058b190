/*
 * Hosts the delivery list screen. It reuses or adds the list fragment and connects a presenter to
 * it with the list, error message and header use cases. On first creation it may also show a
 * success dialog, chosen by the InitialMessage extra of the intent that started it.
 */
package com.bridefen.appolomovil.deliveryfullparkinglist

import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.deliveryfullparkinglist.domain.InitialMessage
import com.bridefen.appolomovil.deliveryfullparkinglist.domain.usecase.GetVehicleDeliveryList
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.extensions.addFragment
import com.bridefen.appolomovil.utils.extensions.findFragment

class DeliveryListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delivery_report_list)

        // Looking the fragment up first keeps the one the system restored after recreation, so a
        // second copy is not added to the frame.
        val deliveryReportListFragment = findFragment(R.id.contentFrameList) as DeliveryListFragment? ?: addFragment(
            DeliveryListFragment.newInstance(), R.id.contentFrameList
        ) as DeliveryListFragment

        // The presenter is not stored here; its init block registers it with the fragment, and the
        // fragment holds the reference.
        DeliveryListPresenter(
            deliveryReportListFragment,
            GetVehicleDeliveryList.getVehicleDeliveryList(this),
            ErrorMessageFactory.errorMessageFactory(this),
            BuildHeaderText.buildHeaderText(this)
        )

        // The extra is read only when savedInstanceState is null, so recreation such as rotation
        // does not show the dialog again. A missing extra, or any other value, shows nothing.
        when (if (savedInstanceState == null) intent.getSerializableExtra(EXTRA_MESSAGE) as InitialMessage? else null) {
            InitialMessage.VEHICLE_DELIVERED -> {
                showVehicleDeliveredSuccessfulMessage()
            }
            InitialMessage.CHANGE_PARKING -> {
                showParkingChangedSuccessfulMessage()
            }
            else -> {
            }
        }
    }

    /**
     * Shows a one-button confirmation; pressing the button only closes the dialog.
     */
    private fun showVehicleDeliveredSuccessfulMessage() {
        val message = "Vehículo entregado exitósamente"
        AlertDialog.Builder(this)
            .setTitle("Entrega Exitosa")
            .setMessage(message)
            .setPositiveButton("Aceptar") { _, _ ->
                /*Dummy listener*/
            }.show()
    }

    /**
     * Same one-button dialog as the delivery message, with the wording for a reassigned parking.
     */
    private fun showParkingChangedSuccessfulMessage() {
        val message = "Parqueadero reasignado exitósamente"
        AlertDialog.Builder(this)
            .setTitle("Cambio Exitoso")
            .setMessage(message)
            .setPositiveButton("Aceptar") { _, _ ->
                /*Dummy listener*/
            }.show()
    }

    companion object {
        /**
         * Key under which callers put an InitialMessage into the intent that starts this activity.
         */
        val EXTRA_MESSAGE =
            "com.bridefen.appolomovil.deliveryreportlist.DeliveryListActivity.EXTRA_MESSAGE"
    }
}
