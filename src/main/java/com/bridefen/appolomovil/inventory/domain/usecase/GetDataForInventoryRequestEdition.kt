/*
 * Assembles, in one sequential reactive chain, the dropdown lists and configuration values that a
 * screen needs to edit an inventory request. Service types start the chain and create a
 * DataForInventoryRequestEdition. Every later step waits for its data source, writes one field of
 * that same mutable object and passes it on. Each lookup list gets a placeholder entry with a null
 * id at index 0, followed by the source entries with their text re-cased. An optional
 * InventoryTypeData request value narrows the vehicle classes, and the companion factory wires the
 * repositories from a Context.
 */
package com.bridefen.appolomovil.inventory.domain.usecase

import android.content.Context
import android.util.Log
import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.AddVehicleParameter
import com.bridefen.appolomovil.data.Agent
import com.bridefen.appolomovil.data.ImmobilizationType
import com.bridefen.appolomovil.data.RequiredFieldParameter
import com.bridefen.appolomovil.data.ServiceType
import com.bridefen.appolomovil.data.Subpoena
import com.bridefen.appolomovil.data.VehicleClassType
import com.bridefen.appolomovil.data.source.ImmobilizationTypeDataSource
import com.bridefen.appolomovil.data.source.ImmobilizationTypeRepository
import com.bridefen.appolomovil.data.source.ParameterDataSource
import com.bridefen.appolomovil.data.source.ParameterRepository
import com.bridefen.appolomovil.data.source.ServiceTypeDataSource
import com.bridefen.appolomovil.data.source.ServiceTypeRepository
import com.bridefen.appolomovil.data.source.SubpoenaDataSource
import com.bridefen.appolomovil.data.source.SubpoenaRepository
import com.bridefen.appolomovil.data.source.VehicleTypeDataSource
import com.bridefen.appolomovil.data.source.VehicleTypeRepository
import com.bridefen.appolomovil.inventory.domain.InventoryType
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider
import io.reactivex.Observable

/**
 * Use case whose observable yields one DataForInventoryRequestEdition. The scheduler provider is
 * handed to UseCase, and createObservable queries the five data sources in a fixed order.
 */
