/*
 * Pairs the general-info fragment with its presenter. The presenter receives continue clicks and
 * the text typed into the brand and color fields. The view exposes what the presenter calls back:
 * fill lists, preselect values, show tow data and the request id, toggle loading, and report
 * errors.
 */
package com.bridefen.appolomovil.inventory.checkout.generalinfocheckout

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.BrandType
import com.bridefen.appolomovil.data.ColorType
import com.bridefen.appolomovil.data.ServiceType
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.VehicleClassType
import com.bridefen.appolomovil.inventory.domain.InventoryType

interface GeneralInfoCheckoutContract {

    interface Presenter : BaseContract.Presenter {
        /**
         * Brand and color may be null because the user may not have picked them, while service and
         * vehicle type are always sent because the view skips the call without them.
         */
        fun onContinueClicked(
            brand: BrandType?,
            color: ColorType?,
            selectedService: ServiceType,
            selectedVehicleType: VehicleClassType
        )
        fun onSearchBrand(query: String)
        fun onSearchColor(query: String)
    }

    interface View : BaseContract.View<Presenter> {
        fun showVehicleStatusUI()
        fun displayTowRequestInfo(towRequest: TowRequest)
        fun showInventoryRequestId(inventoryRequestId: Int)
        /**
         * Callers that omit closeActivity leave the activity open.
         */
        fun displayErrorMessage(message: String, closeActivity: Boolean = false)
        fun showLoadingTowRequestMessage()
        fun selectInventoryType(inventoryType: InventoryType)
        fun hideLoadingTowRequestMessage()
        /**
         * Each show method replaces the list the view holds, and the select methods expect their
         * value to be present in it.
         */
        fun showColorsFound(colors: List<ColorType>)
        fun showBrandsFound(brands: List<BrandType>)
        fun showServiceTypes(serviceTypes: List<ServiceType>)
        fun selectColorType(color: ColorType)
        fun selectBrandType(brand: BrandType)
        fun selectServiceType(service: ServiceType)
        fun selectVehicleType(vehicleClassType: VehicleClassType)
        fun showVehicleTypes(vehicleClassTypes: List<VehicleClassType>)

        fun showMessageError(error: String)
    }
}
