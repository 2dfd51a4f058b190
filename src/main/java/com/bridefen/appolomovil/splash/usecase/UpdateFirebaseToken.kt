/*
 * Fetches the current FCM registration token, saves it in the session preferences and sends it to
 * the server, but only when the security service reports a logged-in session. Without a session it
 * emits Irrelevant.INSTANCE and never touches the token. Results are observed on the Android main
 * thread.
 */
package com.bridefen.appolomovil.splash.usecase

import com.google.firebase.messaging.FirebaseMessaging
import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.security.SecurityInterface
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import com.bridefen.appolomovil.utils.Irrelevant
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Use case used to fetch the FCM token when a session is present and send it to the server.  */
class UpdateFirebaseToken(
    schedulerProvider: BaseSchedulerProvider,
    private val mSessionPreferences: SessionPreferences,
    private val mSecurityService: SecurityInterface) : UseCase<Irrelevant>(schedulerProvider) {

    override fun createObservable(): Observable<Irrelevant> {
        // Wraps the Task callback in a Single. A failed task that carries no exception still
        // errors, with a generic message.
        val token: Single<String> = Single.create(SingleOnSubscribe<String> { e ->
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        e.onError(task.exception ?: Exception("Failed to get FCM token"))
                        return@addOnCompleteListener
                    }

                    // Get new FCM registration token
                    e.onSuccess(if (task.result != null) task.result!! else "")
                }
        }).subscribeOn(Schedulers.io())

        val updateToken: Observable<Irrelevant> = token.flatMap { t ->
            mSessionPreferences.firebaseToken = t
            mSecurityService.updateFirebaseToken(t).subscribeOn(Schedulers.io())
        }.observeOn(AndroidSchedulers.mainThread())
            .toObservable()

        // The login check runs first, and updateToken is subscribed only in the logged-in branch,
        // so no token is fetched without a session.
        return mSecurityService.isLoggedIn().toObservable().flatMap<Irrelevant> { isLoggedIn ->
            if (isLoggedIn) {
                return@flatMap updateToken
            }
            Observable.just(Irrelevant.INSTANCE)
        }.observeOn(AndroidSchedulers.mainThread())
    }

}
