/*
 * Drives the general-information step of a preliminary vehicle inventory form. On each resume it
 * loads the subpoena list and either opens a new inventory request or reuses the one cached in the
 * shared view model, then fills the view's lists and preselects the request's current values. When
 * the user continues, a plate other than "NR" is first checked on the server unless the plate is
 * already locked or edited. The form then passes through state checks and required-field
 * validation, its values are written into the inventory request, and a plate-change audit may be
 * sent. The request, the original plate and the edited flag are shared across these steps, and the
 * view model's placaBloqueada keeps the plate locked across resumes.
 */
package com.bridefen.appolomovil.inventory.preliminary.generalinfo

import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.bridefen.appolomovil.data.Agent
import com.bridefen.appolomovil.data.BrandType
import com.bridefen.appolomovil.data.ColorType
import com.bridefen.appolomovil.data.ImmobilizationType
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.data.RequiredFieldParameter
import com.bridefen.appolomovil.data.ServiceType
import com.bridefen.appolomovil.data.Subpoena
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.TowRequestStatus
import com.bridefen.appolomovil.data.VehicleClassType
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.inventory.domain.TypeQuery
import com.bridefen.appolomovil.inventory.domain.usecase.GetDataForInventoryRequestEdition.DataForInventoryRequestEdition
import com.bridefen.appolomovil.inventory.domain.usecase.OpenInventoryRequest
import com.bridefen.appolomovil.inventory.domain.usecase.SearchAgent
import com.bridefen.appolomovil.inventory.domain.usecase.SearchBrand
import com.bridefen.appolomovil.inventory.domain.usecase.SearchColor
import com.bridefen.appolomovil.inventory.preliminary.InventoryPreliminaryViewModel
import com.bridefen.appolomovil.towrequest.domain.usecase.GetSubpoena
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.exception.InformationIncompleteException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.util.Locale

/**
 * Registers itself with the view on construction, and its lifecycle-annotated methods react to
 * resume, pause and destroy events.
 */
