/*
 * Defines the operations screen. The view switches between loading, operation details and a
 * not-in-operation panel and raises dialogs, while the presenter reacts to the finish button and
 * its confirmation.
 */
package com.bridefen.appolomovil.operations

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.Operation

interface OperationsContract {

    interface View : BaseContract.View<Presenter> {

        fun showVerificationMessage()

        fun hideVerificationMessage()

        fun showOperationInfo(operation: Operation)

        fun showNotInOperationMessage()

        fun showErrorMessage(error: String)

        fun showConfirmationMessage()

        fun showOperationFinishedMessage()
    }

    interface Presenter : BaseContract.Presenter {

        fun onFinishProcessClicked()

        fun onConfirmFinishProcessClicked()
    }
}
