/*
 * Drives the login screen through a chain of single-result observers. On resume it checks for an
 * existing session, and a login click checks GPS and the form before calling the login use case. A
 * new login or an existing session both lead to the tow checklist existence check. A found
 * checklist leads to the wait-time lookup, whose string result picks the home screen, a new
 * checklist, or a wait message. The observers are inner classes that share the view and the use
 * cases, and on pause all four use cases get unsubscribe.
 */
package com.bridefen.appolomovil.login

import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.bridefen.appolomovil.login.domain.AuthCredentialsRV
import com.bridefen.appolomovil.login.domain.usecase.CheckIfAlreadyLoggedIn
import com.bridefen.appolomovil.login.domain.usecase.ExistCheckListTowUseCase
import com.bridefen.appolomovil.login.domain.usecase.GetWaitTimeChecklistTow
import com.bridefen.appolomovil.login.domain.usecase.Login
import com.bridefen.appolomovil.utils.Irrelevant
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.exception.TurnOffGPSException

import io.reactivex.observers.DisposableSingleObserver

class LoginPresenter(
    private val mView: LoginContract.View,
    private val mLogin : Login,
    private val mCheckIfAlreadyLoggedIn: CheckIfAlreadyLoggedIn,
    private val mExistCheckListTowUseCase: ExistCheckListTowUseCase,
    private val mErrorMessageFactory: ErrorMessageFactory,
    private val mGetWaitTimeChecklistTow: GetWaitTimeChecklistTow

) : LoginContract.Presenter {

    init {
        // The view gets the presenter while it is being built, before any lifecycle callback can
        // reach subscribe.
        mView.setPresenter(this)
    }

    /**
     * Runs on every resume, so the session check repeats each time the screen returns. The loading
     * indicator shown here is hidden in both callbacks of CheckIfAlreadyLoggedInObserver.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        mView.showRetrievingData()
        mCheckIfAlreadyLoggedIn.execute(CheckIfAlreadyLoggedInObserver())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        // Pausing also hides the login message, so a request cut off here leaves no indicator on
        // screen.
        mLogin.unsubscribe()
        mView.hideLoginInMessage()
        mCheckIfAlreadyLoggedIn.unsubscribe()
        mExistCheckListTowUseCase.unsubscribe()
        mGetWaitTimeChecklistTow.unsubscribe()
    }

    override fun onLoginClick(
        username: String,
        password: String,
        imei: String,
        deviceModel: String,
        androidVersion: String,
        appVersion: Int
    ) {

        // GPS is checked first. When it is off, the form is not validated and no credentials are
        // sent.
        if(mView.checkGPS()) {
            if (validateForm(username, password)) {
                mLogin.execute(
                    LoginObserver(),
                    AuthCredentialsRV(
                        username,
                        password,
                        imei,
                        deviceModel,
                        androidVersion,
                        appVersion
                    )
                )
                // The login message is shown only after execute has been called, and only for a
                // valid form.
                mView.showLoginInMessage()
            }
        } else {
            mView.showErrorMessage(mErrorMessageFactory.create(TurnOffGPSException()))
        }

    }

    /**
     * Checks both fields without stopping at the first failure, so the view can show both errors
     * at once. For example, username "  " and password "" produce two errors and return false,
     * because trim makes whitespace-only input count as empty.
     */
    private fun validateForm(username: String?, password: String?): Boolean {
        var isValid = true

        if (username != null) {
            if (username?.trim()?.isEmpty() == true) {
                mView.showUsernameEmptyError()
                isValid = false
            }
        } else  {
            mView.showUsernameEmptyError()
            isValid = false
        }

        if (password == null || password.trim().isEmpty()) {
            mView.showPasswordEmptyError()
            isValid = false
        }

        return isValid
    }



    /**
     * A successful login does not open home directly. It hands over to the checklist existence
     * check.
     */
    private inner class LoginObserver : DisposableSingleObserver<Irrelevant>() {
        override fun onSuccess(irrelevant: Irrelevant) {

            Log.d("PRUEBAUNO","ANTES DE LLAMAR LA ACTIVITY CHECK LIST")
            mExistCheckListTowUseCase.execute(ExistCheckListTow())

            mView.hideLoginInMessage()
        }

        override fun onError(e: Throwable) {
            // Matches the error text exactly. "HTTP 400 Bad Request" or an empty message shows the
            // fixed invalid-credentials text, while a null message or any other text goes through
            // the factory. Every branch clears the form.
            if (e.message.equals("HTTP 400 Bad Request")) {
                mView.hideLoginInMessage()
                mView.showErrorMessage("Credenciales Inválidas.")
                mView.cleanLoginForm()
            } else if(e.message.equals("")) {
                mView.hideLoginInMessage()
                mView.showErrorMessage("Credenciales Inválidas.")
                mView.cleanLoginForm()
            } else {
                Log.d("PRUEBA","LoginObserver.onError-93")
                mView.hideLoginInMessage()
                mView.showErrorMessage(mErrorMessageFactory.create(e))
                mView.cleanLoginForm()
            }
        }
    }

    private inner class CheckIfAlreadyLoggedInObserver :
        DisposableSingleObserver<Boolean>() {

        override fun onSuccess(isLoggedIn: Boolean) {
            Log.d("PRUEBA","Entro aca LoginPresenter-103")
            // When there is no session, only the indicators are hidden and the form stays for the
            // user.
            if (isLoggedIn) {
                mView.hideRetrievingData()
                mExistCheckListTowUseCase.execute(ExistCheckListTow())
            } else {
                mView.hideRetrievingData()
                mView.hideLoginInMessage()
            }
        }

        override fun onError(e: Throwable) {
            Log.d("PRUEBA","Entro aca LoginPresenter-116")
            // The error is mapped through the factory and compared with one fixed message. A match
            // opens the checklist screen instead of showing an error.
            if(mErrorMessageFactory.create(e) == "No existe una lista de chequeo de la grúa hoy"){
                mView.hideRetrievingData()
                mView.hideLoginInMessage()
                mView.openCheckListTow()
            }else {
                mView.hideRetrievingData()
                mView.hideLoginInMessage()

                mView.showErrorMessage(mErrorMessageFactory.create(e))
                mView.cleanLoginForm()
            }
        }

    }

    /**
     * The success payload is only logged before the wait-time lookup runs. Any error is treated as
     * no checklist and opens the checklist screen.
     */
    private inner class ExistCheckListTow : DisposableSingleObserver<String>(){
        override fun onSuccess(t: String) {

            Log.d("pRUEBA EXIST CHECK",t + "LOGIN_PRESENTER 133 - EXISTE UN CHECK EN BD")
            mGetWaitTimeChecklistTow.execute(WaitTime())
        }

        override fun onError(e: Throwable) {
            Log.d("PRUEBA EXIST CHECK",e.toString()+ " NO EXISTE UN CHECK EN BD")
            mView.hideRetrievingData()
            mView.openCheckListTow()
        }
    }

    // "true" means the wait is over, "0" asks for a new checklist, anything else is the remaining wait time
    private inner class WaitTime : DisposableSingleObserver<String>(){

        override fun onSuccess(t: String) {
            Log.d("PRUEBA RES TIME", t + "   RESULTADO WAITTIME")
            // Comparisons are exact, so a value such as "15" falls to the last branch and is
            // passed unchanged to showMessageWaitTime.
            if(t == "true"){
                Log.d("PRUEBA EXITO", "DEBERIA MANDARLO AL INICIO")
                mView.hideRetrievingData()
                mView.showHomeUI()
            } else if(t == "0"){
                Log.d("PRUEBA NEW INTENTO", "OTRA VEZ EL LISTCHECK")
                mView.hideRetrievingData()
                mView.openCheckListTow()
            } else {
                Log.d("PRUEBA ESPERAR", "ESPERAR A QUE EL TIEMPO SE CUMPLA")
                mView.hideLoginInMessage()
                mView.showMessageWaitTime(t)
            }
        }

        /**
         * An error hides both indicators and shows the factory message, but leaves the form as it
         * was.
         */
        override fun onError(e: Throwable) {
            Log.d("PRUEBA ERROR WAITT", e.toString() + " ESTE ES EL ERROR")
            mView.hideRetrievingData()
            mView.hideLoginInMessage()
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }
}