internal class GeneralInfoPresenter constructor(
    private val mView: GeneralInfoContract.View,
    private val mErrorMessageFactory: ErrorMessageFactory,
    private val mGetSubpoena: GetSubpoena,
    private val mSearchColor: SearchColor,
    private val mSearchAgent: SearchAgent,
    private val mSearchBrand: SearchBrand,
    private val mInventoryPreliminaryViewModel: InventoryPreliminaryViewModel,
    private val mOpenInventoryRequest: OpenInventoryRequest,
    private val mPGApi: PGApi
) : GeneralInfoContract.Presenter {

    /**
     * Placeholder entry shown first in the subpoena list. continuarFlujo compares the chosen
     * subpoena to it by identity (!==), so only this exact instance counts as "nothing chosen".
     */
    private var mSubpoenaEmptyDummyValue: Subpoena = Subpoena(null, "Seleccione un motivo")

    /**
     * Assigned only in setupInventoryData. continuarFlujo reads it, so a continue before the
     * inventory data has loaded throws UninitializedPropertyAccessException.
     */
    private lateinit var mRequiredFieldsParameter: RequiredFieldParameter
    private lateinit var mData: DataForInventoryRequestEdition

    /**
     * Set by onVehicleTypeChanged and read by checkIfFormIsValid, so the last vehicle type chosen
     * decides whether tons must be filled.
     */
    private var mTonsRequired: Boolean = false
    private var mPlateRequired: Boolean = false
    /**
     * Null until the request is loaded. Every write in continuarFlujo goes through ?., so those
     * writes do nothing while it is null.
     */
    private var mInventoryRequest: InventoryRequest? = null
    /**
     * Becomes true only after a successful plate-change audit. From then on the server plate check
     * and any further audit are skipped.
     */
    private var placaYaEditada: Boolean = false
    /**
     * Uppercased plate captured on the first setup only. It is the baseline for detecting a plate
     * change and is replaced by the new plate after a successful audit.
     */
    private var placaOriginal: String? = null
    /**
     * Holds the plate-check subscriptions so that releaseRequests can cancel them on destroy.
     */
    private val mDisposables = CompositeDisposable()

    init {
        mView.setPresenter(this)
    }

    /**
     * Runs on every resume. The loading message shown here is hidden by setupInventoryData, or by
     * GetNewInventoryDataObserver on error.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        mView.showLoadingTowRequestMessage()
        mGetSubpoena.execute(GetSubpoenaObserver())
        // The first resume opens the request remotely. Later resumes rebuild the view from the
        // view model instead of fetching again.
        if (!mInventoryPreliminaryViewModel.initialized) {
            mOpenInventoryRequest.execute(GetNewInventoryDataObserver())
        } else {
            mData = mInventoryPreliminaryViewModel.data
            mInventoryRequest = mInventoryPreliminaryViewModel.inventoryRequest
            // The !! requires the view model to already hold a request whenever it reports
            // initialized. unsubscribe stores the request there on pause.
            setupInventoryData(mInventoryRequest!!, mData)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mGetSubpoena.unsubscribe()
        mSearchColor.unsubscribe()
        mSearchAgent.unsubscribe()
        mSearchBrand.unsubscribe()
        mOpenInventoryRequest.unsubscribe()
        mView.hideLoadingTowRequestMessage()
        // Copies the possibly edited request back to the view model, so the next resume in
        // subscribe restores the user's changes.
        mInventoryRequest?.let { mInventoryPreliminaryViewModel.inventoryRequest = it }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun releaseRequests() {
        mDisposables.clear()
    }

    /**
     * Fills the view from the request and the edition lists. Each selection is looked up by id in
     * the matching list, so the view receives the list's own instance. An id with no match selects
     * nothing.
     */
    private fun setupInventoryData(
        inventoryRequest: InventoryRequest,
        data: DataForInventoryRequestEdition
    ) {
        mRequiredFieldsParameter = data.fieldsForCheckInInventoryAreRequired

        // The !! makes a request without a tow request fail here, before anything is shown.
        val towRequest = inventoryRequest.towRequest!!

        // Later calls leave the value unchanged, so re-entering the screen does not reset the
        // baseline used for audit detection.
        if (placaOriginal == null) {
            placaOriginal = towRequest.immobilizationPlate?.uppercase(Locale.ROOT)
        }

        mView.showVehicleTypes(data.vehicleTypes)
        mView.showServiceTypes(data.serviceTypes)
        mView.showImmobilizationReasonTypes(data.immobilizationTypes)

        mView.showRequestInfo(towRequest)

        val vehicleType = towRequest.vehicleClassType
        if (vehicleType != null) {
            val vehicle = data.vehicleTypes.find { it.id == vehicleType.id }
            vehicle?.let { mView.selectVehicleType(it) }
        }

        val service = inventoryRequest.service
        if (service != null) {
            val serviceType = data.serviceTypes.find { it.id == service.id }
            serviceType?.let { mView.selectServiceType(it) }
        }

        val immobilizationType = towRequest.vehicleImmobilization?.immobilizationType
        if (immobilizationType != null) {
            val immType = data.immobilizationTypes.find { it.id == immobilizationType.id }
            if (immType != null) {
                mView.setImmobilizationReasonTypeChosen(immType)

                // Immobilization type id 1 is the case that carries an accident number. A null or
                // blank number leaves the accident text untouched.
                if (immType.id == 1L) {
                    val ipat = towRequest.vehicleImmobilization?.numeroAccidente
                    if (!ipat.isNullOrBlank()) {
                        mView.setAccidentText(ipat)
                    }
                }
            }


            // This check reads the request's own type id, so the accident text is also set when
            // that type is missing from data.immobilizationTypes.
            if (towRequest.vehicleImmobilization?.immobilizationType?.id == 1L) {
                val ipat = towRequest.vehicleImmobilization?.numeroAccidente
                if (!ipat.isNullOrBlank()) {
                    mView.setAccidentText(ipat)
                }
            }
        }

        inventoryRequest.color?.let { mView.selectColorType(it) }
        inventoryRequest.agent?.let { mView.selectAgentType(it) }
        inventoryRequest.brand?.let { mView.selectBrandType(it) }

        // Text fields are enabled exactly when the required-fields parameter is DISABLED. With
        // ENABLED they start disabled.
        val enabledTextFields = mRequiredFieldsParameter == RequiredFieldParameter.DISABLED

        mView.hideLoadingTowRequestMessage()
        mView.enableTextFields(enabledTextFields)

        // The lock is kept in the view model, so a plate locked by an earlier continue stays
        // locked after the view is rebuilt.
        if (mInventoryPreliminaryViewModel.placaBloqueada) {
            mView.disablePlateField()
        }
    }

    /**
     * Three paths lead to continuarFlujo. An "NR" plate goes there at once. An unlocked, unedited
     * plate goes there only after a successful server check. A plate that is already locked or
     * edited goes there directly.
     */
    override fun onContinueClicked(
        brand: BrandType?,
        color: ColorType?,
        agent: Agent?,
        service: ServiceType?,
        vehicleClassTypes: VehicleClassType?,
        tons: String,
        licensePlate: String,
        inventoryManager: String,
        subpoena: Subpoena?,
        subpoenaNum: String?,
        accident: String?,
        immobilizationType: ImmobilizationType?,
        observationText: String
    ) {


        // Uppercased here only for comparison, so "nr" also matches. The original licensePlate
        // text is what gets passed on and stored.
        val placaIngresada = licensePlate.uppercase()

        if (placaIngresada == "NR") {

            continuarFlujo(
                brand, color, agent, service, vehicleClassTypes, tons, licensePlate,
                inventoryManager, subpoena, subpoenaNum, accident, immobilizationType, observationText
            )
            return
        }
        // Validación del estado de la placa en el servidor
        if (!mInventoryPreliminaryViewModel.placaBloqueada && !placaYaEditada) {
            // Runs asynchronously on the io scheduler and delivers on the main thread. A network
            // error only shows a message, and the form is not processed.
            mPGApi.checkPlateStatus(placaIngresada)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.isSuccessful && response.body() != null) {
                            // An HTML content type on a successful response is treated as an
                            // expired session, and the body is not examined.
                            val contentType = response.headers()["Content-Type"]
                            if (contentType != null && contentType.contains("text/html")) {
                                mView.showMessageError("Sesión expirada. Por favor, vuelva a iniciar sesión.")
                                return@subscribe
                            }

                            val result = response.body()!!
                            // A server refusal shows the server's message, or a default text when
                            // that message is null.
                            if (!result.success) {
                                mView.showMessageError(
                                    result.message ?: "La placa ya se encuentra inmovilizada."
                                )
                                return@subscribe
                            }

                            // Validación exitosa, continuar flujo
                            continuarFlujo(
                                brand,
                                color,
                                agent,
                                service,
                                vehicleClassTypes,
                                tons,
                                licensePlate,
                                inventoryManager,
                                subpoena,
                                subpoenaNum,
                                accident,
                                immobilizationType,
                                observationText
                            )
                        } else {
                            mView.showMessageError("Error validando placa: respuesta inválida del servidor.")
                        }
                    },
                    { error ->
                        mView.showMessageError("Error al validar la placa: ${error.message}")
                    }
                ).also { mDisposables.add(it) }
            // Returning here keeps the form from being processed twice, since the success callback
            // calls continuarFlujo on its own.
            return
        }

        // Si la placa ya está bloqueada o ya fue editada, continúa el flujo directamente
        continuarFlujo(
            brand,
            color,
            agent,
            service,
            vehicleClassTypes,
            tons,
            licensePlate,
            inventoryManager,
            subpoena,
            subpoenaNum,
            accident,
            immobilizationType,
            observationText
        )
    }

    /**
     * Applies the form to the inventory request. The order is: forbidden-state check,
     * required-field check, writes, optional plate-change audit, and finally the status UI with
     * the plate lock. A failed check returns before anything is written.
     */
    private fun continuarFlujo(
        brand: BrandType?,
        type: ColorType?,
        agent: Agent?,
        serviceType: ServiceType?,
        vehicleClassTypes: VehicleClassType?,
        tons: String,
        plate: String,
        plateRecovered: String,
        subpoena: Subpoena?,
        subpoenaNum: String?,
        accident: String?,
        immobilizationType: ImmobilizationType?,
        observationText: String
    ) {
        // Definimos los estados prohibidos
        val estadosProhibidos = listOf(
            TowRequestStatus.TowRequestStatusType.EN_ESPERA_ASIGNACION,
            TowRequestStatus.TowRequestStatusType.EN_ESPERA_ACEPTACION,
            TowRequestStatus.TowRequestStatusType.RUTA,
            TowRequestStatus.TowRequestStatusType.TRASLADO,
            TowRequestStatus.TowRequestStatusType.ENTREGADO,
            TowRequestStatus.TowRequestStatusType.VERIFICACION_ENTRADA,
            TowRequestStatus.TowRequestStatusType.VERIFICACION_DE_DATOS,
            TowRequestStatus.TowRequestStatusType.PROPIOS_MEDIOS
        )

        // Verificar si hay algún estado prohibido activo
        val towRequestStatuses = mInventoryRequest?.towRequest?.towRequestStatuses ?: emptyList()
        // Only active statuses count. For example, statuses [RUTA inactive, EN_PROCESO active]
        // give false, so the flow continues.
        val tieneEstadoProhibido = towRequestStatuses.any { status ->
            status.towRequestStatusType in estadosProhibidos && status.active
        }




        // An "NR" plate skips the forbidden-state check.
        if (plate.uppercase() != "NR") {
            if (tieneEstadoProhibido) {
                mView.showMessageError("La placa ya se encuentra inmovilizada")
                return
            }
        }


        // Validity is always computed but enforced only when the parameter is ENABLED. With
        // DISABLED, an incomplete form is still saved.
        val form = checkIfFormIsValid(brand, type, serviceType, vehicleClassTypes, tons)

        if (mRequiredFieldsParameter == RequiredFieldParameter.ENABLED) {
            if (!form) {
                mView.showMessageError(
                    mErrorMessageFactory.create(InformationIncompleteException())
                )
                return
            }
        }

        // Captured before the writes below, so the comparison uses the plate as it was before this
        // continue.
        val oldPlate = placaOriginal
        val newPlate = plate.uppercase(Locale.ROOT)

        // Actualizar datos del inventario
        mInventoryRequest?.brand = brand
        mInventoryRequest?.color = type
        mInventoryRequest?.agent = agent
        mInventoryRequest?.service = serviceType
        // When the placeholder was chosen, an empty Subpoena(null, "") is stored instead of the
        // placeholder instance. A null subpoena is stored as null.
        if (subpoena !== mSubpoenaEmptyDummyValue) {
            mInventoryRequest?.towRequest?.subpoena = subpoena
        } else {
            mInventoryRequest?.towRequest?.subpoena =
                Subpoena(null, "")
        }
        mInventoryRequest?.towRequest?.subpoenaNum = subpoenaNum
        mInventoryRequest?.towRequest?.accident = accident
        mInventoryRequest?.towRequest?.vehicleImmobilization?.immobilizationType = immobilizationType
        mInventoryRequest?.towRequest?.vehicleClassType = vehicleClassTypes
        // Stored as typed, not uppercased. Comparisons here and in onContinueClicked use uppercase
        // forms.
        mInventoryRequest?.towRequest?.immobilizationPlate = plate

        // An empty or non-integer tons value leaves the stored tons unchanged instead of clearing it.
        tons.toIntOrNull()?.let { mInventoryRequest?.towRequest?.tons = it }

        // auditar cambio de placa si cambió y la solicitud está en proceso
        if (!placaYaEditada && oldPlate != null && oldPlate != newPlate && newPlate != "NR") {

            // This return, and the one on towRequest.id below, leave continuarFlujo entirely, so
            // the status UI and the plate lock at the end do not run in that case.
            val towRequest = mInventoryRequest?.towRequest ?: return

            val estadoEnProcesoActivo = towRequest.towRequestStatuses.orEmpty().any {
                it.towRequestStatusType == TowRequestStatus.TowRequestStatusType.EN_PROCESO && it.active
            }

            // An audit is sent only while an EN_PROCESO status is active. In every other state the
            // plate changes without an audit.
            if (estadoEnProcesoActivo) {
                val towRequestId = towRequest.id ?: return

                // Example: old plate "ABC123", new plate "XYZ789" and a blank observation give
                // "Cambio de placa: ABC123 Por → XYZ789 - Observación: N/A".
                val observationFinal = if (observationText.isNotBlank())
                    "Cambio de placa: $oldPlate Por → $newPlate - Observación: $observationText"
                else
                    "Cambio de placa: $oldPlate Por → $newPlate - Observación: N/A"

                val imei = "Móvil"

                // Not awaited. The method goes on to lock the plate right away, and the callbacks
                // below run later on the main thread.
                mPGApi.auditVehiclePlateChange(towRequestId, observationFinal, newPlate, imei)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // Updating the baseline and the flag means a later continue neither
                            // re-checks the plate on the server nor audits it again.
                            placaYaEditada = true
                            placaOriginal = newPlate
                            mInventoryPreliminaryViewModel.placaBloqueada = true
                            mView.disablePlateField()
                            mView.showMessageSuccess("Auditoría de cambio de placa registrada")
                        },
                        { error ->
                            Log.e("AuditPlateChange", "Error: ${error.message}", error)
                            mView.showMessageError("Error al registrar auditoría de cambio de placa: ${error.message}")
                        }
                    )
            }
        }

        // Mostrar estado del vehículo
        mView.showVehicleStatusUI()
        // The plate is locked after any continue that reaches this point, whether or not an audit
        // was sent or succeeded.
        mView.disablePlateField()
        mInventoryPreliminaryViewModel.placaBloqueada = true
    }


    private fun checkIfFormIsValid(
        brand: BrandType?,
        type: ColorType?,
        serviceType: ServiceType?,
        vehicleClassTypes: VehicleClassType?,
        tons: String
    ): Boolean {
        // Tons are required only when the selected vehicle type asks for them. A whitespace-only
        // value such as " " still passes because only emptiness is tested.
        val tonsValidation: Boolean = !(mTonsRequired && tons.isEmpty())
        // The agent is not part of this check. The vehicle type and the service type must each
        // carry an id, not just be non-null.
        return vehicleClassTypes?.id != null &&
                type != null &&
                brand != null &&
                serviceType != null &&
                serviceType.id != null &&
                tonsValidation
    }


    /**
     * The previous search is cancelled first, so results from an older query cannot arrive after
     * those of the newest one.
     */
    override fun onSearchColor(query: String) {
        this.mSearchColor.unsubscribe()
        this.mSearchColor.execute(
            SearchColorObserver(),
            TypeQuery(query)
        )
    }

    /**
     * Follows the same cancel-then-search pattern as onSearchColor.
     */
    override fun onSearchAgent(query: String) {
        this.mSearchAgent.unsubscribe()
        this.mSearchAgent.execute(
            SearchAgentObserver(),
            TypeQuery(query)
        )
    }

    override fun onSearchBrand(query: String) {
        this.mSearchBrand.unsubscribe()
        this.mSearchBrand.execute(
            SearchBrandObserver(),
            TypeQuery(query)
        )
    }

    /**
     * Pushes color results to the view. Errors are shown through the factory with the extra true
     * flag, as in the other search observers.
     */
    private inner class SearchColorObserver : DisposableSingleObserver<List<ColorType>>() {

        override fun onSuccess(colorTypes: List<ColorType>) {
            mView.showColorsFound(colorTypes)

        }

        override fun onError(e: Throwable) {
            mView.showMessageError(mErrorMessageFactory.create(e), true)
        }
    }

    private inner class SearchAgentObserver : DisposableSingleObserver<List<Agent>>() {

        override fun onSuccess(agents: List<Agent>) {
            mView.showAgentFound(agents)

        }

        override fun onError(e: Throwable) {
            mView.showMessageError(mErrorMessageFactory.create(e), true)
        }
    }

    override fun onVehicleTypeChanged(vehicleClass: VehicleClassType) {
        // A vehicle type's tons flag "S" makes the tons field visible and required. Any other
        // value hides the field and drops the requirement.
        if (vehicleClass.tons == "S") {
            mTonsRequired = true
            mView.showTonsTextField()
        } else {
            mTonsRequired = false
            mView.hideTonsTextField()
        }
    }

    override fun onVehiclePlateChanged(towRequest: TowRequest) {
        // Shows the plate field only when the tow request's immobilizationPlate value equals "S".
        if (towRequest.immobilizationPlate == "S") {
            mView.showPlateTextField()
        } else {
            mView.hidePlateTextField()
        }
    }


    private inner class SearchBrandObserver : DisposableSingleObserver<List<BrandType>>() {

        override fun onSuccess(brands: List<BrandType>) {
            mView.showBrandsFound(brands)

        }

        override fun onError(e: Throwable) {
            mView.showMessageError(mErrorMessageFactory.create(e), true)
        }
    }

    private inner class GetNewInventoryDataObserver :
        DisposableSingleObserver<OpenInventoryRequest.InventoryAndEditionData>() {

        /**
         * Stores the request and the edition data, fills the view, then caches the data in the
         * view model. The request itself is cached later, in unsubscribe.
         */
        override fun onSuccess(t: OpenInventoryRequest.InventoryAndEditionData) {
            mInventoryRequest = t.inventoryRequest
            mData = t.dataForInventoryRequestEdition
            setupInventoryData(mInventoryRequest!!, mData)
            mInventoryPreliminaryViewModel.data = mData
        }

        /**
         * setupInventoryData does not run on this path, so the loading message is hidden here.
         */
        override fun onError(e: Throwable) {
            mView.showMessageError(mErrorMessageFactory.create(e), true)
            mView.hideLoadingTowRequestMessage()
        }
    }

    private inner class GetSubpoenaObserver : DisposableSingleObserver<List<Subpoena>>() {

        override fun onSuccess(subpoena: List<Subpoena>) {
            // The placeholder is prepended and preselected, so the list starts with "nothing
            // chosen" until the user picks a subpoena.
            mView.showSubpoena(listOf(mSubpoenaEmptyDummyValue) + subpoena)
            mView.setSubpoenaChosen(mSubpoenaEmptyDummyValue)
        }

        override fun onError(e: Throwable) {
            // No list is shown on failure, so the placeholder is not offered either.
            mView.showMessageError(mErrorMessageFactory.create(e))
        }
    }
}
