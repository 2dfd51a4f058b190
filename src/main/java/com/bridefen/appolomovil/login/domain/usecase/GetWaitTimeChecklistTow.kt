/*
 * Fetches the checklist wait time from the server as a string and maps its failures in the same
 * way as the checklist-existence use case. ConnectException becomes NotEthernetConexionException,
 * HTTP 499 becomes CheckListTowTodayNotFound, and anything else becomes WTFException. A Context
 * extension on the companion assembles it from SchedulerProvider and PGApiBuilder.
 */
package com.bridefen.appolomovil.login.domain.usecase

import android.content.Context

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder
import com.bridefen.appolomovil.utils.exception.CheckListTowTodayNotFound
import com.bridefen.appolomovil.utils.exception.NotEthernetConexionException
import com.bridefen.appolomovil.utils.exception.WTFException
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

import io.reactivex.Observable

import java.net.ConnectException

import retrofit2.HttpException

class GetWaitTimeChecklistTow(
    schedulerProvider: BaseSchedulerProvider,
    private val mPGApi: PGApi
) : UseCase<String>(schedulerProvider) {
    companion object {
        /**
         * The extension's name differs from the class name, so search for
         * getTimeCheckListTowUseCase when tracing where instances are created.
         */
        fun Context.getTimeCheckListTowUseCase(): GetWaitTimeChecklistTow {
            return GetWaitTimeChecklistTow(
                SchedulerProvider.schedulerProvider(),
                PGApiBuilder.pgApi(this)
            )
        }
    }

    override fun createObservable(): Observable<String> {
        return mPGApi.getWaitTimeCheckList()
            .onErrorResumeNext { it: Throwable ->
                when {
                    it is ConnectException -> Observable.error(NotEthernetConexionException())
                    it is HttpException -> {
                        when {
                            // A 499 from this wait-time request raises the same
                            // CheckListTowTodayNotFound as the existence check, so the exception
                            // type alone does not tell the two requests apart.
                            it.code() == 499 -> {
                                Observable.error(CheckListTowTodayNotFound())
                            }
                            else -> Observable.error(WTFException())
                        }
                    }
                    else -> Observable.error(WTFException())
                }
            }
    }

}
