/*
 * Holds the state that the inventory screens of one activity share: the inventory request being
 * edited, the data loaded for editing it, the selected menu tab and the placaBloqueada flag. The
 * inventoryRequest and data properties read their LiveData through !!, and their setters also mark
 * that part as set. initialized is true only after both setters have run.
 */
package com.bridefen.appolomovil.inventory.preliminary

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.inventory.domain.TabType
import com.bridefen.appolomovil.inventory.domain.usecase.GetDataForInventoryRequestEdition

class InventoryPreliminaryViewModel : ViewModel() {
    private var inventoryRequestSet = MutableLiveData<Boolean>()

    private var dataSet = MutableLiveData<Boolean>()

    /**
     * Assigning the LiveData values directly, as init does, leaves both flags unset, so
     * initialized stays false.
     */
    val initialized: Boolean
        get() = inventoryRequestSet.value == true && dataSet.value == true

    val menuLiveData = MutableLiveData<TabType>()

    val inventoryRequestLiveData = MutableLiveData<InventoryRequest>()

    /**
     * init seeds a default InventoryRequest, so this getter works before the setter has been
     * called.
     */
    var inventoryRequest: InventoryRequest
        get() = inventoryRequestLiveData.value!!
        set(value) {
            // The flag is set before the value because LiveData delivers to observers at once, so
            // an observer that checks initialized already sees this part marked.
            inventoryRequestSet.value = true
            inventoryRequestLiveData.value = value
        }

    val dataLiveData = MutableLiveData<GetDataForInventoryRequestEdition.DataForInventoryRequestEdition>()

    /**
     * Nothing seeds dataLiveData, so this getter throws until the setter has run.
     */
    var data: GetDataForInventoryRequestEdition.DataForInventoryRequestEdition
        get() = dataLiveData.value!!
        set(value) {
            dataSet.value = true
            dataLiveData.value = value
        }

    init {
        inventoryRequestLiveData.value = InventoryRequest()
    }

    var placaBloqueada = false

    companion object {
        /**
         * Scoped to the activity, so every caller that uses this extension within the same
         * activity gets the same instance.
         */
        fun AppCompatActivity.inventoryViewModel() = ViewModelProviders.of(this).get(InventoryPreliminaryViewModel::class.java)
    }


}
