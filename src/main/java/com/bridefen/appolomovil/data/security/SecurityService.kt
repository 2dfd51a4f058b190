/*
 * Answers role and login-state questions from SessionPreferences and runs the login sequence
 * against PGApi as RxJava streams. authenticate makes its remote calls strictly in order. It
 * stores the access token first, then checks the app version. It then stores GPS parameters, DNI,
 * username, tow plate and job title, plus the parking name for parking operators. logout clears
 * part of that stored state and runs the onTrackStopped callback. The companion object creates one
 * instance lazily and returns it to every later caller.
 */
package com.bridefen.appolomovil.data.security

import android.content.Context

import com.bridefen.appolomovil.data.AuthCredentials
import com.bridefen.appolomovil.data.JobTitle
import com.bridefen.appolomovil.data.User
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder
import com.bridefen.appolomovil.utils.Irrelevant
import com.bridefen.appolomovil.utils.exception.AppNotUpdatedException
import com.bridefen.appolomovil.utils.exception.ExpiredTowDocumentsException
import com.bridefen.appolomovil.utils.exception.HasNoTowActiveException
import com.bridefen.appolomovil.utils.exception.HasNoTowAssignedException
import com.bridefen.appolomovil.utils.exception.InvalidCredentialsException
import com.bridefen.appolomovil.utils.exception.NoParkingAssignedException
import com.bridefen.appolomovil.utils.exception.NotEthernetConexionException
import com.bridefen.appolomovil.utils.exception.UserIsNotActiveException
import com.bridefen.appolomovil.utils.exception.WTFException

import io.reactivex.Observable
import io.reactivex.Single

import java.net.ConnectException

import retrofit2.HttpException

/**
 * onTrackStopped is fixed at construction, and logout is the only place it is invoked.
 */
