/*
 * Pairs the answered-list presenter with its view: the presenter pushes data, and the view exposes
 * ways to show rows, a header and errors, and to leave the screen.
 */
package com.bridefen.appolomovil.towrequestansweredlist

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.TowRequest

class TowRequestAnsweredListContract {

        interface Presenter: BaseContract.Presenter{

            fun chargeDataList()

        }


        interface View: BaseContract.View<Presenter>{

            fun showSearchByDateUI()

            fun showErrorMessage(error: String)

            fun showData(list: List<TowRequest> )

            fun showHeaderText(header: String)

        }

    }
