/*
 * Declares the contract between the cancel screen and its presenter. The view covers loading
 * state, the sending progress dialog, the list of cancellation types, error and validation
 * dialogs, and navigation. The presenter receives the user's yes or no answer.
 */
package com.bridefen.appolomovil.canceltowrequest

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.CancellationType

interface CancelTowRequestContract {

    interface View : BaseContract.View<Presenter> {

        fun showAssignedTowRequestDetail()

        fun showVerifyDataMessage()

        /**
         * The fragment passes number to the home screen as the request number to show in its
         * message.
         */
        fun showHomeUI(number: Long)

        fun showErrorMessage(error: String)

        fun showSendDataMessage()

        fun hideSendDataMessage()

        fun showLoadingUI()

        fun hideLoadingUI()

        fun showCancellationTypes(types: List<CancellationType>)
    }

    interface Presenter : BaseContract.Presenter {
        /**
         * The fragment may pass the placeholder type with id -1 when no real type was picked.
         */
        fun onYesClicked(observation: String, cancellationType: CancellationType)
        fun onNoClicked()
    }
}
