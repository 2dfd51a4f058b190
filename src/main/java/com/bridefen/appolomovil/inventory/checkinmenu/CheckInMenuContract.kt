/*
 * Defines the calls the check-in menu fragment and presenter make to each other.
 */
package com.bridefen.appolomovil.inventory.checkinmenu

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.JobTitle

interface CheckInMenuContract {
    interface View : BaseContract.View<Presenter> {
        fun showErrorMessage(message: String)
        fun showHeaderText(header: String)
        fun showListView()
        fun showSearchView()
        /**
         * A null job title is allowed; the adapter then shows no buttons.
         */
        fun showMenuButtons(jobTitle: JobTitle?)
    }

    interface Presenter : BaseContract.Presenter {
        fun onListClicked()
        fun onSearchClicked()
    }
}
