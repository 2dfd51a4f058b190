/*
 * Wraps the server's query for today's checklist as a use case that emits strings, and rewrites
 * its failures into app exceptions. A refused connection becomes NotEthernetConexionException,
 * HTTP 499 becomes CheckListTowTodayNotFound, and anything else becomes WTFException. The Context
 * extension assembles an instance from SchedulerProvider and PGApiBuilder.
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

class ExistCheckListTowUseCase(
    schedulerProvider: BaseSchedulerProvider,
    private val mPGApi: PGApi
) : UseCase<String>(schedulerProvider) {
    companion object {
        /**
         * Because this is an extension on Context, callers build the use case from any Context
         * without supplying the scheduler provider or API by hand.
         */
        fun Context.existCheckListTowUseCase(): ExistCheckListTowUseCase {
            return ExistCheckListTowUseCase(
                SchedulerProvider.schedulerProvider(),
                PGApiBuilder.pgApi(this)
            )
        }
    }

    override fun createObservable(): Observable<String> {
        // Successful emissions pass through untouched, and only the error path is rewritten, so
        // subscribers see one of three exception types.
        return mPGApi.existCheckListToday()
            .onErrorResumeNext { it: Throwable ->
                when {
                    it is ConnectException -> Observable.error(NotEthernetConexionException())
                    it is HttpException -> {
                        when {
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
