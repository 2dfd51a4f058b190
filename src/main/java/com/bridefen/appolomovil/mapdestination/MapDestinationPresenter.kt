/*
 * Holds a fixed destination and pushes it to the view. The constructor registers itself with the
 * view, and each ON_RESUME call to subscribe shows the address and then the marker.
 */
package com.bridefen.appolomovil.mapdestination

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

class MapDestinationPresenter(private val mView: MapDestinationContract.View,
                              private val mLatitude: Double,
                              private val mLongitude: Double,
                              private val mAddress: String) : MapDestinationContract.Presenter {

    init {
        mView.setPresenter(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        mView.showAddress(mAddress)
        mView.showDestinationMarker(mLatitude, mLongitude)
    }

    /**
     * Nothing to release, since subscribe starts no ongoing work.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {

    }
}
