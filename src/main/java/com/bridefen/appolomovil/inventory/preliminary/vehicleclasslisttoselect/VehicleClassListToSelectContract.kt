/*
 * Pairs the vehicle-class selection dialog with its presenter: the presenter loads class types,
 * searches agents and handles Accept, while the view shows lists, progress, errors and the next
 * inventory screen.
 */
package com.bridefen.appolomovil.inventory.preliminary.vehicleclasslisttoselect

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.Agent
import com.bridefen.appolomovil.data.VehicleClassType

interface VehicleClassListToSelectContract {

    interface View : BaseContract.View<Presenter> {
        fun showFetchingDataMessage()
        fun hideFetchingDataMessage()
        fun showErrorMessage(error:String)
        fun showVerifyVehicleTypeMessage()
        fun showAddVehicle()
        fun showVehicleTypes(vehicleClassTypes: List<VehicleClassType>)
        fun showNewInventory(vehicleId: Int)
        fun showLoading()
        fun hideLoading()
        fun selectAgentType(agent: Agent)
        fun showAgentFound(agent: List<Agent>)

    }

    interface Presenter : BaseContract.Presenter{
        fun fillArrayAdapter()
        /**
         * Both selection arguments are nullable, so the presenter must handle a missing class type
         * or agent name.
         */
        fun onAcceptClicked(imei: String, selectedItem: VehicleClassType?, agentName: String?)
        fun onSearchAgent(agentName: String)
    }

}
