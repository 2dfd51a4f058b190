/*
 * Keeps one process-wide set of session values in a private SharedPreferences file, created from
 * the application context on first access through the companion. Each property reads its key on
 * every get and writes it with commit on every set, so the value is on disk before the setter
 * returns. Enums are stored as their constant names and rebuilt with valueOf. The number
 * properties never read back as null: an absent entry comes back as -1.
 */
package com.bridefen.appolomovil.data.sharedpreferences

import android.content.Context
import android.content.SharedPreferences

import com.bridefen.appolomovil.data.JobTitle
import com.bridefen.appolomovil.data.TowState
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.utils.exception.NoJobTitleAssignedException
import com.bridefen.appolomovil.utils.exception.NoParameterGpsException

class SessionPreferences private constructor(context: Context) {

    private val SHARED_PREFERENCES_FILE_NAME = "com.bridefen.appolomovil.session.preferences"

    /**
     * The token key is the same string as the API's auth header name, not a key under this file's
     * prefix.
     */
    private val AUTH_TOKEN = PGApi.AUTH_HEADER
    private val USER_USERNAME = "$SHARED_PREFERENCES_FILE_NAME.user.username"
    private val USER_DNI = "$SHARED_PREFERENCES_FILE_NAME.user.dni"
    private val JOB_TITLE = "com.bridefen.appolomovil.sharedpreferences.user.jobtitle"
    private val FIREBASE_TOKEN = "com.bridefen.appolomovil.sharedpreferences.session.firebaseToken"
    private val PARAMETER_GPS = "com.bridefen.appolomovil.sharedpreferences.session.parameterGps"
    private val TOW_STATE = "com.bridefen.appolomovil.sharedpreferences.session.towState"
    private val TOW_REQUEST_ID = "com.bridefen.appolomovil.sharedpreferences.session.towRequestIdOpen"
    private val PARKING_NAME = "com.bridefen.appolomovil.sharedpreferences.session.parkingName"
    private val USER_TOW_PLATE = "$SHARED_PREFERENCES_FILE_NAME.user.towPlate"
    private val NOTIFICATION_COUNT = "$SHARED_PREFERENCES_FILE_NAME.session.notificationCount"



    /**
     * MODE_PRIVATE limits the file to this app, and the file name also serves as the prefix of
     * several keys below.
     */
    private val mSharedPreferences: SharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)

    var authToken: String?
        get() = mSharedPreferences.getString(AUTH_TOKEN, null)
        set(token) {
            val editor = mSharedPreferences.edit()
            // SharedPreferences treats putString with a null value as remove, so assigning null
            // deletes the key and the getter returns null.
            editor.putString(AUTH_TOKEN, token)
            // commit writes synchronously and blocks the calling thread until the disk write
            // finishes; apply would return at once.
            editor.commit()
        }

    var userUsername: String?
        get() = mSharedPreferences.getString(USER_USERNAME, null)
        set(email) {
            val editor = mSharedPreferences.edit()
            editor.putString(USER_USERNAME, email)
            editor.commit()
        }

    var firebaseToken: String?
        get() = mSharedPreferences.getString(FIREBASE_TOKEN, null)
        set(firebaseId) {
            val editor = mSharedPreferences.edit()
            editor.putString(FIREBASE_TOKEN, firebaseId)
            editor.commit()
        }



        var jobTitle: JobTitle?
            get() {
                val title = mSharedPreferences.getString(JOB_TITLE, null)
                return if (title != null){
                    // valueOf throws IllegalArgumentException if the stored text no longer matches
                    // a JobTitle constant name.
                    JobTitle.valueOf(title)

                }else{
                    null
                }
            }
            set(jobtitle) {

                // A null job title is rejected, so this property can set a title but cannot clear
                // it.
                if(jobtitle == null){
                    throw NoJobTitleAssignedException()
                }



                val editor = mSharedPreferences.edit()
                editor.putString(JOB_TITLE, jobtitle.toString())
                editor.commit()
            }
    var parameterGps: String?
        get() {
            val title = mSharedPreferences.getString(PARAMETER_GPS, null)
            return if (title != null){
                title

            }else{
                null
            }
        }
        set(parametergps) {

            // As with jobTitle, null is refused with an exception, so the stored GPS parameter can
            // be replaced but not removed here.
            if(parametergps == null){
                throw NoParameterGpsException()
            }



            val editor = mSharedPreferences.edit()
            editor.putString(PARAMETER_GPS, parametergps.toString())
            editor.commit()
        }

    var dni: String?
        get() = mSharedPreferences.getString(USER_DNI, null)
        set(dn) {
            val editor = mSharedPreferences.edit()
            editor.putString(USER_DNI, dn)
            editor.commit()
        }

    var towState: TowState?
        get() {
            val towState = mSharedPreferences.getString(TOW_STATE, null)
            return if (towState != null){

                // An unknown stored name makes valueOf throw instead of returning null.
                TowState.valueOf(towState)

            }else{
                null
            }
        }
        set(value) {

            val editor = mSharedPreferences.edit()
            // A null state clears the entry so the getter returns null
            editor.putString(TOW_STATE, value?.toString())
            editor.commit()
        }
    var towRequestIdOpen: Long?
        get() = mSharedPreferences.getLong(TOW_REQUEST_ID, -1)
        set(value) {
            val editor = mSharedPreferences.edit()
            // Null is stored as -1, so clearing the open request and never setting one read back
            // the same.
            editor.putLong(TOW_REQUEST_ID, value ?: -1)
            editor.commit()
        }

    var parkingName: String?
        get() = mSharedPreferences.getString(PARKING_NAME, null)
        set(value) {
            val editor = mSharedPreferences.edit()
            editor.putString(PARKING_NAME, value)
            editor.commit()
        }

    var userTowPlate: String?
        get() = mSharedPreferences.getString(USER_TOW_PLATE, null)
        set(email) {
            val editor = mSharedPreferences.edit()
            editor.putString(USER_TOW_PLATE, email)
            editor.commit()
        }

    var notificationCount: Int?
        get() = mSharedPreferences.getInt(NOTIFICATION_COUNT, -1)
        set(count) {
            val editor = mSharedPreferences.edit()
            // Assigning null throws NullPointerException instead of clearing the count.
            editor.putInt(NOTIFICATION_COUNT, count!!)
            editor.commit()
        }



    companion object {
        /**
         * Filled lazily and never reset; the null check below is not synchronized.
         */
        private var instance: SessionPreferences? = null

        /**
         * JvmName gives Java callers a plain static-style name for the Context extension below.
         */
        @JvmName("sessionPreferencesFor") fun sessionPreferences(context: Context) = context.sessionPreferences()

        fun Context.sessionPreferences(): SessionPreferences {
            if (instance == null) {
                // Using the application context keeps the singleton from holding an Activity;
                // after the first call, later contexts are ignored.
                instance = SessionPreferences(this.applicationContext)
            }
            return instance!!
        }

        fun getInstance(context: Context): SessionPreferences {
            return context.sessionPreferences()

        }
    }
}
