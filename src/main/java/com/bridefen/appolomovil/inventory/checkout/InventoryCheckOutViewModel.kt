/*
 * Holds the state shared by the check-out step presenters of one activity: the inventory request,
 * the data for editing it, and the current menu tab. Two flags record whether each value was set,
 * even to null. initialized is true only after both setters have run.
 */
package com.bridefen.appolomovil.inventory.checkout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.inventory.domain.TabCheckType
import com.bridefen.appolomovil.inventory.domain.usecase.GetDataForInventoryRequestEdition.DataForInventoryRequestEdition

class InventoryCheckOutViewModel : ViewModel() {
    private var inventoryRequestSet = MutableLiveData<Boolean>()
    private var dataSet = MutableLiveData<Boolean>()
    val menuLiveData = MutableLiveData<TabCheckType>()
    private val inventoryRequestLiveData = MutableLiveData<InventoryRequest>()
    val dataLiveData = MutableLiveData<DataForInventoryRequestEdition>()

    val initialized: Boolean
        get() = inventoryRequestSet.value == true && dataSet.value == true

    fun setInventoryRequest(inventoryRequest: InventoryRequest?) {
        inventoryRequestSet.value = true
        inventoryRequestLiveData.value = inventoryRequest
    }

    /**
     * The cast throws when no request was set or the set value is null, so call it only after a
     * non-null request was stored.
     */
    fun getInventoryRequest(): InventoryRequest = inventoryRequestLiveData.value as InventoryRequest

    fun setData(data: DataForInventoryRequestEdition?) {
        dataSet.value = true
        dataLiveData.value = data
    }

    /**
     * Like getInventoryRequest, the cast throws unless non-null data was set.
     */
    fun getData(): DataForInventoryRequestEdition = dataLiveData.value as DataForInventoryRequestEdition

    companion object {
        /**
         * Returns the instance scoped to the given activity, so every call from one activity gets
         * the same view model.
         */
        fun AppCompatActivity.inventoryCheckOutViewModel() =
                ViewModelProviders.of(this).get(InventoryCheckOutViewModel::class.java)

    }
}
