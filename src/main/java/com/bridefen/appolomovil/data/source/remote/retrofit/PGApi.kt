/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, for which Retrofit builds an
 * implementation at runtime. Most calls return an RxJava Observable or Single, so each
 * subscription sends its own request and then either emits the converted body once or fails with
 * an error. A few calls return a plain retrofit2.Call, which the caller must execute or enqueue
 * itself. Every path is relative and resolves against the base URL given to the Retrofit builder,
 * and bodies are converted by whatever converter factories that builder registers.
 */
package com.bridefen.appolomovil.data.source.remote.retrofit

import com.bridefen.appolomovil.checklisttow.domain.TowItemStatus
import com.bridefen.appolomovil.data.AddVehicleParameter
import com.bridefen.appolomovil.data.Agent
import com.bridefen.appolomovil.data.AuthCredentials
import com.bridefen.appolomovil.data.BrandType
import com.bridefen.appolomovil.data.CancelAllowedParameter
import com.bridefen.appolomovil.data.CancellationType
import com.bridefen.appolomovil.data.ColorType
import com.bridefen.appolomovil.data.DataToSync
import com.bridefen.appolomovil.data.ImmobilizationType
import com.bridefen.appolomovil.data.InventoryPart
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.data.JobTitle
import com.bridefen.appolomovil.data.MaxResponse
import com.bridefen.appolomovil.data.NotificationCounter
import com.bridefen.appolomovil.data.Operation
import com.bridefen.appolomovil.data.ParkingLot
import com.bridefen.appolomovil.data.PlateStatusResponse
import com.bridefen.appolomovil.data.RequiredFieldParameter
import com.bridefen.appolomovil.data.ServiceType
import com.bridefen.appolomovil.data.Subpoena
import com.bridefen.appolomovil.data.Token
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.User
import com.bridefen.appolomovil.data.VehicleClassType
import com.bridefen.appolomovil.data.VehicleImmobilization
import com.bridefen.appolomovil.inventory.pendingdateslist.domain.DateAndCountPending
import com.bridefen.appolomovil.tracker.Position

import io.reactivex.Observable
import io.reactivex.Single

import java.util.Date

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit throws when it builds this proxy if any method pairs an HTTP verb with parameter
 * annotations that do not fit it, so a new method needs both the verb and the annotations for
 * every parameter.
 */
interface PGApi {

    companion object {
        /**
         * No method here takes a header parameter, so any value sent under this header name is
         * attached outside these declarations. It is a plain val rather than a const, so it is
         * read through the companion's getter.
         */
        val AUTH_HEADER = "Authorization"
    }

    /**
     * Unlike the other paths, this one has no "api/" prefix. The credentials go out as the
     * converted JSON body, and the reply is parsed into a Token.
     */
    @POST("oauth/v2/token")
    fun authenticate(@Body authCredentials: AuthCredentials): Observable<Token>

    @DELETE("api/intern/session.json")
    fun deleteInternSession(): Observable<User>

    /**
     * With the Observable adapter, a non-2xx reply reaches onError as an HttpException rather than
     * as an emitted value.
     */
    @GET("api/download/info.json")
    fun doSync(): Observable<DataToSync>

    /**
     * Returns a Call rather than an Observable. The caller decides whether to block with
     * execute(), which must stay off the main thread, or to use enqueue.
     */
    @GET("api/downloadV2/info.json")
    fun doSyncV2(): retrofit2.Call<DataToSync>

    @GET("api/agent.json")
    fun getAgent(): Observable<List<Agent>>

    /**
     * Uses the same path as getAgent and adds only the query parameter, so an empty query string
     * still sends "query=".
     */
    @GET("api/agent.json")
    fun searchAgent(@Query("query") query: String): Observable<List<Agent>>

    @GET("api/service.json")
    fun getServiceTypes(): Observable<List<ServiceType>>

    /**
     * The Long id is written into the {towRequestIdOpen} segment by its toString, for example 42
     * gives api/towRequest/42/getTowRequestById.json.
     */
    @GET("api/towRequest/{towRequestIdOpen}/getTowRequestById.json")
    fun getTowRequestById(@Path("towRequestIdOpen") towRequestId: Long): Observable<TowRequest>

    @GET("api/towRequest.json?assignedInventory=true")
    fun getAssignedTowRequests(): Observable<List<TowRequest>>

    @GET("api/towRequestAgent.json?assigned=true")
    fun getMyCreatedTowRequests(): Observable<List<TowRequest>>

