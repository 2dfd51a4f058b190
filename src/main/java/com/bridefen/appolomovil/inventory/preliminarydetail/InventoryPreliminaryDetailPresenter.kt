/*
 * Keeps the data of one tow request given at construction, sends it to the view on resume and
 * turns taps into navigation calls on the view. On each resume it starts two async use cases: one
 * loads the header text and the other decides whether the cancel button is shown. Their results
 * and errors come back through inner observers. The vehicle type is written to the shared
 * PgApplication.globalVariable at construction. Display and the inventory choice read it back from
 * there, so a write to it by other code changes both. The view must get this presenter in init
 * before any of its listeners call back.
 */
package com.bridefen.appolomovil.inventory.preliminarydetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.bridefen.appolomovil.PgApplication
import com.bridefen.appolomovil.data.CancelAllowedParameter
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.inventory.domain.InventoryType
import com.bridefen.appolomovil.inventory.preliminarydetail.domain.usecase.GetCancelAllowedParameter
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory

import io.reactivex.observers.DisposableSingleObserver

class InventoryPreliminaryDetailPresenter(
    private val mView: InventoryPreliminaryDetailContract.View,
    private val mTowRequestId: Long,
    private val mAddress: String,
    private var mVehicleType: String,
    private val mRequester: String,
    private val mImmobilizationPlate: String?,
    private val mComments: String?,
    private val mLat: Double,
    private val mLon: Double,
    private val mErrorMessageFactory: ErrorMessageFactory,
    private val mBuildHeaderText: BuildHeaderText,
    private val mInventoryRequestId: Int,
    private val mGetCancelAllowedParameter: GetCancelAllowedParameter,
    private val open: String,
    private val mVehicleClassTypeId: Long
) : InventoryPreliminaryDetailContract.Presenter {

    /**
     * These names send onInventoryClicked to the motorcycle inventory form.
     */
    private val mMotorcycleTypes: List<String> = listOf(
        "MOTOCICLETA",
        "MOTOCARRO",
        "MOTOTRICICLO",
        "CUATRIMOTO"
    )

    private var mInventoryRequestsxx = arrayOfNulls<Int>(5)

    init {

        // From here on, subscribe and onInventoryClicked read the global instead of mVehicleType.
        PgApplication.globalVariable = mVehicleType

        // The fragment's listeners call mPresenter, so the view has to be given this presenter
        // before it takes any taps.
        mView.setPresenter(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        // A null or empty plate becomes "No reportado", so the !! below cannot fail. Missing
        // comments become "Ninguno".
        var immobilizationPlate = mImmobilizationPlate
        if (mImmobilizationPlate.isNullOrEmpty()) immobilizationPlate = "No reportado"

        var comment = mComments
        if (mComments.isNullOrEmpty()) comment = "Ninguno"

        mView.showTowRequestInfo(
            mTowRequestId,
            mAddress,
            PgApplication.globalVariable,
            mRequester,
            immobilizationPlate!!,
            comment
        )
        // Both requests run again on every resume and answer later through the observers below.
        // unsubscribe stops them on pause.
        mBuildHeaderText.execute(BuildHeaderTextObserver())
        mGetCancelAllowedParameter.execute(GetCancelAllowedParameterObserver())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mBuildHeaderText.unsubscribe()
        mGetCancelAllowedParameter.unsubscribe()
    }

    override fun onInventoryClicked() {

        // Exact, case-sensitive match against PgApplication.globalVariable. Any other value,
        // including lowercase spellings, opens the vehicle inventory.
        val vehicleType = if (mMotorcycleTypes.contains(PgApplication.globalVariable))
            InventoryType.MOTORCYCLE_INVENTORY else InventoryType.VEHICLE_INVENTORY

        mView.showInventory(vehicleType, mInventoryRequestId)
    }

    override fun onMapDestinationClicked() {
        mView.showMapDestination(mLat, mLon, mAddress)
    }

    override fun onCancelButtonTowRequestClicked() {
        mView.showCancelTowRequestUI(mTowRequestId)
    }

    override fun onModifyButtonTowRequestClicked() {
        // open is passed through unchanged to both modify screens.
        mView.showModifyVehicleClassType(mTowRequestId, open, mVehicleClassTypeId)
    }

    override fun onModifyVehiclePlateClicked() {
        mView.showModifyVehiclePlate(mTowRequestId, open)
    }

    private inner class BuildHeaderTextObserver : DisposableSingleObserver<String>() {
        override fun onSuccess(header: String) {
            mView.showHeaderText(header)
        }

        override fun onError(e: Throwable) {
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }

    private inner class GetCancelAllowedParameterObserver : DisposableSingleObserver<CancelAllowedParameter>() {
        override fun onSuccess(p: CancelAllowedParameter) {
            // Only ENABLED shows the button. Every other value hides it.
            if (p === CancelAllowedParameter.ENABLED) {
                mView.showCancelButtonTowRequest()
            } else {
                mView.hideCancelButtonTowRequest()
            }
        }

        override fun onError(e: Throwable) {
            // The failure is turned into a readable message by the factory and shown in the view's
            // warning dialog.
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }

    private inner class GetInventoryRequestObserver : DisposableSingleObserver<List<InventoryRequest>>() {
        override fun onSuccess(inventoryRequests: List<InventoryRequest>) {

        }

        override fun onError(e: Throwable) {
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }
}