class SecurityService private constructor(
    private val mPGApi: PGApi,
    internal val mSessionPreferences: SessionPreferences,
    private val onTrackStopped: () -> Unit
) : SecurityInterface {

    /**
     * Single.create defers its block until subscription, so each role check reads jobTitle when
     * subscribed rather than when the Single is built.
     */
    override fun isParkingLotOperator(): Single<Boolean> =
        Single.create { e ->
            if (mSessionPreferences.jobTitle == JobTitle.PARKING_OPERATOR) {
                e.onSuccess(true)
            } else {
                e.onSuccess(false)
            }
        }

    override fun isTowOperator(): Single<Boolean> =
        Single.create { e ->
            if (mSessionPreferences.jobTitle == JobTitle.TOW_OPERATOR) {
                e.onSuccess(true)
            } else {
                e.onSuccess(false)
            }
        }

    override fun isTowOperatorListPending(): Single<Boolean> =
        Single.create { e ->
            if (mSessionPreferences.jobTitle == JobTitle.TOW_OPERATOR) {
                e.onSuccess(true)
            } else {
                e.onSuccess(false)
            }
        }

    override fun isTowCoordinator(): Single<Boolean> =
        Single.create { e ->
            if (mSessionPreferences.jobTitle == JobTitle.COORDINATOR) {
                e.onSuccess(true)
            } else {
                e.onSuccess(false)
            }
        }

    override fun isTransitAgent(): Single<Boolean> =
        Single.create { e ->
            if (mSessionPreferences.jobTitle == JobTitle.TRANSIT_AGENT) {
                e.onSuccess(true)
            } else {
                e.onSuccess(false)
            }
        }

    /**
     * Errors from the authenticate call are mapped to app exceptions by onErrorResumeNext. Errors
     * from the later calls sit downstream of that mapping and pass through unchanged. Any failure
     * stops the chain, so nothing after the failing step is stored.
     */
    override fun authenticate(credentials: AuthCredentials): Single<Irrelevant> {
        return mPGApi.authenticate(credentials)
            .flatMap { token -> Observable.just(token.accessToken) }
            .onErrorResumeNext { error: Throwable ->
                when (error) {
                    is ConnectException -> Observable.error(NotEthernetConexionException())
                    is HttpException -> {
                        // Map the server's login error codes to their exceptions
                        when (error.code()) {
                            400 -> Observable.error(InvalidCredentialsException())
                            409 -> Observable.error(HasNoTowActiveException())
                            423 -> Observable.error(UserIsNotActiveException())
                            494 -> Observable.error(HasNoTowAssignedException())
                            495 -> Observable.error(ExpiredTowDocumentsException())
                            496 -> Observable.error(NoParkingAssignedException())
                            else -> Observable.error(WTFException())
                        }
                    }
                    else -> Observable.error(WTFException())
                }
            }
            .doOnNext { accessToken -> mSessionPreferences.authToken = accessToken }
            .flatMap { mPGApi.getCurrentAppVersion() }
            .flatMap {
                // Any version value other than 32 fails the login with AppNotUpdatedException. By
                // this point authToken has already been written, so isLoggedIn reports true
                // afterwards.
                if(it != 32){
                    Observable.error(AppNotUpdatedException())
                }else{
                    Observable.just(it)
                }
            }
            .flatMap { mPGApi.getGpsParameters() }
            .doOnNext { mSessionPreferences.parameterGps = it }
            .flatMap { mPGApi.getDni() }
            .doOnNext { dni -> mSessionPreferences.dni = dni }
            .flatMap { mPGApi.getUsername() }
            .doOnNext { user -> mSessionPreferences.userUsername = user }
            .flatMap { mPGApi.getTowPlate() }
            .doOnNext { towPlate -> mSessionPreferences.userTowPlate = towPlate }
            .flatMap { mPGApi.getUsersJobTitle() }
            .flatMap { job ->
                mSessionPreferences.jobTitle = job
                // Parking operators also fetch their parking lot to store its name. Any error from
                // getMyParking is swallowed and the job is emitted anyway, so login still succeeds
                // without a parkingName. map { job } turns the parking lot item back into the job
                // title for the next step.
                if (job == JobTitle.PARKING_OPERATOR) {
                    mPGApi.getMyParking().doOnNext { parkingLot ->
                        mSessionPreferences.parkingName = parkingLot.name
                    }.map { job }.onErrorResumeNext { _: Throwable ->
                        Observable.just(job)
                    }
                } else {
                    // Other roles skip the parking lookup; jobTitle was already saved above.
                    Observable.just(job)
                }
            }
            .flatMap { Observable.just<Irrelevant>(Irrelevant.INSTANCE) }
            .to { Single.fromObservable(it) }
    }

    /**
     * The result depends only on a non-null stored token; the token is not checked against the
     * server.
     */
    override fun isLoggedIn(): Single<Boolean> =
        Single.create { e ->
            if (mSessionPreferences.authToken != null) {
                e.onSuccess(true)
            } else {
                e.onSuccess(false)
            }
        }


    /**
     * Fetches the DNI only to report completion or error; the value is discarded and not stored.
     */
    override val dni: Single<Irrelevant>
        get() = mPGApi.getDni()
            .map { Irrelevant.INSTANCE }
            .to { Single.fromObservable(it) }


    /**
     * Same pattern as dni: the fetched username is discarded.
     */
    override val username: Single<Irrelevant>
        get() = mPGApi.getUsername()
            .map { Irrelevant.INSTANCE }
            .to { Single.fromObservable(it) }


    /**
     * Clears only token, DNI and username. jobTitle, tow plate, GPS parameters and parking name
     * stay in preferences. The callback runs before success is signalled, and nothing happens
     * until the Single is subscribed.
     */
    override fun logout(): Single<Irrelevant> {
        return Single.create { e ->
            mSessionPreferences.authToken = null
            mSessionPreferences.dni = null
            mSessionPreferences.userUsername = null
            onTrackStopped.invoke()
            e.onSuccess(Irrelevant.INSTANCE)
        }
    }

    override fun updateFirebaseToken(firebaseToken: String): Single<Irrelevant> {
        // A fresh User is sent with only firebaseToken set; every other field keeps the User()
        // default.
        val updatedUser = User()
        updatedUser.firebaseToken = firebaseToken

        return mPGApi.updateFirebaseToken(updatedUser).map { Irrelevant.INSTANCE }
    }


    companion object {

        /**
         * Cached instance shared by all callers of the companion functions.
         */
        private var instance: SecurityService? = null

        /**
         * Java callers see this as securityServiceFor; it delegates to the Context extension
         * below.
         */
        @JvmName("securityServiceFor") fun securityService(context: Context, onTrackStopped: () -> Unit = {}) = context.securityService(onTrackStopped)

        fun Context.securityService(onTrackStopped: () -> Unit = {}): SecurityService {
            // Only the first call builds the instance, so only its onTrackStopped is kept. Later
            // callbacks passed in are ignored, and a default empty callback on that first call
            // makes logout's callback a no-op.
            if (instance == null) {
                instance = SecurityService(
                    PGApiBuilder.pgApi(this),
                    SessionPreferences.sessionPreferences(this),
                    onTrackStopped
                )
            }
            return instance!!
        }

        /**
         * Same lookup as securityService, under the getInstance name.
         */
        fun getInstance(context: Context, onTrackStopped: () -> Unit = {}): SecurityService =
            context.securityService(onTrackStopped)
    }


}
