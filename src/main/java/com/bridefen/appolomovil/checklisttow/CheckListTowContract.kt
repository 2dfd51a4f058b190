/*
 * Defines how the tow checklist view and its presenter talk to each other. The view shows items,
 * errors and progress dialogs, and opens the home or login screens. The presenter receives the
 * checklist statuses when save is pressed.
 */
package com.bridefen.appolomovil.checklisttow

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.checklisttow.domain.TowItemStatus

class CheckListTowContract {

    interface View : BaseContract.View<Presenter> {

        fun showTowItems(towItems: List<TowItemStatus>)

        fun showError(message: String)

        fun showDataIncomplete()

        fun showSendDataMessage()

        fun hideSendDataMessage()

        fun openHomeUI()

        fun showLogoutMessage()

        fun showLoginUI()

        fun showErrorMessage(message: String)

        fun hideLogoutMessage()
    }

    interface Presenter : BaseContract.Presenter {
        fun onSaveClicked(towItemStatuses: List<TowItemStatus>)
    }
}
