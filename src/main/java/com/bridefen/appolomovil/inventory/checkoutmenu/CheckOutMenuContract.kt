/*
 * Defines the two sides of the check-out menu. The presenter answers search and list clicks, and
 * the view shows buttons filtered by job title, header text, navigation and errors.
 */
package com.bridefen.appolomovil.inventory.checkoutmenu

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.JobTitle

interface CheckOutMenuContract {

    interface View : BaseContract.View<CheckOutMenuContract.Presenter> {

        fun showMenuButtons(jobTitle: JobTitle?)

        fun showSearchView()

        fun showListView()

        fun showHeaderText(header: String)

        fun showErrorMessage(message: String)

    }

    interface Presenter : BaseContract.Presenter {

        fun onSearchClicked()

        fun onListClicked()

    }
}
