/*
 * Presenter for the general-information step of an inventory checkout: it loads an inventory
 * request and its edition data, shows them on the view, and writes the user's brand, color,
 * service and vehicle class back into the request. On resume it either runs the open-request use
 * case or restores the request and data cached in the shared view model. On pause it cancels the
 * use cases and saves the request back to the view model. Brand and color searches call
 * unsubscribe on their use case before executing a new query.
 */
package com.bridefen.appolomovil.inventory.checkout.generalinfocheckout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.data.BrandType
import com.bridefen.appolomovil.data.ColorType
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.data.ServiceType
import com.bridefen.appolomovil.data.VehicleClassType
import com.bridefen.appolomovil.inventory.checkout.InventoryCheckOutViewModel
import com.bridefen.appolomovil.inventory.domain.InventoryType
import com.bridefen.appolomovil.inventory.domain.TypeQuery
import com.bridefen.appolomovil.inventory.domain.usecase.GetDataForInventoryRequestEdition
import com.bridefen.appolomovil.inventory.domain.usecase.OpenInventoryRequest
import com.bridefen.appolomovil.inventory.domain.usecase.SearchBrand
import com.bridefen.appolomovil.inventory.domain.usecase.SearchColor
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.exception.InformationIncompleteException
import io.reactivex.observers.DisposableSingleObserver

