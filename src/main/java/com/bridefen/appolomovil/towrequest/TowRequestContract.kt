package com.bridefen.appolomovil.towrequest

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.ImmobilizationType
import com.bridefen.appolomovil.data.Subpoena
import com.bridefen.appolomovil.data.VehicleClassType

/** Contract for the tow request flow.  */
interface TowRequestContract {

    interface View : BaseContract.View<Presenter> {
        fun showVehicleTypes(vehicleClassTypes: List<VehicleClassType>)

        /**
         * Set the value of the vehicle type field to the one chosen.
         *
         * @param vehicleClassType The vehicle chosen.
         */
        fun setVehicleClassTypeChosen(vehicleClassType: VehicleClassType)

        fun showImmobilizationReasonTypes(immobilizationTypes: List<ImmobilizationType>)

        fun setImmobilizationReasonTypeChosen(immobilizationType: ImmobilizationType)

        fun showAddress(address: String)

        /**
         * The accident, subpoena type and tons fields come in show/hide pairs, so the presenter
         * can toggle each optional field on its own.
         */
        fun hideAccidentTextField()

        fun showAccidentTextField()

        fun hideSubpoenaTypeTextField()

        fun showSubpoenaTypeTextField()

        fun hideTonsTextField()

        fun showTonsTextField()

        /**
         * This supplies the list of subpoena choices, and setSubpoenaChosen fills the field with
         * one of them.
         */
        fun showSubpoena(subpoena: List<Subpoena>)

        fun setSubpoenaChosen(subpoena: Subpoena)

        /** Shows the sending data message.  */
        fun showSendDataMessage()

        /** Hides the sending data message.  */
        fun hideSendDataMessage()

        /** Show the fetching data message.  */
        fun showFetchingDataMessage()

        /** Hides the fetching data message.  */
        fun hideFetchingDataMessage()

        /** Show invalid plate error message.  */
        fun showInvalidPlateMessage()

        /**
         * These verify messages are separate from showErrorMessage, which takes free text built
         * elsewhere.
         */
        fun showVerifyDataMessage()

        fun showVerifyVehicleTypeMessage()

        fun showVerifyVehiclePlateMessage()

        fun showErrorMessage(error: String)

        /**
         * Shows the home view after performing a tow request
         *
         * @param requestNumber The tow request number
         */
        fun showHomeUI(requestNumber: Long?)
    }

    interface Presenter : BaseContract.Presenter {
        /** Triggers when a vehicle type is changed.  */
        fun onVehicleTypeChanged(vehicleClass: VehicleClassType)

        fun onAccidentChanged(vehicleClass: VehicleClassType)

        /**
         * Every time the request tow button is clicked this method gets called
         *
         * @param vehicleClassType The vehicle class type
         * @param plate The plate
         * @param comment The comment
         * @param immobilizationType The immobilization reason type
         * @param subpoena the subpoena type
         * @param accident The accident
         * @param tons The tons
         * @param subpoenaNum The subpoena number
         */
        fun onRequestTowClicked(
            vehicleClassType: VehicleClassType?,
            plate: String?,
            comment: String?,
            immobilizationType: ImmobilizationType?,
            subpoena: Subpoena?,
            accident: String?,
            tons: String?,
            subpoenaNum: String?
        )
    }
}
