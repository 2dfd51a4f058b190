/*
 * Drives a screen where the user picks a vehicle class and an agent, then creates and sends a tow
 * request. The presenter registers itself with the view when constructed, shows a fetching message
 * on resume and unsubscribes both use cases on pause. On accept it writes the chosen class and
 * agent into the shared inventory request's tow request, builds RequestTowData from that tow
 * request and runs the send use case. Results from the send and from agent searches come back
 * through the inner observers, which update the view.
 */
package com.bridefen.appolomovil.inventory.preliminary.vehicleclasslisttoselect

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.bridefen.appolomovil.data.Agent
import com.bridefen.appolomovil.data.ImmobilizationType
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.data.Subpoena
import com.bridefen.appolomovil.data.User
import com.bridefen.appolomovil.data.VehicleClassType
import com.bridefen.appolomovil.inventory.domain.InventoryType
import com.bridefen.appolomovil.inventory.domain.TypeQuery
import com.bridefen.appolomovil.inventory.domain.usecase.SearchAgent
import com.bridefen.appolomovil.inventory.preliminary.addvehicle.domain.usecase.CreateAndSendNewTowRequest
import com.bridefen.appolomovil.towrequest.domain.RequestTowData
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory

import io.reactivex.observers.DisposableSingleObserver

class VehicleClassListToSelectPresenter(
    private val mView: VehicleClassListToSelectContract.View,
    private val cc: CreateAndSendNewTowRequest,
    private val mSearchAgent: SearchAgent,
    val mInventoryRequest: InventoryRequest,
    private val mErrorMessageFactory: ErrorMessageFactory,
    val vehicleClassTypes: List<VehicleClassType>
) : VehicleClassListToSelectContract.Presenter {

    /**
     * Placeholder shown as the first list entry; onAcceptClicked compares the selection with it
     * using ==, so choosing it counts as no selection.
     */
    private val mVehicleClassEmptyDummyValue =
        VehicleClassType(null, "Selecione el tipo", InventoryType.VEHICLE_INVENTORY)

    init {
        // Runs during construction, so the view holds this presenter as soon as the presenter
        // exists.
        mView.setPresenter(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        mView.showFetchingDataMessage()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mSearchAgent.unsubscribe()
        cc.unsubscribe()
    }

    /**
     * A null or placeholder class only shows a warning and sends nothing. Otherwise towRequest must be non-null,
     * and agentData must be non-null because the agent is asserted non-null when building the
     * request data.
     */
    override fun onAcceptClicked(imei: String, vehicleClass: VehicleClassType?, agentData: String?) {
        when {
            vehicleClass == null || vehicleClass == mVehicleClassEmptyDummyValue -> {
                mView.showVerifyVehicleTypeMessage()
            }
            else -> {
                // The tow request must already be set on mInventoryRequest, or this !! throws; the
                // chosen class is stored here before the request data reads it back.
                mInventoryRequest.towRequest!!.vehicleClassType = vehicleClass
                // A non-null agent string fills the fourth User field and leaves the others empty;
                // a null one gives a null agent, which makes the agent!! argument below throw.
                val agent = agentData?.let { User("", "", "", it, "") }
                mInventoryRequest.towRequest!!.agent = agent
                mView.showLoading()
                // The immobilization type and subpoena are fixed values rather than taken from the
                // tow request; the second and third arguments are empty strings and the twelfth is
                // null.
                val requestTowData = RequestTowData(
                    mInventoryRequest.towRequest!!.vehicleClassType,
                    "",
                    "",
                    mInventoryRequest.towRequest!!.requestGpsAddress,
                    mInventoryRequest.towRequest!!.gpsLatitude,
                    mInventoryRequest.towRequest!!.gpsLongitude,
                    ImmobilizationType(1, "ACCIDENTE"),
                    Subpoena(1, "A01"),
                    mInventoryRequest.towRequest!!.manualAddress,
                    mInventoryRequest.towRequest!!.manualLatitude,
                    mInventoryRequest.towRequest!!.manualLongitude,
                    null,
                    mInventoryRequest.towRequest!!.accident,
                    mInventoryRequest.towRequest!!.subpoenaNum,
                    mInventoryRequest.towRequest!!.agent!!,
                    imei)
                // The loading indicator shown above is hidden in either callback of
                // CreateAndSendTowRequestObserver.
                cc.execute(CreateAndSendTowRequestObserver(), requestTowData)
            }
        }
    }

    override fun fillArrayAdapter() {
        // Copies the list so that inserting the placeholder leaves vehicleClassTypes unchanged;
        // for example, classes [A, B] are shown as [placeholder, A, B].
        val vehicleClassTypeList = vehicleClassTypes.toMutableList()
        vehicleClassTypeList.add(0, mVehicleClassEmptyDummyValue)
        mView.showVehicleTypes(vehicleClassTypeList)
    }

    override fun onSearchAgent(query: String) {
        // Each new query first calls unsubscribe on the search use case, then starts a new search
        // with the query wrapped in TypeQuery.
        mSearchAgent.unsubscribe()
        mSearchAgent.execute(SearchAgentObserver(), TypeQuery(query))
    }

    private inner class CreateAndSendTowRequestObserver: DisposableSingleObserver<Int>(){

        override fun onSuccess(t: Int) {
            mView.hideLoading()
            // The Int produced by the send is passed straight to showNewInventory.
            mView.showNewInventory(t)
        }

        override fun onError(e: Throwable) {
            mView.hideLoading()
            // The error is turned into a display string by the factory; the loading indicator is
            // still hidden first.
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }

    }

    private inner class SearchAgentObserver : DisposableSingleObserver<List<Agent>>() {

        override fun onSuccess(agent: List<Agent>) {
            // The list is passed on as received, even when empty.
            mView.showAgentFound(agent)
        }

        override fun onError(e: Throwable) {
            // Search failures show an error but change no loading state, since none was shown for
            // the search.
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }
}
