/*
 * Runs the general-information step of an inventory check-in screen. On resume it either loads an
 * inventory request with its edition data through OpenInventoryRequest, or restores both from
 * InventoryCheckInViewModel when that model reports it is initialized, and then fills the view
 * with vehicle types, service types, tow request details and any saved selections. Color and brand
 * lookups run as separate searches whose results go straight to the view. On continue, the chosen
 * values are checked against the required-field setting and written into the held request before
 * the view moves on to vehicle status, and on pause the request is copied back into the view
 * model.
 */
package com.bridefen.appolomovil.inventory.checkin.generalinfocheckin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.data.BrandType
import com.bridefen.appolomovil.data.ColorType
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.data.RequiredFieldParameter
import com.bridefen.appolomovil.data.ServiceType
import com.bridefen.appolomovil.data.VehicleClassType
import com.bridefen.appolomovil.inventory.checkin.InventoryCheckInViewModel
import com.bridefen.appolomovil.inventory.domain.InventoryType
import com.bridefen.appolomovil.inventory.domain.TypeQuery
import com.bridefen.appolomovil.inventory.domain.usecase.GetDataForInventoryRequestEdition
import com.bridefen.appolomovil.inventory.domain.usecase.OpenInventoryRequest
import com.bridefen.appolomovil.inventory.domain.usecase.SearchBrand
import com.bridefen.appolomovil.inventory.domain.usecase.SearchColor
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.exception.InformationIncompleteException
import io.reactivex.observers.DisposableSingleObserver

