/*
 * Contract between the destination map view, which shows a marker and an address, and its
 * presenter.
 */
package com.bridefen.appolomovil.mapdestination

import com.bridefen.appolomovil.BaseContract

interface MapDestinationContract {
    interface View : BaseContract.View<Presenter> {

        fun showDestinationMarker(latitude: Double, longitude: Double)

        fun showAddress(address: String)
    }

    interface Presenter : BaseContract.Presenter
}
