/*
 * Runs a tow-request form. On each resume, subscribe starts four lookups: three fill the view's
 * pickers, each list led by a placeholder entry, and one records whether the basic fields are
 * required. The view's change callbacks turn the extra tons and accident fields on or off as
 * required. onRequestTowClicked then checks the input in a fixed order, stopping at the first
 * failure. If every check passes, it builds RequestTowData from the form and from the location
 * given to the constructor, and sends it. No request can be sent until the required-fields lookup
 * has succeeded.
 */
package com.bridefen.appolomovil.towrequest

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.bridefen.appolomovil.data.ImmobilizationType
import com.bridefen.appolomovil.data.RequiredFieldParameter
import com.bridefen.appolomovil.data.Subpoena
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.VehicleClassType
import com.bridefen.appolomovil.inventory.domain.InventoryType
import com.bridefen.appolomovil.towrequest.domain.RequestTowData
import com.bridefen.appolomovil.towrequest.domain.usecase.GetImmobilizationReasonTypes
import com.bridefen.appolomovil.towrequest.domain.usecase.GetSubpoena
import com.bridefen.appolomovil.towrequest.domain.usecase.GetVehicleTypes
import com.bridefen.appolomovil.towrequest.domain.usecase.RequestTow
import com.bridefen.appolomovil.towrequest.domain.usecase.VerifyIfFieldsAreRequired
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory

import io.reactivex.observers.DisposableSingleObserver

/**
 * Takes a GPS location and an optional manual one. The manual address is shown when present, and
 * both locations go into every request unchanged.
 */