class GetDataForInventoryRequestEdition (schedulerProvider: BaseSchedulerProvider,
                                         private val mServiceTypeDataSource: ServiceTypeDataSource,
                                         private val mImmobilizationTypeDataSource: ImmobilizationTypeDataSource,
                                         private val mSubpoenaDataSource: SubpoenaDataSource,
                                         internal val mVehicleTypeDataSource: VehicleTypeDataSource,
                                         private val mParametersDataSource: ParameterDataSource)
    : UseCase<GetDataForInventoryRequestEdition.DataForInventoryRequestEdition>(schedulerProvider) {

    /**
     * Steps are joined with flatMap, so each source is subscribed only after the previous one has
     * emitted. An error from any source ends the chain with that error, and downstream sees no
     * partially filled object.
     */
    override fun createObservable(): Observable<DataForInventoryRequestEdition> {

        // With no request value set, inventoryType is null, and the vehicle step loads all vehicle
        // types instead of filtering them by inventory type.
        val inventoryType = (mRequestValue as InventoryTypeData?)?.value

        // The first step creates the result object. Every following step receives this same
        // instance and mutates it rather than copying it.
        return mServiceTypeDataSource.getServiceTypes().flatMapObservable { serviceTypes ->

        val flatServiceTypes: MutableList<ServiceType> = arrayListOf(ServiceType(null, "Seleccione el servicio"))
        // Each description is lowercased and then its first letter is upper-cased, so "GRUA PLANA"
        // becomes "Grua plana". Ids pass through unchanged.
        flatServiceTypes.addAll(serviceTypes.map { ServiceType(it.id,
                    it.description.toLowerCase().capitalize()) })

        // Only serviceTypes is set here. The other fields keep their defaults until their own step
        // fills them.
        Observable.just(DataForInventoryRequestEdition(serviceTypes = flatServiceTypes))
        }
                .flatMap {
                    // Immobilization reasons follow the same pattern: the "Seleccione un motivo"
                    // placeholder with a null id comes first, then the source items re-cased.
                    mImmobilizationTypeDataSource.getImmobilizationReasonTypes().flatMapObservable { immobilizationTypes ->
                        val flatImmobilizationTypes: MutableList<ImmobilizationType> = arrayListOf(ImmobilizationType(null, "Seleccione un motivo"))
                        flatImmobilizationTypes.addAll(immobilizationTypes.map {
                            ImmobilizationType(it.id,
                                    it.description.toLowerCase().capitalize())
                        })
                        it.immobilizationTypes = flatImmobilizationTypes
                        Observable.just(it)
                    }
                }
                .flatMap {
                    // Subpoenas show their codigo, not a description, re-cased the same way. Their
                    // placeholder uses the same prompt text as the immobilization reasons.
                    mSubpoenaDataSource.getSubpoena().flatMapObservable { subpoena ->
                        val flatSubpoenaTypes: MutableList<Subpoena> = arrayListOf(Subpoena(null, "Seleccione un motivo"))
                        flatSubpoenaTypes.addAll(subpoena.map {
                            Subpoena(it.id,
                                    it.codigo.toLowerCase().capitalize())
                        })
                        it.subpoena = flatSubpoenaTypes
                        Observable.just(it)
                    }
                }
                .flatMap {
                    (if(inventoryType == null)
                        mVehicleTypeDataSource.getVehicleTypes() else
                        mVehicleTypeDataSource.getVehicleClassesByInventoryType(inventoryType))
                            .flatMapObservable { vehicleClasses ->
                                val flatVehicleTypes: MutableList<VehicleClassType> = arrayListOf(VehicleClassType(null, "Seleccione un tipo de vehiculo",InventoryType.VEHICLE_INVENTORY))
                                // When inventoryType was given, only the classes of that type were
                                // fetched. The placeholder is tagged VEHICLE_INVENTORY and has no
                                // tons. Copied classes keep their own inventoryType and tons, and
                                // only the description is re-cased.
                                flatVehicleTypes.addAll(vehicleClasses.map {
                                    VehicleClassType(it.id,
                                            it.description.toLowerCase().capitalize(),
                                            it.inventoryType,
                                            it.tons)
                                })
                                it.vehicleTypes = flatVehicleTypes
                                Observable.just(it)
                            }
                }
                .flatMap {
                    // The two required-field flags are stored as delivered, with no placeholder or
                    // transformation. These parameter sources are chained with flatMap directly
                    // rather than flatMapObservable.
                    mParametersDataSource.getFieldsRequiredParameter().flatMap {
                        requiredParameter ->
                        it.fieldsForTowRequestAreRequired = requiredParameter
                        Observable.just(it)
                    }
                }
                .flatMap {
                    mParametersDataSource.getFieldsInventoryRequiredParameter().flatMap {
                        requiredParameter ->
                        it.fieldsForCheckInInventoryAreRequired = requiredParameter
                        Observable.just(it)
                    }
                }
                .flatMap {
                    // The numeric limits overwrite the zero defaults. maxQuantityPhotos is also
                    // written to the error log, with its value used as the tag.
                    mParametersDataSource.getMaximumPhotosAllowedParameter().flatMapObservable{
                        maximumAmountAllowed ->
                        it.maxQuantityPhotos = maximumAmountAllowed
                        Log.e(it.maxQuantityPhotos.toString(),"maxQuantityPhotos")
                        Observable.just(it)
                    }
                }
                .flatMap {
                    // The OPI and OPS photo limits are kept in fields separate from the general
                    // photo limit, and each one is filled from its own parameter call.
                    mParametersDataSource.getMaximumPhotosAllowedParameterOPI().flatMapObservable{
                        maximumAmountAllowed ->
                        it.maxQuantityPhotosOPI = maximumAmountAllowed
                        Observable.just(it)
                    }
                }
                .flatMap {
                        mParametersDataSource.getMaximumPhotosAllowedParameterOPS().flatMapObservable{
                        maximumAmountAllowed ->
                        it.maxQuantityPhotosOPS = maximumAmountAllowed
                        Observable.just(it)
                    }
                }
                .flatMap {
                    mParametersDataSource.getMaximumSecondsAllowedForVideoParameter().flatMapObservable{
                        maximumAmountAllowed ->
                        it.maxVideoLength = maximumAmountAllowed
                        Observable.just(it)
                    }
                }
                .flatMap {
                    // This is the last step. Once the add-vehicle flag is set, the fully populated
                    // object is the single value that subscribers receive.
                    mParametersDataSource.getAddVehicleParameter().flatMap {
                        addVehicule ->
                        it.addVehicleParameter = addVehicule
                        Observable.just(it)
                    }
                }
    }

    companion object {
        /**
         * Builds the use case with the app's scheduler provider and Context-based repository
         * instances. The arguments are positional, so their order must match the constructor's
         * parameter order.
         */
        fun getDataForInventoryRequestEdition(context: Context): GetDataForInventoryRequestEdition {
            return GetDataForInventoryRequestEdition(
                    SchedulerProvider.schedulerProvider(),
                    ServiceTypeRepository.serviceTypeRepository(context),
                    ImmobilizationTypeRepository.immobilizationTypeRepository(context),
                    SubpoenaRepository.subpoenaRepository(context),
                    VehicleTypeRepository.vehicleTypeRepository(context),
                    ParameterRepository.parameterRepository(context))
        }
    }

    /**
     * Request value that restricts the vehicle class list to one InventoryType. If none is set,
     * all vehicle types are loaded.
     */
    data class InventoryTypeData(val value: InventoryType) : UseCase.RequestValue

    /**
     * Mutable holder that createObservable fills step by step. Any field that no step sets keeps
     * its default: an empty list, an ENABLED flag or a zero limit.
     */
    data class DataForInventoryRequestEdition(var serviceTypes: List<ServiceType> = emptyList(),
                                              var agentTypes: List<Agent> = emptyList(),
                                              var vehicleTypes: List<VehicleClassType> = emptyList(),
                                              var immobilizationTypes: List<ImmobilizationType> = emptyList(),
                                              var subpoena: List<Subpoena> = emptyList(),
                                              var fieldsForTowRequestAreRequired: RequiredFieldParameter = RequiredFieldParameter.ENABLED,
                                              var fieldsForCheckInInventoryAreRequired: RequiredFieldParameter = RequiredFieldParameter.ENABLED,
                                              var maxQuantityPhotos: Int = 0,
                                              var maxQuantityPhotosOPI: Int = 0,
                                              var maxQuantityPhotosOPS: Int = 0,
                                              var maxVideoLength: Int = 0,
                                              var addVehicleParameter: AddVehicleParameter = AddVehicleParameter.ENABLED)
}
