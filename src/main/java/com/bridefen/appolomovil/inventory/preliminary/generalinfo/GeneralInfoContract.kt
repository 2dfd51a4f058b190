/*
 * Defines the contract between the general-info form screen and its presenter. The presenter
 * pushes lookup lists to the view, namely vehicle types, brands, colors, agents, service types,
 * subpoenas and immobilization reasons, along with a loaded TowRequest. It also preselects values
 * and shows or hides the tons and plate fields. The view reports form submission, vehicle type and
 * plate changes, and agent, brand and color search queries back to the presenter.
 */
package com.bridefen.appolomovil.inventory.preliminary.generalinfo

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.Agent
import com.bridefen.appolomovil.data.BrandType
import com.bridefen.appolomovil.data.ColorType
import com.bridefen.appolomovil.data.ImmobilizationType
import com.bridefen.appolomovil.data.ServiceType
import com.bridefen.appolomovil.data.Subpoena
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.VehicleClassType

interface GeneralInfoContract {
    interface View : BaseContract.View<Presenter> {

        fun showLoadingTowRequestMessage()

        fun hideLoadingTowRequestMessage()

        /**
         * closeActivity defaults to false, so a message leaves the screen open unless the caller
         * passes true; the same default applies to showMessageError.
         */
        fun showMessageSuccess(message: String, closeActivity: Boolean = false)

        fun showMessageError(message: String, closeActivity: Boolean = false)

        fun showTonsTextField()

        fun hideTonsTextField()

        fun showPlateTextField()

        fun hidePlateTextField()

        fun disablePlateField()

        fun enableTextFields(required: Boolean)

        fun showRequestInfo(towRequest: TowRequest)

        fun showHomeUI(): Unit?

        fun showVehicleStatusUI()

        fun showVehicleTypes(vehicleClassTypes: List<VehicleClassType>)

        fun showBrandsFound(brands: List<BrandType>)

        fun showColorsFound(colors: List<ColorType>)

        fun showAgentFound(agent: List<Agent>)

        fun showServiceTypes(serviceTypes: List<ServiceType>)

        fun showSubpoena(subpoena: List<Subpoena>)

        fun showImmobilizationReasonTypes(immobilizations: List<ImmobilizationType>)

        fun setVehicleClassTypeChosen(vehicleClassType: VehicleClassType)

        fun setSubpoenaChosen(subpoena: Subpoena)

        fun setImmobilizationReasonTypeChosen(immobilizationType: ImmobilizationType)

        fun setServiceClassTypeChosen(service: ServiceType)

        fun setAccidentText(accident: String?)

        fun selectVehicleType(vehicleClassType: VehicleClassType)

        fun selectBrandType(brandType: BrandType)

        fun selectColorType(colorType: ColorType)

        fun selectAgentType(agent: Agent)

        fun selectServiceType(serviceType: ServiceType)

    }

    interface Presenter : BaseContract.Presenter {
        /**
         * Receives every form value at once. Tons and plate arrive as raw text, and the chosen
         * items may be null.
         */
        fun onContinueClicked(brand: BrandType?, color: ColorType?, agent: Agent?, service: ServiceType?, vehicleClassTypes: VehicleClassType?, tons: String, licensePlate: String, inventoryManager: String, subpoena: Subpoena?, subpoenaNum: String?, accident: String?, immobilizationType: ImmobilizationType?, observationText: String)
        fun onVehicleTypeChanged(vehicleClass: VehicleClassType)
        /**
         * Plate changes are reported with a whole TowRequest rather than with the plate text
         * alone.
         */
        fun onVehiclePlateChanged(towRequest: TowRequest)
        fun onSearchAgent(query: String)
        fun onSearchBrand(query: String)
        fun onSearchColor(query: String)
    }
}
