/*
 * Produces the notification counts for the current user's role. The companion keeps one shared
 * instance, built from the scheduler provider, the tow request repository and SecurityService.
 * createObservable needs the request value to hold a JobTitleData when it runs. It then asks
 * SecurityService to confirm that role and queries TowRequestDataSource.getNotifications only if
 * the role is confirmed. A failed check yields an all-zero NotificationCounter.
 */
package com.bridefen.appolomovil.home.domain.usecase

import android.content.Context

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.JobTitle
import com.bridefen.appolomovil.data.NotificationCounter
import com.bridefen.appolomovil.data.security.SecurityService
import com.bridefen.appolomovil.data.source.TowRequestDataSource
import com.bridefen.appolomovil.data.source.TowRequestRepository
import com.bridefen.appolomovil.home.domain.JobTitleData
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

import io.reactivex.Observable

class CheckPendingItemsNotifications(
    schedulerProvider: BaseSchedulerProvider,
    private val mTowRequestDataSource: TowRequestDataSource,
    private val mSecurityService: SecurityService
) : UseCase<NotificationCounter>(schedulerProvider) {

    companion object {

        /**
         * Set on the first factory call and returned by every later one, so the Context of later
         * calls is not used.
         */
        private var instance: CheckPendingItemsNotifications? = null

        /**
         * Returns the shared instance of the use case that checks the pending items of the user
         */
        @JvmName("checkPendingItemsNotificationsFor") fun checkPendingItemsNotifications(context: Context) = context.checkPendingItemsNotifications()

        /**
         * Java callers reach the other function as checkPendingItemsNotificationsFor, because both
         * take just a Context and would otherwise share a JVM signature.
         */
        fun Context.checkPendingItemsNotifications(): CheckPendingItemsNotifications {
            if (instance == null) {
                instance =
                    CheckPendingItemsNotifications(
                        SchedulerProvider.schedulerProvider(),
                        TowRequestRepository.towRequestRepository(this),
                        with(SecurityService) { securityService() }
                    )
            }
            return instance!!
        }
    }

    /**
     * A null request value and any type other than JobTitleData both throw
     * IllegalArgumentException directly from this method instead of returning an error Observable.
     */
    override fun createObservable(): Observable<NotificationCounter> {
        if (mRequestValue == null) throw IllegalArgumentException()
        return if (mRequestValue is JobTitleData) {
            (mRequestValue as JobTitleData).jobTitle.let {
                // COORDINATOR, and any title without its own branch, falls to the else and gets
                // the zero counter without a SecurityService call.
                when (it) {
                    // Parking operators ask only for tow requests to receive, and the repository
                    // is queried only after SecurityService confirms the role.
                    JobTitle.PARKING_OPERATOR ->
                        mSecurityService.isParkingLotOperator().flatMapObservable { isParkingLotOperator ->
                            if (isParkingLotOperator) {
                                mTowRequestDataSource.getNotifications(
                                    pendingTowRequests = false,
                                    towRequestsPendingToAccept = false,
                                    towRequestsFromOperationPendingToAccept = false,
                                    towRequestsInProgress = false,
                                    towRequestsToReceive = true,
                                    carsInside = false
                                )
                            } else {
                                // A failed role check still emits one value, an all-zero counter,
                                // and completes instead of erroring.
                                Observable.just(NotificationCounter(0, 0, 0, 0, 0, 0))
                            }
                        }
                    // Tow operators ask for pending tow requests, both kinds pending to accept and
                    // cars inside, but not for in-progress or to-receive counts.
                    JobTitle.TOW_OPERATOR ->
                        mSecurityService.isTowOperator().flatMapObservable { isTowOperator ->
                            if (isTowOperator) {
                                mTowRequestDataSource.getNotifications(
                                    pendingTowRequests = true,
                                    towRequestsPendingToAccept = true,
                                    towRequestsFromOperationPendingToAccept = true,
                                    towRequestsInProgress = false,
                                    towRequestsToReceive = false,
                                    carsInside = true
                                )
                            } else {
                                Observable.just(NotificationCounter(0, 0, 0, 0, 0, 0))
                            }
                        }
                    // Transit agents ask only for tow requests in progress.
                    JobTitle.TRANSIT_AGENT ->
                        mSecurityService.isTransitAgent().flatMapObservable { isTransitAgent ->
                            if (isTransitAgent) {
                                mTowRequestDataSource.getNotifications(
                                    pendingTowRequests = false,
                                    towRequestsPendingToAccept = false,
                                    towRequestsFromOperationPendingToAccept = false,
                                    towRequestsInProgress = true,
                                    towRequestsToReceive = false,
                                    carsInside = false
                                )
                            } else {
                                Observable.just(NotificationCounter(0, 0, 0, 0, 0, 0))
                            }
                        }
                    else -> Observable.just(NotificationCounter(0, 0, 0, 0, 0, 0))
                }
            }
        } else {
            throw IllegalArgumentException()
        }
    }
}
