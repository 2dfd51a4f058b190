/*
 * Defines the two sides of the search-by-date screen: the presenter reacts to button presses, and
 * the view shows dialogs, header text and results.
 */
package com.bridefen.appolomovil.towrequestansweredlist.searchtowrequestbydate

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.TowRequest
import java.util.Date

class SearchTowRequestByDateContract {
    interface Presenter : BaseContract.Presenter {

        /**
         * The date is nullable because the view forwards whatever was picked, and the presenter
         * decides what a missing date means.
         */
        fun onSearchButtonPressed(date: Date?)
        fun onCalendarButtonPressed()

    }

    interface View : BaseContract.View<SearchTowRequestByDateContract.Presenter> {

        fun showHomeUI(requestNumber: Long?)
        fun showErrorMessage(error: String)
        fun showEmptyData()
        fun showCalendar()
        fun showSendDataMessage()
        fun hideSendDataMessage()
        fun towRequestList(l: List<TowRequest>)
        fun showHeaderText(header: String)

    }
}
