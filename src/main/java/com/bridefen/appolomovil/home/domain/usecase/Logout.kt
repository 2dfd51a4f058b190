/*
 * Signs the user out by deleting the intern session through the remote API, then logging out
 * through the security interface, then running the optional onLoggedOut callback for each emitted
 * item.
 */
package com.bridefen.appolomovil.home.domain.usecase

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.security.SecurityInterface
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.utils.Irrelevant
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider

import io.reactivex.Observable

class Logout(schedulerProvider: BaseSchedulerProvider,
                  private val mSecurityInterface: SecurityInterface,
                  val onLoggedOut: ()-> Unit = {},
                  private val mPGApi: PGApi): UseCase<Irrelevant>(schedulerProvider) {

    // flatMap starts the local logout only after the remote deletion emits, so a failed remote
    // call skips both the local logout and the callback.
    override fun createObservable(): Observable<Irrelevant> {
        return mPGApi.deleteInternSession()
            .flatMap { mSecurityInterface.logout().toObservable() }
            .doOnNext { onLoggedOut() }
    }
}
