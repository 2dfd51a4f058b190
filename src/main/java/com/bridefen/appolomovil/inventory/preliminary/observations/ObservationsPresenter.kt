/*
 * Keeps the three observation texts for the inventory request held in the shared
 * InventoryPreliminaryViewModel, and closes that request when the user finishes. Text arrives from
 * the view into local strings. unsubscribe writes those strings into the request and stores it
 * back in the model, and subscribe passes the saved texts back to the view. onFinishClicked copies
 * the texts into the request, shows a progress dialog and runs CloseInventoryRequest.
 * InventoryObserver then turns the result into either an error dialog or the add-vehicle step.
 */
package com.bridefen.appolomovil.inventory.preliminary.observations

import android.util.Log
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.inventory.domain.usecase.CloseInventoryRequest
import com.bridefen.appolomovil.inventory.preliminary.InventoryPreliminaryViewModel
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.extensions.ifNotEmpty
import io.reactivex.observers.DisposableSingleObserver

class ObservationsPresenter(private val mView: ObservationsContract.View,
                            private val mInventoryPreliminaryViewModel: InventoryPreliminaryViewModel,
                            private val mCloseInventoryRequest: CloseInventoryRequest,
                            private val mErrorMessageFactory: ErrorMessageFactory) : ObservationsContract.Presenter {
    
    /**
     * Read once at construction. This same object is later written back into the model by
     * subscribe and unsubscribe.
     */
    private var mInventoryRequest: InventoryRequest = mInventoryPreliminaryViewModel.inventoryRequest
    private var mInventoryAdditionalElements: String = ""
    private var mTowOperatorObservations: String = ""
    private var mOwnerOrDriverObservations: String = ""
    
    init {
        mView.setPresenter(this)
        // When the model's initialized flag is false, all three texts start empty.
        if (mInventoryPreliminaryViewModel.initialized) {
            mInventoryAdditionalElements = mInventoryRequest.additionalInventoryParts
            mTowOperatorObservations = mInventoryRequest.towOperatorObservations
            mOwnerOrDriverObservations = mInventoryRequest.userObservations
        }
    }
    
    /**
     * Called from the fragment's onResume. The show calls rewrite the fields, and the fields'
     * watchers then report the same text back to this presenter.
     */
    override fun subscribe() {
        mInventoryRequest.towOperatorObservations = mTowOperatorObservations
        mInventoryRequest.userObservations = mOwnerOrDriverObservations
        mInventoryPreliminaryViewModel.inventoryRequest = mInventoryRequest
        mInventoryAdditionalElements.ifNotEmpty { mView.showAdditionalElements(it) }
        mTowOperatorObservations.ifNotEmpty { mView.showTowOperatorObservations(it) }
        mOwnerOrDriverObservations.ifNotEmpty { mView.showOwnerOrDriverObservations(it) }
    }
    
    /**
     * Called from onPause, so leaving the screen, for example to go to the pictures step, keeps
     * the typed texts in the shared request.
     */
    override fun unsubscribe() {
        mInventoryRequest.additionalInventoryParts = mInventoryAdditionalElements
        mInventoryRequest.towOperatorObservations = mTowOperatorObservations
        mInventoryRequest.userObservations = mOwnerOrDriverObservations
        mInventoryPreliminaryViewModel.inventoryRequest = mInventoryRequest
    }
    
    override fun onOwnerOrDriverTextUpdated(text: CharSequence?) {
        // A null text becomes the string "null" through Kotlin's nullable toString.
        mOwnerOrDriverObservations = text.toString()
        Log.d("ObservationsPresenter", "Owner or Driver Observations: $mOwnerOrDriverObservations")
    }
    
    override fun onInventoryItemsTextUpdated(text: CharSequence?) {
        mInventoryAdditionalElements = text.toString()
    }
    
    override fun onTowOperatorTextUpdated(text: CharSequence?) {
        mTowOperatorObservations = text.toString()
    }
    
    override fun onBackClicked() {
        mView.showPicturesUI()
    }
    
    override fun onFinishClicked() {
        Log.d("ObservationsPresenter", "Before finishing - Owner or Driver Observations: " +
                mOwnerOrDriverObservations)
        // Copies all three texts first, because onPause has not run yet and the request may still
        // hold older values.
        mInventoryRequest.additionalInventoryParts = mInventoryAdditionalElements
        mInventoryRequest.towOperatorObservations = mTowOperatorObservations
        mInventoryRequest.userObservations = mOwnerOrDriverObservations
        // The dialog must be shown before execute, because the observer hides it whether the call
        // succeeds or fails.
        mView.showUploadingFilesMessage()
        mCloseInventoryRequest.execute(InventoryObserver(),
            CloseInventoryRequest.CloseInventoryData(mInventoryRequest))
    }
    
    /**
     * An inner class, so the callbacks can reach mView and mErrorMessageFactory. Each outcome
     * dismisses the upload dialog first, then shows either the mapped error message or the
     * add-vehicle step with the returned request.
     */
    private inner class InventoryObserver : DisposableSingleObserver<InventoryRequest>() {
        override fun onError(e: Throwable) {
            mView.hideUploadingFilesMessage()
            mView.showError(mErrorMessageFactory.create(e))
        }
        
        override fun onSuccess(t: InventoryRequest) {
            mView.hideUploadingFilesMessage()
            mView.showAddVehicle(t)
        }
    }
    
}
