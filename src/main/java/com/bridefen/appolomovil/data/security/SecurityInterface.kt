/*
 * Declares the session contract as RxJava Singles: sign-in and logout, login state, four role
 * checks, a pending tow-operator list flag, the stored username and dni, and Firebase token
 * updates.
 */
package com.bridefen.appolomovil.data.security

import com.bridefen.appolomovil.data.AuthCredentials
import com.bridefen.appolomovil.utils.Irrelevant

import io.reactivex.Single

interface SecurityInterface {
    fun authenticate(credentials: AuthCredentials): Single<Irrelevant>
    fun isLoggedIn(): Single<Boolean>

    fun isTowOperator(): Single<Boolean>
    fun isTowCoordinator(): Single<Boolean>
    fun isTransitAgent(): Single<Boolean>
    fun isParkingLotOperator(): Single<Boolean>
    fun isTowOperatorListPending(): Single<Boolean>

    fun logout(): Single<Irrelevant>

    val username: Single<Irrelevant>
    val dni: Single<Irrelevant>
    fun updateFirebaseToken(firebaseToken: String): Single<Irrelevant>
}