class GeneralInfoCheckoutPresenter constructor(
        private val mView: GeneralInfoCheckoutContract.View,
        private val mInventoryCheckOutViewModel: InventoryCheckOutViewModel,
        private val mOpenInventory: OpenInventoryRequest,
        private val mErrorMessageFactory: ErrorMessageFactory,
        private val mSearchColor: SearchColor,
        private val mSearchBrand: SearchBrand
) : GeneralInfoCheckoutContract.Presenter {

    /**
     * Assigned only in the restore branch of subscribe; the first-load path hands the edition data
     * straight to setupInventoryData.
     */
    private lateinit var mData: GetDataForInventoryRequestEdition.DataForInventoryRequestEdition
    /**
     * Null until the open request succeeds or is restored; onContinueClicked dereferences it with
     * !!, so continuing needs a loaded request.
     */
    private var mInventoryRequest: InventoryRequest? = null

    init {
        mView.setPresenter(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        // The first resume fetches from the use case; a resume with an initialized view model
        // reuses the cached request and data without a new call.
        if(!mInventoryCheckOutViewModel.initialized){
            mOpenInventory.execute(GetInventoryRequestObserver());
            mView.showLoadingTowRequestMessage();
        } else {
            mData = mInventoryCheckOutViewModel.getData()
            mInventoryRequest = mInventoryCheckOutViewModel.getInventoryRequest()
            // Throws if the view model holds no request, since the value is forced with !!.
            setupInventoryData(mInventoryRequest!!, mData)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mOpenInventory.unsubscribe()
        mView.hideLoadingTowRequestMessage()
        mSearchBrand.unsubscribe()
        mSearchColor.unsubscribe()
        // Saving here keeps the edits made in onContinueClicked, so the next restore in subscribe
        // shows them.
        mInventoryCheckOutViewModel.setInventoryRequest(mInventoryRequest)
    }

    override fun onContinueClicked(brand: BrandType?, color: ColorType?, selectedService: ServiceType, selectedVehicleType: VehicleClassType) {
        // Any missing selection shows an incomplete-information error and leaves the request
        // unchanged.
        if (selectedVehicleType == null || color == null || brand == null || selectedService == null) {
            mView.showMessageError(mErrorMessageFactory.create(InformationIncompleteException()));
        } else {
            mInventoryRequest!!.brand = brand;
            mInventoryRequest!!.color = color;
            mInventoryRequest!!.service = selectedService;
            // The vehicle class is written only when the request has a tow request; the safe call
            // skips it otherwise.
            mInventoryRequest!!.towRequest?.vehicleClassType = selectedVehicleType

            mView.showVehicleStatusUI();
        }
    }

    override fun onSearchColor(query: String) {
        mSearchColor.unsubscribe()
        mSearchColor.execute(SearchColorObserver(), TypeQuery(query))
    }

    override fun onSearchBrand(query: String) {
        mSearchBrand.unsubscribe()
        mSearchBrand.execute(SearchBrandObserver(), TypeQuery(query))
    }

    /**
     * On both call paths the parameter and mInventoryRequest are the same object, because
     * onSuccess sets the field before calling. The tow request must be non-null or the !! throws.
     */
    private fun setupInventoryData(inventoryRequest: InventoryRequest, data: GetDataForInventoryRequestEdition.DataForInventoryRequestEdition) {
        val towRequest = inventoryRequest.towRequest!!

        mView.showVehicleTypes(data.vehicleTypes)
        mView.showServiceTypes(data.serviceTypes)
        mView.displayTowRequestInfo(mInventoryRequest?.towRequest!!)
        // A missing id is shown as 0.
        mView.showInventoryRequestId(mInventoryRequest?.towRequest!!.id?.toInt() ?: 0)
        mInventoryRequest?.color?.let {
            mView.selectColorType(it)
        }
        mInventoryRequest?.brand?.let {
            mView.selectBrandType(it)
        }
        mInventoryRequest?.service?.let {
            mView.selectServiceType(it)
        }
        // With no vehicle class set, the inventory type falls back to VEHICLE_INVENTORY.
        mView.selectInventoryType(mInventoryRequest?.towRequest?.vehicleClassType?.inventoryType?: InventoryType.VEHICLE_INVENTORY)
        towRequest.vehicleClassType?.let {
            // first throws NoSuchElementException if no listed type has the stored id; the view
            // gets the list's instance, not the stored one.
            val selectedVehicleType = data.vehicleTypes.first { vehicleType -> vehicleType.id == it.id }
            mView.selectVehicleType(selectedVehicleType)
        }

        // Re-selects the service, this time with the list instance whose id matches the stored
        // service.
        inventoryRequest.service?.let {
            val selectedService = data.serviceTypes.first { service -> service.id == it.id }
            mView.selectServiceType(selectedService)
        }

        inventoryRequest.color?.let{
            mView.selectColorType(it)
        }

        inventoryRequest.brand?.let{
            mView.selectBrandType(it)
        }

        // Hides the loading message that subscribe shows before the fetch.
        mView.hideLoadingTowRequestMessage()
    }

    private inner class GetInventoryRequestObserver : DisposableSingleObserver<OpenInventoryRequest.InventoryAndEditionData>() {

        override fun onError(e: Throwable) {
            mView.displayErrorMessage(mErrorMessageFactory.create(e), true);
            mView.hideLoadingTowRequestMessage();
        }

        override fun onSuccess(data: OpenInventoryRequest.InventoryAndEditionData) {
            // Stores both results in the view model, where the restore branch of subscribe reads
            // them.
            mInventoryCheckOutViewModel.setInventoryRequest(data.inventoryRequest)
            mInventoryCheckOutViewModel.setData(data.dataForInventoryRequestEdition)
            mInventoryRequest = data.inventoryRequest;
            setupInventoryData(data.inventoryRequest, data.dataForInventoryRequestEdition);
        }

    }

    /**
     * Sends the found brands to the view; a failure goes through the error factory as a message.
     */
    private inner class SearchBrandObserver : DisposableSingleObserver<List<BrandType>>() {

        override fun onSuccess(brands: List<BrandType>) {
            mView.showBrandsFound(brands)
        }

        override fun onError(e: Throwable) {
            mView.displayErrorMessage(mErrorMessageFactory.create(e))
        }
    }

    /**
     * Same pattern as the brand search, for color results.
     */
    private inner class SearchColorObserver : DisposableSingleObserver<List<ColorType>>() {

        override fun onSuccess(colors: List<ColorType>) {
            mView.showColorsFound(colors)
        }

        override fun onError(e: Throwable) {
            mView.displayErrorMessage(mErrorMessageFactory.create(e))
        }
    }
}