    /**
     * Retrofit has no built-in string form for Date. Unless a registered converter supplies one,
     * the value is sent as Date.toString().
     */
    @GET("api/towRequestAnswered.json")
    fun getTowRequestAnsweredList(@Query("date") date: Date): Observable<List<TowRequest>>

    @GET("api/towRequestPending.json")
    fun getTowRequestPendingToAcceptList(): Observable<List<TowRequest>>

    @POST("api/towRequest.json")
    fun createTowRequest(@Body towRequest: TowRequest): Observable<TowRequest>

    @POST("api/create_tow_location.json")
    fun sendPosition(@Body position: Position): Observable<Position>

    /**
     * Wrapping the reply in Response means a non-2xx status arrives as an emitted value whose
     * isSuccessful() is false, not as an error. The caller has to check the status and read or
     * close the raw body.
     */
    @PUT("api/towRequest/{towRequestIdOpen}/accept.json")
    fun acceptTowRequest(@Path("towRequestIdOpen") towRequestId: Long): Observable<Response<ResponseBody>>

    /**
     * A String result needs a converter that can produce a String from the body.
     */
    @PUT("api/towRequest/{towRequestIdOpen}/reject.json")
    fun rejectTowRequest(@Path("towRequestIdOpen") towRequestId: Long): Observable<String>

    @Multipart
    @POST("api/inventoryRequest/{inventoryId}/evidence/{origen}/{type}.json")
    fun saveEvidenceSynchronous(@Path("inventoryId") inventoryId: Int, @Path("origen") origen: String, @Path("type") type: String, @Part file: MultipartBody.Part): retrofit2.Call<ResponseBody>

    /**
     * revisionStatus is always sent and is "open" unless the caller overrides it. Retrofit leaves
     * out a query whose value is null, so the null defaults add no filter.
     */
    @GET("api/inventoryRequest.json")
    fun getInventories(
            @Query("revision") revision: String,
            @Query("revisionStatus") revisionStatus: String = "open",
            @Query("vehiclePlate") vehiclePlate: String? = null,
            @Query("inOperation") inOperation: Boolean? = null
    ): Observable<List<InventoryRequest>>

    /**
     * Works like getInventories with two more optional filters. Here the date is passed as a
     * String the caller has already formatted, so no Date conversion happens.
     */
    @GET("api/inventoryRequestList.json")
    fun getInventoryList(
            @Query("revision") revision: String,
            @Query("revisionStatus") revisionStatus: String = "open",
            @Query("vehiclePlate") vehiclePlate: String? = null,
            @Query("inOperation") inOperation: Boolean? = null,
            @Query("list") list: Boolean? = null,
            @Query("date") date: String? = null
    ): Observable<List<InventoryRequest>>

    @GET("api/inventoryRequest/{inventoryRequestId}.json")
    fun findInventoryRequestById(@Path("inventoryRequestId") inventoryRequestId: Int): Observable<InventoryRequest>

    @GET("api/parameterVideos.json")
    fun getTimeVideosParameters(): Observable<String>

    @GET("api/parameters/rangeComparendo.json")
    fun getRangeComparendo(): Observable<MaxResponse>

    @GET("api/subpoenaType.json")
    fun getSubpoena(): Observable<List<Subpoena>>

    @GET("api/inventoryPart/moto.json")
    fun getInventoryMotoParts(): Observable<List<InventoryPart>>

    @GET("api/inventoryPart/vehicle.json")
    fun getInventoryVehicleParts(): Observable<List<InventoryPart>>

    @PUT("api/inventoryRequest/{inventoryId}/preliminaryRevision/open.json")
    fun openInventoryPreliminary(@Path("inventoryId") inventoryId: Int): Observable<InventoryRequest>

    @PUT("api/inventoryRequest/{inventoryId}/preliminaryRevision/close.json")
    fun closePreliminaryRevision(@Path("inventoryId") inventoryRequestId: Int, @Body inventoryRequest: InventoryRequest): Observable<InventoryRequest>

    /**
     * Every flag is non-null, so each one is sent as "true" or "false". Only carsInside has no
     * default and must be given by the caller, for example getNotifications(carsInside = true).
     */
    @GET("api/notification.json")
    fun getNotifications(@Query("pendingTowRequests") pendingTowRequests: Boolean = false, @Query("towRequestsPendingToAccept") towRequestsPendingToAccept: Boolean = false, @Query("towRequestsFromOperationPendingToAccept") towRequestsFromOperationPendingToAccept: Boolean = false, @Query("towRequestsInProgress") towRequestsInProgress: Boolean = false, @Query("towRequestsToReceive") towRequestsToReceive: Boolean = false, @Query("carsInside") carsInside: Boolean): Observable<NotificationCounter>

