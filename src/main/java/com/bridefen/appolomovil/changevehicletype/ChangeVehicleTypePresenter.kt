/*
 * Drives the change-vehicle-type screen: it loads the type list when resumed, answers the view's
 * button and spinner events, and sends the chosen type to the server. Both use cases report back
 * through inner single-observers that call view methods, so each screen change after a request
 * happens in onSuccess or onError. The tow request id and current type id given at construction
 * decide what is sent and which type is listed first.
 */
package com.bridefen.appolomovil.changevehicletype

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.bridefen.appolomovil.PgApplication
import com.bridefen.appolomovil.changevehicletype.domain.DataSending
import com.bridefen.appolomovil.changevehicletype.domain.usecase.GetVehicleTypes
import com.bridefen.appolomovil.changevehicletype.domain.usecase.ModifyVehicleType
import com.bridefen.appolomovil.data.VehicleClassType
import com.bridefen.appolomovil.utils.Irrelevant
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory

import io.reactivex.observers.DisposableSingleObserver

class ChangeVehicleTypePresenter(
    val mView: ChangeVehicleTypeContract.View,
    private val mTowRequestId: Long,
    private val mOpen: String,
    private val mVehicleTypeId: Long,
    private val mGetVehicleTypes: GetVehicleTypes,
    private val mModifyVehicleType: ModifyVehicleType,
    private val mErrorMessageFactory: ErrorMessageFactory
) : ChangeVehicleTypeContract.Presenter {

    init {
        // Runs in construction, so the view has its presenter as soon as this object exists.
        mView.setPresenter(this)
    }

    override fun onNoPressed() {
        mView.showTowRequestDetail()
    }

    override fun onYesPressed(observation: String, vehicleClassType: VehicleClassType, tons: Int, imei: String) {
        // Only an empty string is refused. Whitespace alone passes and is sent.
        if(observation.isNotEmpty()){

            // Bundles the tow request id from construction with the user's inputs. The description
            // is kept in the observer for use after success.
            val dataSending = DataSending(mTowRequestId, observation, vehicleClassType.id!!, tons, imei)

            mModifyVehicleType.execute(DisposableObserverModifyVehicleType(vehicleClassType.description.toString()), dataSending)
        }
        else{
            mView.showErrorMessage("Se deben ingresar las observaciones")
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        mView.showLoadingDataMessage()
        mGetVehicleTypes.execute(DisposableObserverGetVehicleTypes())
    }



    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mGetVehicleTypes.unsubscribe()
    }

    override fun onVehicleTypeChanged(vehicleType: VehicleClassType) {
        // Only the exact string S shows the tons field. Any other value, null included, hides it.
        if(vehicleType.tons == "S"){
            mView.showTonsText()
        }
        else{
            mView.hideTonsText()
        }
    }

    inner class DisposableObserverGetVehicleTypes : DisposableSingleObserver<List<VehicleClassType>>() {
        override fun onSuccess(t: List<VehicleClassType>) {
            mView.hideLoadingDataMessage()
            // Find Current
            var currentIndex = 0
            // The last match wins. With no match, currentIndex stays 0 and the swap below leaves
            // the list as it was. Example: ids [3,7,9] with mVehicleTypeId 9 give currentIndex 2
            // and the list [9,7,3].
            t.forEachIndexed { index, vt -> if (vt.id == mVehicleTypeId) currentIndex = index }
            val list = t.toMutableList()
            if (list.isNotEmpty() && currentIndex in list.indices) {
                val current = list[currentIndex]
                // Move the current vehicle type to position 0
                val first = list[0]
                list[0] = current
                list[currentIndex] = first
            }
            mView.showVehicleTypes(list, mVehicleTypeId)
        }

        override fun onError(e: Throwable) {
            // Restores the form before the alert, so the user is not left on the progress bar.
            mView.hideLoadingDataMessage()
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }

    inner class DisposableObserverModifyVehicleType(private val mDescription: String) : DisposableSingleObserver<Irrelevant>() {
        override fun onSuccess(t: Irrelevant) {
            // Stored only once the server took the change: the detail shows it and opens the
            // inventory by it.
            PgApplication.setGlobalVariable(mDescription)
            mView.showTowRequestDetail()
        }

        override fun onError(e: Throwable) {
            // The error factory turns the throwable into text for the alert. The screen stays
            // open, so the user can press the button again.
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }

}
