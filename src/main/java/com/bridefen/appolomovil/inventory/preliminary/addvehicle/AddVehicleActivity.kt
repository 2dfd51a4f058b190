/*
 * Hosts AddVehicleFragment and wires it to an AddVehiclePresenter built from the InventoryRequest
 * carried in the launching intent. When the fragment reports Accept, this activity opens the
 * vehicle class selection dialog and builds that dialog's presenter. The dialog's presenter gets
 * the fragment's vehicle class list, the same request and a tow-request use case. Both paths need
 * EXTRA_INVENTORY_REQUEST in the intent.
 */
package com.bridefen.appolomovil.inventory.preliminary.addvehicle

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.data.VehicleClassType
import com.bridefen.appolomovil.data.source.TowRequestDataSource
import com.bridefen.appolomovil.data.source.TowRequestRepository
import com.bridefen.appolomovil.inventory.domain.usecase.SearchAgent
import com.bridefen.appolomovil.inventory.preliminary.addvehicle.domain.usecase.CreateAndSendNewTowRequest
import com.bridefen.appolomovil.inventory.preliminary.vehicleclasslisttoselect.VehicleClassListToSelectContract
import com.bridefen.appolomovil.inventory.preliminary.vehicleclasslisttoselect.VehicleClassListToSelectDialogFragment
import com.bridefen.appolomovil.inventory.preliminary.vehicleclasslisttoselect.VehicleClassListToSelectPresenter
import com.bridefen.appolomovil.towrequest.domain.usecase.GetVehicleTypes
import com.bridefen.appolomovil.utils.ActivityUtils
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

class AddVehicleActivity: AppCompatActivity(), AddVehicleFragment.AddVehicleFragmentListener {

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_vehicle)
        // After recreation the fragment manager already holds the fragment, so it is reused and
        // only added when missing.
        var fragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as AddVehicleFragment?
        if (fragment == null) {
            fragment = AddVehicleFragment.newInstance()
            ActivityUtils.addFragmentToActivity(
                supportFragmentManager, fragment, R.id.contentFrame
            )
        }
        // The cast throws if the extra is missing, because the type is non-null.
        val ir = this.intent.getSerializableExtra(
            EXTRA_INVENTORY_REQUEST
        ) as InventoryRequest
        val createAndSendTowRequest = CreateAndSendNewTowRequest(
            SchedulerProvider.schedulerProvider(),
            TowRequestRepository.towRequestRepository(this) as TowRequestDataSource)

        val getVehicleTypes = GetVehicleTypes.getVehicleTypes(this)

        // Built on every onCreate, recreation included, so a reused fragment is paired with a
        // fresh presenter. Nothing here keeps a reference to it.
        AddVehiclePresenter(
            fragment as AddVehicleContract.View,
            ir,
            getVehicleTypes,
            ErrorMessageFactory.errorMessageFactory(this))
    }

    override fun onAcceptClicked(vehicleClassTypes: MutableList<VehicleClassType>) {
        var dialog =
            supportFragmentManager.findFragmentByTag(VehicleClassListToSelectDialogFragment.TAG)
        // Removing a dialog left under the same tag keeps repeated Accept clicks from stacking
        // dialogs.
        if (dialog != null) {
            supportFragmentManager.beginTransaction().remove(dialog).commit()
        }
        dialog = VehicleClassListToSelectDialogFragment.newInstance()
        dialog.show(
            supportFragmentManager, VehicleClassListToSelectDialogFragment.TAG)

        // The dialog's presenter receives this use case and uses it to create and send the new tow
        // request.
        val createAndSendTowRequest =
            CreateAndSendNewTowRequest(SchedulerProvider.schedulerProvider(),
                TowRequestRepository.towRequestRepository(this)
                        as TowRequestDataSource)

        // Read from the intent again, so the same missing-extra rule applies.
        val ir = this.intent.getSerializableExtra(EXTRA_INVENTORY_REQUEST) as InventoryRequest

        // vehicleClassTypes is the list object the fragment passed in, not a copy made here.
        val mPresenter = VehicleClassListToSelectPresenter(
            dialog as VehicleClassListToSelectContract.View,
            createAndSendTowRequest,
            SearchAgent.searchAgent(this),
            ir,
            ErrorMessageFactory.errorMessageFactory(this),
            vehicleClassTypes)
    }

    companion object {
        /**
         * Key under which callers must put a Serializable InventoryRequest before starting this
         * activity.
         */
        val EXTRA_INVENTORY_REQUEST = "com.bridefen.appolomovil.inventory.preliminary.addvehicle" +
                ".AddVehicleActivity.EXTRA_INVENTORY_REQUEST"
    }

}
