/*
 * Lists the calls a cars-inside presenter makes on its view: header text, tow request list,
 * errors, two loading indicators and the nothing-found message. The presenter adds nothing beyond
 * BaseContract.Presenter.
 */
package com.bridefen.appolomovil.carsinside

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.TowRequest

interface CarsInsideContract {
    interface View: BaseContract.View<Presenter> {
        fun showHeaderText(header: String)
        fun showListTowRequest(request: List<TowRequest>)
        fun showErrorMessage(error: String)

        fun showLoadingView()
        fun hideLoadingView()

        fun showChargeMessage()
        fun hideChargeMessage()
        fun showNothingFound()
        fun hideTowRequestList()
        fun hideNothingFound()
    }

    interface Presenter: BaseContract.Presenter
}