internal class TowRequestPresenter(private val mView: TowRequestContract.View,
                                   private val mRequestTow: RequestTow,
                                   private val mGetVehicleTypes: GetVehicleTypes,
                                   private val mGetImmobilizationReasonTypes: GetImmobilizationReasonTypes,
                                   private val mGetSubpoena: GetSubpoena,
                                   private val mVerifyIfFieldsAreRequired: VerifyIfFieldsAreRequired,
                                   private val mErrorMessageFactory: ErrorMessageFactory,
                                   private val mGpsAddress: String,
                                   private val mGpsLatitude: Double,
                                   private val mGpsLongitude: Double,
                                   private val mManualAddress: String?,
                                   private val mManualLatitude: Double?,
                                   private val mManualLongitude: Double?) : TowRequestContract.Presenter {

    /**
     * Set only when the required-fields check succeeds. onRequestTowClicked checks that it is set
     * before reading it, and holds back sending until then.
     */
    private lateinit var mRequiredFieldsParameter: RequiredFieldParameter
    /**
     * Set by onAccidentChanged. While true, onRequestTowClicked rejects a null or empty accident
     * text.
     */
    private var myAccidentRequired: Boolean = false
    private var mySubpoenaNumRequired: Boolean = false
    /**
     * Set by onVehicleTypeChanged. While true, the tons text must parse as an Int.
     */
    private var myTonsRequired: Boolean = false

    // Placeholder entries shown first in each picker
    private var mImmobilizationEmptyDummyValue: ImmobilizationType =
            ImmobilizationType(null, "Seleccione el motivo")

    /**
     * Matched by identity (!==) when the request is built, so only this exact instance is swapped
     * for a fresh empty Subpoena.
     */
    private var mSubpoenaEmptyDummyValue: Subpoena =
            Subpoena(null, "")

    /**
     * Compared with == in onRequestTowClicked to detect that no real vehicle type was picked.
     */
    private val mVehicleClassEmptyDummyValue = VehicleClassType(null, "Selecione el tipo",
            InventoryType.VEHICLE_INVENTORY)

    init {
        // Registers with the view at construction, so the view can call back before any lifecycle
        // event.
        mView.setPresenter(this)
    }

    /**
     * Runs on every resume, so the lists are fetched again and each picker is reset to its
     * placeholder.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        // The four lookups run independently. The first list observer to succeed hides the
        // fetching message, and the required-fields observer never touches it.
        mVerifyIfFieldsAreRequired.execute(VerifyIfFieldsAreRequiredObserver())
        mGetVehicleTypes.execute(GetVehicleTypesObserver())
        mGetImmobilizationReasonTypes.execute(GetImmobilizationReasonTypesObserver())
        mGetSubpoena.execute(GetSubpoenaObserver())
        mView.showFetchingDataMessage()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        // Only the tow request is unsubscribed here; the four lookups started in subscribe are
        // not.
        mRequestTow.unsubscribe()
        mView.hideSendDataMessage()
    }

    override fun onVehicleTypeChanged(vehicleClass : VehicleClassType){
        // A class whose tons is "S" shows the tons field and makes it required. Any other value,
        // null included, hides it and drops the requirement.
        if(vehicleClass.tons == "S"){
            myTonsRequired = true
            mView.showTonsTextField()
        }else{
            myTonsRequired = false
            mView.hideTonsTextField()
        }
    }

    override fun onAccidentChanged(vehicleClass : VehicleClassType){
        println("entro vehicle: ${vehicleClass.accident}")
         // Only the exact text "Accidente" makes the accident field visible and required.
         if(vehicleClass.accident == "Accidente"){
             myAccidentRequired = true
             mView.showAccidentTextField()
             print("entro if on changed")
        }else{
             myAccidentRequired = false
             mView.hideAccidentTextField()
             print("entro en on changed")
         }
    }

    override fun onRequestTowClicked(vehicleClassType : VehicleClassType?, plate: String?,
                                     comment: String?, immobilizationType: ImmobilizationType?,
                                     subpoena: Subpoena?, accident: String?, tons : String?, subpoenaNum : String? ) {
        // True when any of vehicle type, plate, reason or subpoena is missing, or when the
        // placeholder type or a blank plate is present. The comment is never checked, and this
        // value only matters when the setting is ENABLED.
        val allFieldsAreNotFilled = vehicleClassType == null ||
                vehicleClassType == mVehicleClassEmptyDummyValue ||
                plate == null ||
                plate.isBlank() ||
                immobilizationType == null ||
                subpoena == null

        // The placeholder reason is rejected whatever the required-fields setting is.
        if (immobilizationType == mImmobilizationEmptyDummyValue) {
            mView.showVerifyDataMessage()
            return
        }

        if (!::mRequiredFieldsParameter.isInitialized) {
            mView.showVerifyDataMessage()
            return
        }

        if (mRequiredFieldsParameter == RequiredFieldParameter.ENABLED && allFieldsAreNotFilled) {
            mView.showVerifyDataMessage()
            return
        }

        // With DISABLED, a null type or blank plate passes, but the placeholder type still gets
        // its own message.
        if (mRequiredFieldsParameter == RequiredFieldParameter.DISABLED &&
                vehicleClassType == mVehicleClassEmptyDummyValue) {
            mView.showVerifyVehicleTypeMessage()
            return
        }


        if (plate != null) {
            // Any plate holding an underscore, e.g. "AB_12", is rejected, whether or not fields
            // are required.
            if (plate.contains("_",true)) {
                mView.showVerifyVehiclePlateMessage()
                return
            }
        }

        // An empty tons text is caught here. Non-numeric text such as "1.5" or "12t" fails the
        // toIntOrNull check below, while "12" passes.
        if(myTonsRequired && (tons == null || tons.isEmpty())){
            mView.showVerifyDataMessage()
            return
        }

        if (myTonsRequired && tons?.toIntOrNull() == null) {
            mView.showVerifyDataMessage()
            return
        }

        // isEmpty, not isBlank, so an accident text of only spaces passes.
        if(myAccidentRequired && (accident == null || accident.isEmpty())){
            mView.showVerifyDataMessage()
            return
        }
        if(mySubpoenaNumRequired && (subpoenaNum == null || subpoenaNum.isEmpty())){
            mView.showVerifyDataMessage()
            return
        }

        // The placeholder subpoena is replaced by a new Subpoena(null, "") instead of being passed
        // on. Tons "12" becomes 12; empty, or text left in the hidden field, becomes null.
        val requestTowData = RequestTowData(
                vehicleClassType,
                plate, comment, mGpsAddress, mGpsLatitude, mGpsLongitude,
                if (immobilizationType !== mImmobilizationEmptyDummyValue) immobilizationType
                else ImmobilizationType(5, "Otros"),
                if (subpoena !== mSubpoenaEmptyDummyValue) subpoena else Subpoena(null,""), mManualAddress,
                mManualLatitude, mManualLongitude,
                tons?.toIntOrNull(), accident, subpoenaNum, null, null)


        // The sending message is shown after execute. RequestTowObserver hides it on success or on
        // error.
        mRequestTow.execute(RequestTowObserver(), requestTowData)
        mView.showSendDataMessage()
    }

    /**
     * Puts the placeholder first and selects it. Like the other list observers, it also shows the
     * manual address if there is one, otherwise the GPS address.
     */
    private inner class GetSubpoenaObserver : DisposableSingleObserver<List<Subpoena>>() {
        override fun onSuccess(Subpoena: List<Subpoena>) {
            mView.showAddress(if (mManualAddress != null) mManualAddress else mGpsAddress)
            mView.showSubpoena(listOf(mSubpoenaEmptyDummyValue) + Subpoena)
            mView.setSubpoenaChosen(mSubpoenaEmptyDummyValue)
            mView.hideFetchingDataMessage()
        }

        override fun onError(e: Throwable) {
            mView.hideFetchingDataMessage()
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }

    private inner class VerifyIfFieldsAreRequiredObserver :
            DisposableSingleObserver<RequiredFieldParameter>() {
        override fun onSuccess(requiredFieldParameter: RequiredFieldParameter) {
            // Until this runs, onRequestTowClicked refuses to send. If the lookup fails, the field
            // stays unset until a later resume succeeds.
            mRequiredFieldsParameter = requiredFieldParameter
        }

        override fun onError(e: Throwable) {
            // Leaves the fetching message as it is; the list observers handle that.
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }

    private inner class GetVehicleTypesObserver : DisposableSingleObserver< List<VehicleClassType>>() {
        /**
         * Puts the vehicle-type placeholder first and selects it, so onRequestTowClicked sees the
         * placeholder until the user picks a real type.
         */
        override fun onSuccess(vehicleClassTypes: List<VehicleClassType>) {
            mView.showAddress(if (mManualAddress != null) mManualAddress else mGpsAddress)
            mView.showVehicleTypes(listOf(mVehicleClassEmptyDummyValue) + vehicleClassTypes)
            mView.setVehicleClassTypeChosen(mVehicleClassEmptyDummyValue)
            mView.hideFetchingDataMessage()
        }

        override fun onError(e: Throwable) {
            mView.hideFetchingDataMessage()
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }

    private inner class RequestTowObserver : DisposableSingleObserver<TowRequest>() {
        override fun onSuccess(towRequest: TowRequest) {
            // The created request's id is passed to the home screen.
            val requestNumber = towRequest.id
            mView.hideSendDataMessage()
            mView.showHomeUI(requestNumber)
        }

        override fun onError(e: Throwable) {
            mView.hideSendDataMessage()
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }

    /**
     * The placeholder is put first and selected, so onRequestTowClicked rejects the form until a
     * real reason is chosen.
     */
    private inner class GetImmobilizationReasonTypesObserver :
            DisposableSingleObserver<List<ImmobilizationType>>() {
        override fun onSuccess(immobilizationTypes: List<ImmobilizationType>) {
            mView.showAddress(if (mManualAddress != null) mManualAddress else mGpsAddress)
            mView.showImmobilizationReasonTypes(
                    listOf(mImmobilizationEmptyDummyValue) + immobilizationTypes
            )

            mView.setImmobilizationReasonTypeChosen(mImmobilizationEmptyDummyValue)
            mView.hideFetchingDataMessage()
        }

        override fun onError(e: Throwable) {
            mView.hideFetchingDataMessage()
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }
}
