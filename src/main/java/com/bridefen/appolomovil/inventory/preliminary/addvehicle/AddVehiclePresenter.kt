/*
 * Drives the add-vehicle screen. On resume it shows the tow request's agent, starts loading
 * vehicle class types and shows a loading message. On pause it cancels that load and hides the
 * message. Results come back through an inner observer, which either fills the view's vehicle
 * class list or shows an error built by the error message factory.
 */
package com.bridefen.appolomovil.inventory.preliminary.addvehicle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.data.VehicleClassType
import com.bridefen.appolomovil.towrequest.domain.usecase.GetVehicleTypes
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import io.reactivex.observers.DisposableSingleObserver

class AddVehiclePresenter(
    private val mView: AddVehicleContract.View,
    val mInventoryRequest: InventoryRequest,
    private val mGetVehicleTypes: GetVehicleTypes,
    private val mErrorMessageFactory: ErrorMessageFactory
) : AddVehicleContract.Presenter {


    /**
     * Registration runs during construction, so the view already holds the presenter before any
     * lifecycle callback fires.
     */
    init {
        mView.setPresenter(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        // Requires both towRequest and its agent to be non-null, since the !! operators throw a
        // NullPointerException otherwise; onViewInitialized relies on the same precondition.
        mView.showText(mInventoryRequest.towRequest!!.agent!!)
        mGetVehicleTypes.execute(GetVehicleTypesObserver())
        mView.showFetchingDataMessage()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mGetVehicleTypes.unsubscribe()
        mView.hideFetchingDataMessage()
    }

    override fun onFinishClicked() {
        mView.showDashboard()
    }

    override fun onAcceptClicked() {

    }

    override fun onViewInitialized() {
        mView.showText(mInventoryRequest.towRequest!!.agent!!)
    }

    /**
     * Both outcomes hide the loading message that subscribe showed. Success hands the view a new
     * mutable list built from the result.
     */
    private inner class GetVehicleTypesObserver : DisposableSingleObserver<List<VehicleClassType>>() {

        override fun onSuccess(vehicleClassTypes: List<VehicleClassType>) {
            mView.setVehicleClassList(vehicleClassTypes.toMutableList())
            mView.hideFetchingDataMessage()
        }

        override fun onError(e: Throwable) {
            mView.hideFetchingDataMessage()
            mView.showError(mErrorMessageFactory.create(e) )
        }
    }

}
