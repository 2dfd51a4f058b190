/*
 * Stores the request id and plate from the activity and pushes them to the view when subscribed.
 * Taps on accept are turned into navigation to the home screen.
 */
package com.bridefen.appolomovil.firebase.towrequestunassigned

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

class TowRequestUnassignedPresenter(
    private val mView: TowRequestUnassignedContract.View,
    private val towRequestId: Int,
    private val immobilizationPlate: String?
) : TowRequestUnassignedContract.Presenter {

    init {
        mView.setPresenter(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        // A null plate becomes the default text before it is uppercased, and a real plate such as
        // abc123 is shown as ABC123.
        mView.showTowRequestUnassignedMessage(towRequestId, (immobilizationPlate ?: "No reportado").uppercase())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {

    }

    override fun onAcceptClicked() {
        mView.showHomeUI()
    }
}
