/*
 * Keeps the inventory request and its edition data for a check-in flow in a ViewModel scoped to
 * the activity. Every caller of inventoryCheckViewModel on the same activity therefore shares one
 * instance. Each setter also raises a private flag, so initialized turns true only after both
 * properties have been assigned. Reading inventoryRequest or data before its setter has run casts
 * a null LiveData value and throws.
 */
package com.bridefen.appolomovil.inventory.checkin

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.inventory.domain.TabCheckType
import com.bridefen.appolomovil.inventory.domain.usecase.GetDataForInventoryRequestEdition

class InventoryCheckInViewModel : ViewModel() {

    private var inventoryRequestSet = MutableLiveData<Boolean>()
    private var dataSet = MutableLiveData<Boolean>()

    /**
     * A flag that was never set has a null value and counts as false, so one property assigned on
     * its own still gives false.
     */
    val initialized: Boolean
        get() = (inventoryRequestSet.value ?: false) && (dataSet.value ?: false)

    val menuLiveData = MutableLiveData<TabCheckType>()

    private val inventoryRequestLiveData = MutableLiveData<InventoryRequest>()
    var inventoryRequest: InventoryRequest
        get() = inventoryRequestLiveData.value as InventoryRequest
        set(inventoryRequest) {
            inventoryRequestSet.value = true
            inventoryRequestLiveData.value = inventoryRequest
        }

    val dataLiveData = MutableLiveData<GetDataForInventoryRequestEdition.DataForInventoryRequestEdition>()
    var data: GetDataForInventoryRequestEdition.DataForInventoryRequestEdition
        get() = dataLiveData.value as GetDataForInventoryRequestEdition.DataForInventoryRequestEdition
        set(data) {
            dataSet.value = true
            dataLiveData.value = data
        }

    companion object {
        /**
         * ViewModelProviders.of(this) ties the instance to this activity's ViewModelStore, so
         * repeated calls return the same object and its values live on across configuration
         * changes.
         */
        fun AppCompatActivity.inventoryCheckViewModel(): InventoryCheckInViewModel {
            return ViewModelProviders.of(this).get(InventoryCheckInViewModel::class.java)
        }
    }
}
