/*
 * Links a view that shows the unassignment notice and can go home with a presenter that handles
 * the accept tap.
 */
package com.bridefen.appolomovil.firebase.towrequestunassigned

import com.bridefen.appolomovil.BaseContract

interface TowRequestUnassignedContract {

    interface View : BaseContract.View<Presenter> {

        fun showHomeUI()

        fun showTowRequestUnassignedMessage(towRequestId: Int, immobilizationPlate: String)
    }


    interface Presenter : BaseContract.Presenter {

        fun onAcceptClicked()
    }
}
