package com.bridefen.appolomovil.login.domain.usecase

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.AuthCredentials
import com.bridefen.appolomovil.data.security.SecurityInterface
import com.bridefen.appolomovil.login.domain.AuthCredentialsRV
import com.bridefen.appolomovil.splash.usecase.UpdateFirebaseToken
import com.bridefen.appolomovil.utils.Irrelevant
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider

import io.reactivex.Observable
import io.reactivex.Single

/**
 *
 * Class that represents a UseCase used to authenticate a user against the server. This is NOT a
 * validation of the entered credentials, but the actual login-in network call. It accepts a
 * RequestValue of [AuthCredentialsRV], updates the Firebase token afterwards and logs out on error.
 *
 */
class Login(
    schedulerProvider: BaseSchedulerProvider,
    private val mSecurityInterface: SecurityInterface,
    private val mUpdateFirebaseToken: UpdateFirebaseToken
) : UseCase<Irrelevant>(schedulerProvider) {
    override fun createObservable(): Observable<Irrelevant> {
        // The request value must be an AuthCredentialsRV; any other type makes this cast throw.
        val mRequestValue = mRequestValue as AuthCredentialsRV
        // The token update runs only after authentication succeeds, and it must emit exactly one
        // item. On any error, logout is fired without being awaited, and the original error still
        // reaches the subscriber.
        return mSecurityInterface.authenticate(
            AuthCredentials(
                mRequestValue.username,
                mRequestValue.password, mRequestValue.imei,
                mRequestValue.deviceModel, mRequestValue.androidVersion,
                mRequestValue.appVersion
            )
        )
            .flatMap { mUpdateFirebaseToken.execute().to { Single.fromObservable(it)} }
            .doOnError { mSecurityInterface.logout().subscribe() }
            .toObservable()
    }

}
