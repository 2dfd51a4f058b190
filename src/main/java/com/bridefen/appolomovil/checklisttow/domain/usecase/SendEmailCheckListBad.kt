/*
 * Asks the PGApi service to send the email for a bad checklist and passes its String response
 * through the UseCase base class. Transport and HTTP failures are swapped for the app's own
 * exception types, so callers can tell them apart.
 */
package com.bridefen.appolomovil.checklisttow.domain.usecase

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

class SendEmailCheckListBad(schedulerProvider: BaseSchedulerProvider,
                            private val mPGApi: PGApi):  UseCase<String>(schedulerProvider){


    override fun createObservable(): Observable<String> {
        // Every error maps to exactly one app exception. A ConnectException becomes
        // NotEthernetConexionException, and an HttpException with status 499 becomes
        // CheckListTowTodayNotFound. Any other HTTP status or error type becomes WTFException.
        return mPGApi.sendEmailCheckListBad().onErrorResumeNext ({ throwable: Throwable ->
            if (throwable is ConnectException) {

                Observable.error<String>(NotEthernetConexionException())
            } else if (throwable is HttpException) {
                if (throwable.code() ==499) Observable.error<String>(CheckListTowTodayNotFound()) else Observable.error<String>(WTFException())
            } else {
                Observable.error<String>(WTFException())
            }
        })
    }


    companion object {
        fun Context.sendEmailCheckListBad() = SendEmailCheckListBad(SchedulerProvider.schedulerProvider(),PGApiBuilder.pgApi(this))
    }
}
