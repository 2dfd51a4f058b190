/*
 * Declares the view and presenter for the observations step, which edits three free-text fields
 * and closes the inventory. The presenter takes raw text changes and back and finish clicks. The
 * view fills the fields, shows upload progress and errors, and moves to the pictures step, the
 * dashboard or adding a vehicle.
 */
package com.bridefen.appolomovil.inventory.preliminary.observations

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.InventoryRequest

interface ObservationsContract {
    
    interface View: BaseContract.View<Presenter> {
        fun showAdditionalElements(additionalElements: String)

        fun showTowOperatorObservations(towOperatorObservations: String)

        fun showOwnerOrDriverObservations(ownerOrDriverObservations: String)

        fun showPicturesUI()

        fun showError(message: String)

        fun showDashboard()
        
        fun showUploadingFilesMessage()

        fun hideUploadingFilesMessage()

        fun showAddVehicle(t: InventoryRequest)
    }
    
    interface Presenter: BaseContract.Presenter {
        fun onOwnerOrDriverTextUpdated(text: CharSequence?)

        fun onInventoryItemsTextUpdated(text: CharSequence?)

        fun onTowOperatorTextUpdated(text: CharSequence?)

        fun onBackClicked()

        fun onFinishClicked()
    }
}
