/*
 * Declares the view and presenter pair for a check-in screen that gathers the general details of a
 * vehicle. The presenter takes brand and color search queries and the continue action. It answers
 * through the view with lists of service types, vehicle types, brands and colors, with preselected
 * values, the tow request and inventory request id, and with loading and error messages.
 */
package com.bridefen.appolomovil.inventory.checkin.generalinfocheckin

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.BrandType
import com.bridefen.appolomovil.data.ColorType
import com.bridefen.appolomovil.data.ServiceType
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.VehicleClassType
import com.bridefen.appolomovil.inventory.domain.InventoryType

interface GeneralInfoCheckInContract {
    interface View : BaseContract.View<Presenter> {
        fun showServiceTypes(serviceTypes: List<ServiceType>)
        fun showVehicleTypes(vehicleClassTypes: List<VehicleClassType>)
        fun showVehicleStatusUI()

        fun selectServiceType(service: ServiceType)
        fun selectInventoryType(inventoryType: InventoryType)
        fun selectVehicleType(vehicleClassType: VehicleClassType)
        fun showInventoryRequestId(inventoryRequestId: Int)
        fun displayTowRequestInfo(towRequest: TowRequest)
        fun selectBrandType(brand: BrandType)
        fun selectColorType(color: ColorType)
        fun showBrandsFound(brands: List<BrandType>)
        fun showColorsFound(colors: List<ColorType>)
        /**
         * Unlike displayErrorMessage, this takes only the text and offers no option to close the
         * activity.
         */
        fun showMessageError(error: String)
        fun showLoadingTowRequestMessage()
        fun hideLoadingTowRequestMessage()
        /**
         * closeActivity defaults to false, so a call that passes only a message leaves the screen
         * open.
         */
        fun displayErrorMessage(message: String, closeActivity: Boolean = false)
    }

    interface Presenter : BaseContract.Presenter {
        /**
         * Any of the four selections may be null when the user has not chosen one, while the
         * immobilization plate always arrives as a string, possibly empty.
         */
        fun onContinueClicked(brand: BrandType?, color: ColorType?, selectedService: ServiceType?, selectedVehicleType: VehicleClassType?, immobilizationPlate: String)
        fun onSearchBrand(query: String)
        fun onSearchColor(query: String)
    }
}
