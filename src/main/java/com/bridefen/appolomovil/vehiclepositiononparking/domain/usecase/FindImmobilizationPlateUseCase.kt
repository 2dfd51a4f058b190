/*
 * Looks up a vehicle immobilization by plate and emits the resulting tow request. The request
 * value must be an ImmobilizationPlate set before createObservable runs. Its plate string goes
 * straight to the repository, and the repository's observable is returned. Companion factories
 * wire the shared scheduler provider and repository from a Context.
 */
package com.bridefen.appolomovil.vehiclepositiononparking.domain.usecase

import android.content.Context

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.source.VehicleImmobilizationRepository
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider
import com.bridefen.appolomovil.vehiclepositiononparking.domain.ImmobilizationPlate

import io.reactivex.Observable

class FindImmobilizationPlateUseCase(
    schedulerProvider: BaseSchedulerProvider,
    private val mVehicleImmobilizationRepository: VehicleImmobilizationRepository
) : UseCase<TowRequest>(schedulerProvider) {

    override fun createObservable(): Observable<TowRequest> {
        // A missing request value and one of another type both throw IllegalArgumentException
        // without a message.
        if (mRequestValue == null) {
            throw IllegalArgumentException()
        }

        if (mRequestValue !is ImmobilizationPlate) {
            throw IllegalArgumentException()
        }

        val immobilizationPlate = (mRequestValue as ImmobilizationPlate).immobilizationPlate

        return mVehicleImmobilizationRepository.getVehicleImmobilizationByPlateToPosition(immobilizationPlate)
    }

    companion object {
        /**
         * The JVM name keeps this function from clashing with the extension below, which compiles
         * to the same signature taking a Context.
         */
        @JvmName("findImmobilizationPlateUseCaseFor") fun findImmobilizationPlateUseCase(context: Context) = context.findImmobilizationPlateUseCase()

        fun Context.findImmobilizationPlateUseCase(): FindImmobilizationPlateUseCase {
            return FindImmobilizationPlateUseCase(
                SchedulerProvider.schedulerProvider(),
                VehicleImmobilizationRepository.vehicleImmobilizationRepository(this)
            )
        }
    }
}
