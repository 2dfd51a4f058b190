/*
 * Drives the operations screen from two RxJava single use cases. On each resume it starts fetching
 * the current operation and shows the loading state. OperationObserver stores the operation's id
 * and shows its details, shows the no-operation panel for TowNotInOperationException, and shows an
 * error dialog for anything else. Finishing goes through the view's confirmation dialog and then
 * FinishCurrentOperation with the stored id.
 */
package com.bridefen.appolomovil.operations

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.data.Operation
import com.bridefen.appolomovil.operations.domain.usecase.GetMyCurrentOperation
import com.bridefen.appolomovil.towrequest.domain.usecase.FinishCurrentOperation
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.exception.TowNotInOperationException
import io.reactivex.observers.DisposableSingleObserver

internal class OperationsPresenter(private val mView: OperationsContract.View,
                          private val mGetMyCurrentOperation: GetMyCurrentOperation,
                          private val mFinishOperationProcess: FinishCurrentOperation,
                          private val mErrorMessageFactory: ErrorMessageFactory) : OperationsContract.Presenter {

    /**
     * Set only by a successful fetch; onConfirmFinishProcessClicked needs it to be non-null.
     */
    private var mOperationId: Int? = null

    init {
        mView.setPresenter(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        // Runs again on every resume, so returning to the screen refetches the operation.
        mGetMyCurrentOperation.execute(OperationObserver())
        mView.showVerificationMessage()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        // Only the fetch is cancelled on pause; a finish request keeps running until onDestroy.
        mGetMyCurrentOperation.unsubscribe()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // A finish request still running when the view goes away is cancelled here.
        mFinishOperationProcess.unsubscribe()
    }

    override fun onFinishProcessClicked() {
        mView.showConfirmationMessage()
    }

    override fun onConfirmFinishProcessClicked() {
        // mOperationId!! throws when no fetch has succeeded yet, since the id is set only in
        // OperationObserver.onSuccess.
        mFinishOperationProcess
                .execute(FinishOperationObserver(),
                        FinishCurrentOperation.OperationIdData(mOperationId!!))
    }

    private inner class OperationObserver : DisposableSingleObserver<Operation>() {

        override fun onSuccess(operation: Operation) {
            mView.hideVerificationMessage()
            mOperationId = operation.id
            mView.showOperationInfo(operation)
        }

        override fun onError(e: Throwable) {
            mView.hideVerificationMessage()
            if (e is TowNotInOperationException) {
                mView.showNotInOperationMessage()
            } else {
                mView.showErrorMessage(mErrorMessageFactory.create(e))
            }
        }
    }

    private inner class FinishOperationObserver : DisposableSingleObserver<Operation>() {

        /**
         * The returned operation is not used; only the completion dialog is shown.
         */
        override fun onSuccess(t: Operation) {
            mView.showOperationFinishedMessage()
        }

        override fun onError(e: Throwable) {
            // Errors go through the same factory and dialog as fetch errors, so a failed finish
            // also ends the activity.
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }
}
