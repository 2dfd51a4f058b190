/*
 * Holds the values the activity passes in and turns view events into view calls. Each subscribe
 * shows the cancellation details and starts the header-text use case; unsubscribe stops it. Accept
 * routes by the goto flag. Header errors become an error dialog, which closes the screen.
 */
package com.bridefen.appolomovil.firebase.cancelmessage

import com.bridefen.appolomovil.firebase.cancelmessage.domain.usecase.Cancel
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import io.reactivex.observers.DisposableSingleObserver

/**
 * Implementación de FirebaseCancelMessageContract.Presenter
 */
class FirebaseCancelMessagePresenter(
    private val mView: FirebaseCancelMessageContract.View,
    private val mTowRequestId: Long,
    private val mAgent: String,
    private val mGoto: Boolean,
    private val mErrorMessageFactory: ErrorMessageFactory,
    private val mCancel: Cancel,
    private val mBuildHeaderText: BuildHeaderText
) : FirebaseCancelMessageContract.Presenter {

    /**
     * Self-registration means constructing the presenter is enough to wire it to the view.
     */
    init {
        mView.setPresenter(this)
    }

    override fun subscribe() {
        // mostrar información de la cancelación
        mView.showTowRequestInfo(mTowRequestId, mAgent)
        // mostrar el texto en la cabecera.
        mBuildHeaderText.execute(BuildHeaderTextObserver())
    }

    override fun unsubscribe() {
        mBuildHeaderText.unsubscribe()
    }

    /**
     * For example, mGoto true clears the task and opens home, while false just finishes.
     */
    override fun onAcceptClicked() {
        if (mGoto) {
            // abrir el Home
            mView.showHomeUI()
        } else {
            // regresar a la última vista
            mView.showLastView()
        }
    }

    /**
     * It is an inner class so it can reach mView and the error factory; a header failure ends the
     * activity through the error dialog.
     */
    private inner class BuildHeaderTextObserver: DisposableSingleObserver<String>() {

        override fun onError(e: Throwable) {
            // mostrar error
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }

        override fun onSuccess(header: String) {
            mView.showHeaderText(header)
        }
    }

}
