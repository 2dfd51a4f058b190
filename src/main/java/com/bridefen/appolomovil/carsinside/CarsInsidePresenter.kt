/*
 * Drives the cars-inside screen. On resume it shows a loading message and starts two use cases:
 * one loads the tow requests and the other builds the header text. On pause it hides the loading
 * message and unsubscribes both. Results come back through inner observers, which push the list,
 * the nothing-found state, the header or error text into the view. The presenter registers itself
 * with the view when it is constructed, so the view holds it before any resume or pause.
 */
package com.bridefen.appolomovil.carsinside

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.carsinside.domain.GetCarsInside
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import io.reactivex.observers.DisposableSingleObserver

class CarsInsidePresenter(
    private val mView: CarsInsideContract.View,
    private val mGetCarsInside: GetCarsInside,
    private val mBuildHeaderText: BuildHeaderText,
    private val mErrorMessageFactory: ErrorMessageFactory
) : CarsInsideContract.Presenter {

    init {
        mView.setPresenter(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        mView.showChargeMessage()
        // Fresh observers are created on every resume because a disposable observer can be
        // subscribed only once.
        mGetCarsInside.execute(GetCarsInsideObserver())
        mBuildHeaderText.execute(BuildHeaderTextObserver())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        // The loading message is hidden here too, in case the screen pauses before the list
        // request answers.
        mView.hideChargeMessage()
        mGetCarsInside.unsubscribe()
        mBuildHeaderText.unsubscribe()

    }

    /**
     * Header failures use the same error-text path as list failures, but they do not touch the
     * loading message.
     */
    private inner class BuildHeaderTextObserver : DisposableSingleObserver<String>() {
        override fun onError(e: Throwable) {
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }

        override fun onSuccess(header: String) {
            mView.showHeaderText(header)
        }
    }


    inner class GetCarsInsideObserver : DisposableSingleObserver<List<TowRequest>>() {
        override fun onSuccess(t: List<TowRequest>) {
            // The loading message is hidden on success and on error, so it never outlives the
            // request.
            mView.hideChargeMessage()
            // Exactly one of the list and the nothing-found view ends up visible.
            if (t.isNotEmpty()) {
                mView.hideNothingFound()
                mView.showListTowRequest(t)
            } else {
                mView.showNothingFound()
                mView.hideTowRequestList()
            }
        }

        /**
         * Errors clear the loading message and show an error message, leaving the list and
         * nothing-found views as they were.
         */
        override fun onError(e: Throwable) {
            mView.hideChargeMessage()
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }




}