    @PUT("api/inventoryRequest/{inventoryId}/checkInRevision/open.json")
    fun openInventoryCheckIn(@Path("inventoryId") inventoryId: Int): Observable<InventoryRequest>

    @PUT("api/inventoryRequest/{inventoryId}/checkOutRevision/open.json")
    fun openInventoryCheckOut(@Path("inventoryId") inventoryId: Int): Observable<InventoryRequest>

    @PUT("api/inventoryRequest/{inventoryId}/checkOutRevision/close.json")
    fun closeInventoryCheckOut(@Path("inventoryId") inventoryId: Int, @Body inventoryRequest: InventoryRequest): Observable<InventoryRequest>

    @PUT("api/inventoryRequest/{inventoryRequestId}/checkInRevision/close.json")
    fun closeCheckInRevision(@Path("inventoryRequestId") inventoryRequestId: Int, @Body inventoryRequest: InventoryRequest): Observable<InventoryRequest>

    @GET("api/vehicleType.json")
    fun getVehicleClassTypes(): Observable<List<VehicleClassType>>

    @GET("api/vehicleType.json")
    fun getVehicleClassesByInventoryType(@Query("inventoryType") inventoryType: String): Observable<List<VehicleClassType>>

    @GET("api/intern/jobtitle.json")
    fun getUsersJobTitle(): Observable<JobTitle>

    /**
     * A Single gives exactly one result: the updated User, or an error.
     */
    @PUT("api/intern/firebaseToken.json")
    fun updateFirebaseToken(@Body user: User): Single<User>

    /**
     * Every query parameter is required and non-null, so all four are always sent. This call takes
     * an Int id, while most other tow-request endpoints take a Long.
     */
    @PUT("api/towRequest/{towRequestId}/modifyVehicleClass.json")
    fun modifyVehicleType(@Path("towRequestId") towRequestId: Int, @Query("observation") observation: String, @Query("vehicleClassType") vehicleClassTypeId: Int, @Query("tons") tons: Int, @Query("imei") imei: String): Observable<Response<ResponseBody>>

    @GET("api/username.json")
    fun getUsername(): Observable<String>

    @GET("api/vehicleDelivery.json?vehicleDelivery=true")
    fun getVehicleDeliveryList(): Observable<List<TowRequest>>

    /**
     * A DELETE that carries its data as query parameters rather than a body. The cancelled
     * TowRequest is parsed from the reply.
     */
    @DELETE("api/towRequest/{towRequestIdOpen}/cancel.json")
    fun cancelTowRequest(@Path("towRequestIdOpen") towRequestId: Long, @Query("cancelObservation") canceledObservation: String, @Query("cancellationType") cancellationTypeId: Int): Observable<TowRequest>

    @GET("api/cancellationTypes.json")
    fun getCancellationtypes(): Observable<List<CancellationType>>

    /**
     * Returns the raw Response, so a rejected change shows up in the status code rather than as a
     * stream error.
     */
    @PUT("api/towRequest/{towRequestId}/modifyVehiclePlate.json")
    fun modifyVehiclePlate(@Path("towRequestId") towRequestId: Long, @Query("observation") observation: String, @Query("licensePlate") newPlate: String, @Query("imei") imei: String): Observable<Response<ResponseBody>>

    /**
     * Has the same parameter shape as modifyVehiclePlate but posts to the audit path, and its
     * status is read from the raw Response.
     */
    @PUT("api/towRequest/{towRequestId}/auditVehiclePlateChange.json")
    fun auditVehiclePlateChange(@Path("towRequestId") towRequestId: Long, @Query("observation") observation: String, @Query("licensePlate") licensePlate: String, @Query("imei") imei: String): Observable<Response<ResponseBody>>

    @GET("api/parameters/cancelAllowed.json")
    fun getCancelAllowedParameter(): Observable<CancelAllowedParameter>

    @GET("api/interns/me/parking.json")
    fun getMyParking(): Observable<ParkingLot>

    /**
     * When delivered is null the query is left out and the server gets no delivery filter.
     */
    @GET("api/parkings/{parkingId}/towRequests.json")
    fun getTowRequestsByParking(@Path("parkingId") parkingId: Int, @Query("delivered") delivered: Boolean? = null): Observable<List<TowRequest>>

    @POST("api/towRequest/{towRequestIdOpen}/deliveryVehicle.json")
    fun sendDeliveryVehicle(@Path("towRequestIdOpen") towRequestId: Long): Observable<TowRequest>

