/*
 * Pairs the view and presenter of the add-vehicle screen. The view reports initialization and
 * button clicks, and the presenter answers with agent text, the vehicle class list, progress,
 * errors and a return to the dashboard.
 */
package com.bridefen.appolomovil.inventory.preliminary.addvehicle

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.User
import com.bridefen.appolomovil.data.VehicleClassType

class AddVehicleContract {
    interface View: BaseContract.View<Presenter> {

        fun showError(message: String)

        fun hideFetchingDataMessage()

        fun showDashboard()

        fun showVehicleClassDialogFragment(vehicleClassTypes: MutableList<VehicleClassType>)

        fun showText(agent: User)

        /**
         * The view needs this before its Accept button can open the class dialog.
         */
        fun setVehicleClassList(vehicleClassTypes: MutableList<VehicleClassType>)

        fun showFetchingDataMessage()
    }

    interface Presenter: BaseContract.Presenter {

        fun onAcceptClicked()

        fun onFinishClicked()

        fun onViewInitialized()
    }
}
