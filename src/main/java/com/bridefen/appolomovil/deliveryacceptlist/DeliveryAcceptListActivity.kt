/*
 * Hosts the list of tow requests awaiting delivery acceptance. On creation it reuses or adds the
 * list fragment in contentFrame, wires a new presenter to it with the request-loading, header-text
 * and error-message collaborators, and may show a success dialog. The presenter registers itself
 * with the fragment in its own constructor, so the instance is not stored here.
 */
package com.bridefen.appolomovil.deliveryacceptlist

import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.deliveryacceptlist.domain.GetTowRequestsToReceive
import com.bridefen.appolomovil.deliveryfullparkinglist.DeliveryListActivity
import com.bridefen.appolomovil.deliveryfullparkinglist.domain.InitialMessage
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.extensions.addFragment
import com.bridefen.appolomovil.utils.extensions.findFragment

class DeliveryAcceptListActivity : AppCompatActivity() {

    companion object {
        val EXTRA_MESSAGE = "com.bridefen.appolomovil.deliveryreportlist." +
                "DeliveryListActivity.EXTRA_MESSAGE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.delivery_accept_list_activity)

        // After recreation the fragment manager already holds the fragment, so it is reused
        // instead of adding a duplicate; a new presenter is still built each time.
        val deliveryAcceptListFragment = findFragment<DeliveryAcceptListFragment>(R.id.contentFrame)
                ?: addFragment(DeliveryAcceptListFragment.newInstance(),
                        R.id.contentFrame) as DeliveryAcceptListFragment

        DeliveryAcceptListPresenter(deliveryAcceptListFragment as DeliveryAcceptListContract.View,
                GetTowRequestsToReceive.getTowRequestsToReceive(this),
                BuildHeaderText.buildHeaderText(this),
                ErrorMessageFactory.errorMessageFactory(this))

        val mensajeInicial =
                intent.getSerializableExtra(DeliveryListActivity.EXTRA_MESSAGE) as InitialMessage?
        if (savedInstanceState == null && mensajeInicial == InitialMessage.VEHICLE_DELIVERED) this.showVehicleDeliveredSuccessfulMessage()
    }

    private fun showVehicleDeliveredSuccessfulMessage() {
        val message = "Vehículo entregado exitósamente"

        AlertDialog.Builder(this)
            .setTitle("Entrega Exitosa")
            .setMessage(message)
            .setPositiveButton("Aceptar") { _, _ ->

            }
            .show()
    }

}
