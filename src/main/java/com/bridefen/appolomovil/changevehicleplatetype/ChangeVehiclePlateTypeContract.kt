/*
 * Declares the calls between the plate-change view and its presenter: the view shows progress,
 * errors and navigation, and the presenter reacts to the yes and no buttons.
 */
package com.bridefen.appolomovil.changevehicleplatetype

import com.bridefen.appolomovil.BaseContract

class ChangeVehiclePlateTypeContract : BaseContract {

    interface View : BaseContract.View<Presenter> {

        fun showTowRequestDetail()

        fun showReadyState()

        fun showSendingDataMessage()

        fun hideSendingDataMessage()

        fun showErrorMessage(error: String)

        fun showLoadingDataMessage()

        fun hideLoadingDataMessage()

        fun showModifyVehiclePlate(towRequestId: Long, open: String)

        fun showPendingRequestList(open: Boolean)
    }

    interface Presenter : BaseContract.Presenter {

        fun onNoPressed()

        /**
         * The fragment passes its device identifier as imei.
         */
        fun onYesPressed(observation: String, newPlate: String, imei: String)
    }
}
