package com.bridefen.appolomovil.towrequestpendingtoaccept

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.home.domain.MessageType

interface TowRequestPendingToAcceptContract {
    interface Presenter : BaseContract.Presenter {
        fun onCheckDestinationClicked()
        fun onAcceptTowRequest()
        fun onRejectTowRequest()
    }
    /**
     * Comments is the only tow request field that may be null.
     */
    interface View : BaseContract.View<Presenter> {
        /**
         * Shows the id, address, vehicle type, requester, comments and immobilization plate of a tow request
         * @param towRequestId
         * @param requester
         * @param address
         * @param vehicleType
         * @param comments
         * @param immobilizationPlate
         */
        fun showTowRequestInfo (towRequestId: Long, address: String, vehicleType: String, requester: String, comments: String?, immobilizationPlate: String)
        /**
         * Number and message type go on to the home screen; goTo picks between opening it and just
         * closing the current screen.
         */
        fun showHomeUI(number: Long, mMessageType: MessageType, goTo: Boolean)
        fun showErrorMessage(error: String)
        fun showMessageAndStay(message: String)
        fun showMapDestinationUI(latitude: Double, longitude: Double, address: String)
        fun hideSendDataMessage()
        fun showSendDataMessage()
        fun showHeaderText(header: String)

    }
}