class GeneralInfoCheckInPresenter (
    private val mView: GeneralInfoCheckInContract.View,
    private val mInventoryCheckInViewModel: InventoryCheckInViewModel,
    private val mOpenInventoryRequest: OpenInventoryRequest,
    private val mErrorMessageFactory: ErrorMessageFactory,
    private val mSearchColor: SearchColor,
    private val mSearchBrand: SearchBrand
) : GeneralInfoCheckInContract.Presenter{

    /**
     * Set only in the restore branch of subscribe or in GetInventoryRequestObserver.onSuccess, so
     * onContinueClicked throws UninitializedPropertyAccessException if it runs before either one.
     */
    private lateinit var mData: GetDataForInventoryRequestEdition.DataForInventoryRequestEdition
    /**
     * Stays null until a load succeeds or state is restored; onContinueClicked and
     * setupInventoryData dereference it with !!, so they rely on one of those having happened.
     */
    private var mInventoryRequest : InventoryRequest? = null

    init {
        mView.setPresenter(this)
    }

    /**
     * These annotated methods fire only once the presenter is added as an observer of a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        if (!mInventoryCheckInViewModel.initialized) {
            mOpenInventoryRequest.execute(GetInventoryRequestObserver())
            mView.showLoadingTowRequestMessage()
        } else {
            // Restore the state kept in the view model
            mData = mInventoryCheckInViewModel.data
            val savedInventoryRequest = mInventoryCheckInViewModel.inventoryRequest
            mInventoryRequest = savedInventoryRequest
            // The restore branch expects the initialized view model to hold a non-null request and
            // throws NullPointerException otherwise.
            setupInventoryData(savedInventoryRequest!!, mData)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mOpenInventoryRequest.unsubscribe()
        mView.hideLoadingTowRequestMessage()
        // Only a non-null request is written back, so a pause before the first load succeeds
        // leaves the view model's request unchanged.
        mInventoryRequest?.let { mInventoryCheckInViewModel.inventoryRequest = it }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun releaseSearches() {
        mSearchColor.unsubscribe()
        mSearchBrand.unsubscribe()
    }

    override fun onContinueClicked(
        brand: BrandType?,
        color: ColorType?,
        selectedService: ServiceType?,
        selectedVehicleType: VehicleClassType?,
        immobilizationPlate: String
    ) {
        // Validation applies only when the setting is ENABLED. An empty plate counts as missing,
        // but a plate of " " is not equal to "" and passes.
        if(mData.fieldsForCheckInInventoryAreRequired  == RequiredFieldParameter.ENABLED
            && (selectedVehicleType==null
                    || color==null
                    || brand==null
                    || selectedService==null
                    || immobilizationPlate==""))
            mView.showMessageError(
                mErrorMessageFactory.create(
                    InformationIncompleteException()
                )
            )
        else {
            mInventoryRequest!!.brand = brand
            mInventoryRequest!!.color = color
            mInventoryRequest!!.service = selectedService
            mInventoryRequest!!.towRequest?.vehicleClassType = selectedVehicleType
            mInventoryRequest!!.towRequest!!.immobilizationPlate = immobilizationPlate
            mView.showVehicleStatusUI()
        }
    }

    override fun onSearchColor(query: String) {
        // The previous color search is unsubscribed before the new query starts, so there is at
        // most one active subscription per search.
        mSearchColor.unsubscribe()
        mSearchColor.execute(SearchColorObserver(), TypeQuery(query))
    }

    override fun onSearchBrand(query: String) {
        mSearchBrand.unsubscribe()
        mSearchBrand.execute(SearchBrandObserver(), TypeQuery(query))
    }

    private fun setupInventoryData(
        inventoryRequest: InventoryRequest,
        data: GetDataForInventoryRequestEdition.DataForInventoryRequestEdition
    ) {
        val towRequest = inventoryRequest.towRequest!!
        mView.showVehicleTypes(data.vehicleTypes)
        mView.showServiceTypes(data.serviceTypes)
        // This reads mInventoryRequest rather than the parameter; both callers assign the same
        // object to mInventoryRequest before calling, so the two match.
        mView.displayTowRequestInfo(mInventoryRequest?.towRequest!!)
        mView.showInventoryRequestId(mInventoryRequest?.towRequest!!.id!!.toInt())
        mInventoryRequest?.color?.let { mView.selectColorType(mInventoryRequest?.color!!) }
        mInventoryRequest?.brand?.let { mView.selectBrandType(mInventoryRequest?.brand!!) }
        mInventoryRequest?.service?.let { mView.selectServiceType(mInventoryRequest?.service!!) }
        // Falls back to VEHICLE_INVENTORY when the tow request has no vehicle class or that class
        // has no inventory type.
        mView.selectInventoryType(mInventoryRequest?.towRequest?.vehicleClassType?.inventoryType?:InventoryType.VEHICLE_INVENTORY)
        if (towRequest.vehicleClassType != null) {
            // Selects the matching instance from data.vehicleTypes rather than the saved object;
            // first throws NoSuchElementException if the saved id is not in the list.
            val rtVehicleTypeSelected = data.vehicleTypes
                .first { vehicleType -> vehicleType.id == towRequest.vehicleClassType!!.id }
            mView.selectVehicleType(rtVehicleTypeSelected);
        }
        if (inventoryRequest.service != null) {
            // Same matching by id as for vehicle types, and it throws in the same way if the saved
            // service is absent from data.serviceTypes.
            val rtServiceTypeSelected = data.serviceTypes
                .first { serviceType ->
                    serviceType.id == inventoryRequest.service!!.id
                }
            mView.selectServiceType(rtServiceTypeSelected)
        }
        if (inventoryRequest.color != null) {
            mView.selectColorType(inventoryRequest.color!!)
        }
        if (inventoryRequest.brand != null) {
            mView.selectBrandType(inventoryRequest.brand!!)
        }
        mView.hideLoadingTowRequestMessage()
    }

    private inner class GetInventoryRequestObserver : DisposableSingleObserver<OpenInventoryRequest.InventoryAndEditionData>() {
        override fun onError(e: Throwable) {
            mView.displayErrorMessage(
                mErrorMessageFactory.create(e), true
            )
            mView.hideLoadingTowRequestMessage()
        }

        override fun onSuccess(data: OpenInventoryRequest.InventoryAndEditionData) {
            // The loaded request and edition data are stored in the view model before the
            // presenter fields, so a later pause and resume can take the restore branch.
            mInventoryCheckInViewModel.inventoryRequest = data.inventoryRequest
            mInventoryCheckInViewModel.data = data.dataForInventoryRequestEdition
            mData = data.dataForInventoryRequestEdition
            mInventoryRequest = data.inventoryRequest
            setupInventoryData(data.inventoryRequest, data.dataForInventoryRequestEdition)
        }
    }

    private inner class SearchColorObserver : DisposableSingleObserver<List<ColorType>>() {
        override fun onSuccess(colors: List<ColorType>) {
            mView.showColorsFound(colors)
        }

        override fun onError(e: Throwable) {
            mView.displayErrorMessage(
                mErrorMessageFactory.create(e)
            )
        }
    }

    private inner class SearchBrandObserver : DisposableSingleObserver<List<BrandType>>() {
        override fun onSuccess(brands: List<BrandType>) {
            mView.showBrandsFound(brands)
        }

        override fun onError(e: Throwable) {
            mView.displayErrorMessage(
                mErrorMessageFactory.create(e)
            )
        }
    }
}
