/*
 * Decides whether a stored session can be reused: the security layer's login check decides whether
 * any network call is made. A logged-in user must pass an app-version check and then a check for
 * today's checklist, and each failure surfaces as its own error. A user who is not logged in gets
 * false at once.
 */
package com.bridefen.appolomovil.login.domain.usecase

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.security.SecurityInterface
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.utils.exception.AppNotUpdatedException
import com.bridefen.appolomovil.utils.exception.CheckListTowTodayNotFound
import com.bridefen.appolomovil.utils.exception.NotEthernetConexionException
import com.bridefen.appolomovil.utils.exception.WTFException
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider

import io.reactivex.Observable

import java.net.ConnectException

import retrofit2.HttpException

/**
 *
 * Class that represents a UseCase used to check whether the stored credentials are still valid.
 * It checks whether the user has a logged session in place and, if so, that the app version
 * matches the server one and that today's checklist exists. Emits true or false.
 *
 */
class CheckIfAlreadyLoggedIn(
    schedulerProvider: BaseSchedulerProvider,
    private val mSecurityInterface: SecurityInterface,
    val mPGApi: PGApi
) : UseCase<Boolean>(schedulerProvider) {
    override fun createObservable(): Observable<Boolean> {
        return mSecurityInterface.isLoggedIn()
            .flatMapObservable { isLoggedIn ->
                if (isLoggedIn)
                    // Only errors from the checklist call are translated below, so an error from
                    // this version request reaches the subscriber unchanged.
                    mPGApi.getCurrentAppVersion().flatMap { version ->
                        if (version != 32) {
                            // Any version other than 32 fails here, and the checklist request is
                            // never subscribed.
                            Observable.error(AppNotUpdatedException())
                        } else
                            mPGApi.existCheckListToday()
                                .flatMap {
                                    // Here isLoggedIn is always true, so each checklist response
                                    // is replaced by true and its content is ignored.
                                    Observable.just(isLoggedIn)
                                }
                                .onErrorResumeNext { it: Throwable ->
                                    when {
                                        it is ConnectException -> Observable.error(NotEthernetConexionException())
                                        it is HttpException -> {
                                            when {
                                                // Status 499 is the only HTTP code singled out,
                                                // becoming CheckListTowTodayNotFound; every other
                                                // HTTP status, and any failure that is not a refused
                                                // connection, becomes WTFException.
                                                it.code() == 499 -> Observable.error(CheckListTowTodayNotFound())
                                                else -> Observable.error(WTFException())
                                            }
                                        }
                                        else -> Observable.error(WTFException())
                                    }
                                }
                    }
                else
                    Observable.just(isLoggedIn)
            }

    }

}