    /**
     * The old parking name goes in the query string, so Retrofit URL-encodes spaces and symbols in
     * it.
     */
    @POST("api/towRequest/{towRequestIdOpen}/changeParking.json")
    fun changeParking(@Path("towRequestIdOpen") towRequestId: Long, @Query("parkingnameold") parkingnameold: String): Observable<TowRequest>

    @GET("api/getCarsInside.json")
    fun getCarsInside(): Observable<List<TowRequest>>

    @GET("api/parameters/addVehicle.json")
    fun getAddVehicleParameter(): Observable<AddVehicleParameter>

    @GET("api/parameterPhotosOPG.json")
    fun getQuantityPhotosParameters(): Observable<String>

    @GET("api/parameterPhotosOPI.json")
    fun getQuantityPhotosParametersOPI(): Observable<String>

    @GET("api/parameterPhotosOPS.json")
    fun getQuantityPhotosParametersOPS(): Observable<String>

    @GET("api/parameterWaitTime.json")
    fun getWaitTimeCheckList(): Observable<String>

    /**
     * limit caps how many matches are asked for. searchColors below uses the same query and limit
     * pattern.
     */
    @GET("api/brand.json")
    fun searchBrandTypes(@Query("query") query: String, @Query("limit") limit: Int): Observable<List<BrandType>>

    @GET("api/color.json")
    fun searchColors(@Query("query") query: String, @Query("limit") limit: Int): Observable<List<ColorType>>

    @GET("api/immobilizationType.json")
    fun getImmobilizationTypes(): Observable<List<ImmobilizationType>>

    @GET("api/vehicleImmobilization/plateToPosition.json")
    fun getVehicleImmobilizationByPlateToPosition(@Query("immobilizationPlate") immobilizationPlate: String): Observable<TowRequest>

    @GET("api/vehicleImmobilization/plateToSearch.json")
    fun getVehicleImmobilizationByPlateToSearch(@Query("immobilizationPlate") immobilizationPlate: String): Observable<TowRequest>

    @GET("api/parameterGps.json")
    fun getGpsParameters(): Observable<String>

    /**
     * A POST with no body: the id and coordinates all travel as query parameters, with each Double
     * written by its toString.
     */
    @POST("api/vehicleImmobilization/savePosition.json")
    fun saveVehicleImmobilizationPosition(@Query("vehicleImmobilizationId") vehicleImmobilizationId: Int, @Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Observable<VehicleImmobilization>

    /**
     * The body must convert to a bare Int. If the reply does not parse as a number, the Observable
     * fails.
     */
    @GET("api/appVersion.json")
    fun getCurrentAppVersion(): Observable<Int>

    @GET("api/towPlate.json")
    fun getTowPlate(): Observable<String>

    @GET("api/datesAndCountsPending.json")
    fun getDatesAndCountsPending(@Query("revision") revision: String): Observable<List<DateAndCountPending>>

    @GET("api/parameters/requiredFields.json")
    fun getRequiredFieldsParameter(): Observable<RequiredFieldParameter>

    @GET("api/parameters/requiredInventoryFields.json")
    fun getRequiredInventoryFieldsParameter(): Observable<RequiredFieldParameter>

    /**
     * Combines a Single with a Response wrapper, so HTTP errors come back as a successful
     * emission. In that case body() is null and the caller reads errorBody() and code().
     */
    @GET("api/validatePlateStatus.json")
    fun checkPlateStatus(@Query("placa") placa: String): Single<Response<PlateStatusResponse>>

    @DELETE("api/intern/me/tow/operations/{operationId}.json")
    fun finishTowOperation(@Path("operationId") operationId: Int): Observable<Operation>

    /**
     * The default of true means a call with no arguments asks only for active operations.
     */
    @GET("api/intern/me/tow/operations.json")
    fun getMyTowOperations(@Query("active") active: Boolean = true): Observable<List<Operation>>

    /**
     * The server's reply is read as a single Int rather than as the created TowRequest.
     */
    @POST("api/towRequestByTowOperator.json")
    fun createTowRequestByTowOperator(@Body towRequest: TowRequest): Observable<Int>

    @GET("api/dni.json")
    fun getDni(): Observable<String>

    @GET("api/tow/existCheckListToday.json")
    fun existCheckListToday(): Observable<String>

    @GET("api/tow/sendEmailCheckListBad.json")
    fun sendEmailCheckListBad(): Observable<String>

    /**
     * The list is serialized as a JSON array body, and the reply must convert to a Boolean for the
     * Single to succeed.
     */
    @POST("api/tow/sendCheckListTow.json")
    fun sendCheckListTow(@Body towItems: List<TowItemStatus>): Single<Boolean>

}
