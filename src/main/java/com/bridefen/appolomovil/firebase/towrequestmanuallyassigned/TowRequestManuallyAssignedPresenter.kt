/*
 * Holds one tow request's fixed data, given at construction, and drives the view through the
 * contract. The init block registers this presenter with the view, so the fragment's button
 * handlers can reach it. On each resume it pushes the request info and starts the header-text use
 * case. On pause it unsubscribes that use case. Clicks become navigation calls on the view.
 */
package com.bridefen.appolomovil.firebase.towrequestmanuallyassigned

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import io.reactivex.observers.DisposableSingleObserver

class TowRequestManuallyAssignedPresenter (
    private val mView: TowRequestManuallyAssignedContract.View,
    private val mTowRequestId: Long,
    private val mAddress: String,
    private val mVehicleType: String,
    private val mRequester: String,
    private val mComments: String?,
    private val mLatitude: Double,
    private val mLongitude: Double,
    private val mImmobilizationPlate: String,
    private val mErrorMessageFactory: ErrorMessageFactory,
    private val mGoto: Boolean,
    private val mBuildHeaderText: BuildHeaderText
) : TowRequestManuallyAssignedContract.Presenter {

    init {
        mView.setPresenter(this)
    }

    /**
     * Runs on every resume, so the info is redrawn and the header is requested again each time the
     * screen returns.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        mView.showTowRequestInfo(mTowRequestId, mAddress, mVehicleType, mRequester, mComments, mImmobilizationPlate)
        mBuildHeaderText.execute(BuildHeaderTextObserver())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        // Pairs with the execute in subscribe, cancelling the header request while the screen is
        // paused.
        mBuildHeaderText.unsubscribe()
    }

    override fun onCheckDestinationClicked() {
        mView.showMapDestinationUI(mLatitude, mLongitude, mAddress)
    }

    override fun onAcceptClicked() {
        // Accepting only closes the screen; nothing else is done here.
        mView.closeUI()
    }

    private inner class BuildHeaderTextObserver : DisposableSingleObserver<String>() {

        /**
         * The factory turns the throwable into text, and the view shows it in a dialog that
         * finishes the activity.
         */
        override fun onError(e: Throwable) {
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }

        override fun onSuccess(header: String) {
            mView.showHeaderText(header)
        }
    }
}
