/*
 * Builds and caches the app's Retrofit PGApi client, whose calls return RxJava 2 types and whose
 * JSON goes through a Gson set up with this package's custom adapters. Callers get it through the
 * companion's Context.pgApi(), which makes one PGApiBuilder and one PGApi on its first call and
 * returns the cached PGApi after that. Every request passes two OkHttp network interceptors in
 * order. The first attaches the bearer token, read from SessionPreferences at request time. The
 * second watches for HTTP 403 and then runs the forbidden action, which clears the stored session
 * and opens LoginActivity.
 */
package com.bridefen.appolomovil.data.source.remote.retrofit

import android.content.Context
import android.content.Intent
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.bridefen.appolomovil.BuildConfig
import com.bridefen.appolomovil.data.AddVehicleParameter
import com.bridefen.appolomovil.data.CancelAllowedParameter
import com.bridefen.appolomovil.data.JobTitle
import com.bridefen.appolomovil.data.RatingType
import com.bridefen.appolomovil.data.RequiredFieldParameter
import com.bridefen.appolomovil.data.TowRequestStatus
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import com.bridefen.appolomovil.data.source.remote.retrofit.deserializers.AddVehicleType
import com.bridefen.appolomovil.data.source.remote.retrofit.deserializers.CancelAllowedType
import com.bridefen.appolomovil.data.source.remote.retrofit.deserializers.EvidenceTypeDeserializer
import com.bridefen.appolomovil.data.source.remote.retrofit.deserializers.InventoryStatusTypeDeserializer
import com.bridefen.appolomovil.data.source.remote.retrofit.deserializers.InventoryTypeDeserializer
import com.bridefen.appolomovil.data.source.remote.retrofit.deserializers.JobTitleDeserializer
import com.bridefen.appolomovil.data.source.remote.retrofit.deserializers.RequiredFieldType
import com.bridefen.appolomovil.data.source.remote.retrofit.deserializers.TowRequestStatusTypeDeserializer
import com.bridefen.appolomovil.data.source.remote.retrofit.serializers.DateSerializer
import com.bridefen.appolomovil.data.source.remote.retrofit.serializers.EvidenceTypeSerializer
import com.bridefen.appolomovil.data.source.remote.retrofit.serializers.InventoryStatusTypeSerializer
import com.bridefen.appolomovil.data.source.remote.retrofit.serializers.TowRequestStatusTypeSerializer
import com.bridefen.appolomovil.inventory.domain.InventoryType
import com.bridefen.appolomovil.login.LoginActivity
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Holds the session store read on each request and the callback run on a 403; the constructor is
 * private, so instances come only from getInstance.
 */
class PGApiBuilder private constructor(private val mSessionPreferences: SessionPreferences, private val mOnForbiddenAction: () -> Unit) {
    /**
     * Filled on the first getPgApi call and reused after that.
     */
    private var mPGApi: PGApi? = null

    companion object {
        private var instance: PGApiBuilder? = null
        private var INTANCE_PG_API: PGApi? = null

        /**
         * Creates the builder on the first call only; arguments passed on any later call are
         * ignored and the first ones stay in use.
         */
        private fun getInstance(sessionPreferences: SessionPreferences, onForbiddenAction: () -> Unit): PGApiBuilder {
            if (instance == null) {
                instance = PGApiBuilder(sessionPreferences, onForbiddenAction)
            }
            return instance!!
        }

        /**
         * Return the pgApi instance for making request to server side.
         */
        @JvmName("pgApiFor") fun pgApi(context: Context) = context.pgApi()

        fun Context.pgApi(): PGApi {

            // Built once, so the forbidden action keeps the application Context from this first
            // call, and every later caller shares it.
            if (INTANCE_PG_API == null) {
                val appContext = applicationContext
                // Runs inside the 403 interceptor: it nulls the token, dni and username, then
                // launches the login screen.
                val forbiddenAction : () -> Unit = {
                    val sessionPreferences = SessionPreferences.sessionPreferences(appContext)
                    sessionPreferences.authToken = null
                    sessionPreferences.dni = null
                    sessionPreferences.userUsername = null

                    val i = Intent().apply {
                        setClass(appContext, LoginActivity::class.java)
                        action = LoginActivity::class.java.name
                        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from an
                        // application Context rather than an Activity; EXCLUDE_FROM_RECENTS keeps
                        // the new task out of the recents list.
                        flags = (Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                or Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    appContext.startActivity(i)
                }
                // The SessionPreferences given to the builder comes from the calling Context,
                // while the forbidden action builds its own from appContext when it runs.
                INTANCE_PG_API = getInstance(SessionPreferences.sessionPreferences(this), forbiddenAction).getPgApi()
            }
            return INTANCE_PG_API!!
        }
    }

    private fun getClientInterceptor(): OkHttpClient {

        val clientBuilder = OkHttpClient.Builder()
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // Debug builds log full request and response bodies, add the Stetho network inspector and
        // allow 60-minute read and write timeouts. Release builds skip both interceptors and use
        // 1-minute timeouts.
        if (BuildConfig.DEBUG) {
            clientBuilder.addInterceptor(loggingInterceptor)
                    .addNetworkInterceptor(StethoInterceptor())
                    .readTimeout(60, TimeUnit.MINUTES)
                    .writeTimeout(60, TimeUnit.MINUTES)
        } else {
            clientBuilder.readTimeout(1, TimeUnit.MINUTES)
                    .writeTimeout(1, TimeUnit.MINUTES)
        }

        clientBuilder.addNetworkInterceptor { chain ->
                    var request = chain.request()
                    // The token is read on each request, not when the client is built, so a login
                    // or logout after the client is cached takes effect on the next call.
                    val authToken = mSessionPreferences.authToken
                    // With no token the request goes out unchanged, without the auth, Content-Type
                    // or Accept headers.
                    if (authToken != null) {
                        request = request.newBuilder()
                                .addHeader(PGApi.AUTH_HEADER, "Bearer $authToken")
                                .addHeader("Content-Type", "application/json")
                                .addHeader("Accept", "application/json")
                                .build()
                    }
                    chain.proceed(request)
                }
        clientBuilder.addNetworkInterceptor { chain ->
            val request = chain.request()
            val response = chain.proceed(request)
            // The 403 response is still returned below, so the caller also receives it while the
            // session is being cleared.
            if (response.code() == 403) {
                // User is not authorized
                mOnForbiddenAction()
            }
            response
        }
        return clientBuilder.build()
    }

    /**
     * Each adapter is tied to the exact class given. RatingType, InventoryEvidenceType and
     * TowRequestStatusType each get a serializer and a deserializer through separate
     * registrations.
     */
    private fun getGson(): Gson {
        return GsonBuilder().registerTypeAdapter(JobTitle::class.java, JobTitleDeserializer())
                .registerTypeAdapter(com.bridefen.appolomovil.data.InventoryEvidenceType::class.java, EvidenceTypeSerializer())
                .registerTypeAdapter(RatingType::class.java, InventoryStatusTypeSerializer())
                .registerTypeAdapter(RatingType::class.java, InventoryStatusTypeDeserializer())
                .registerTypeAdapter(com.bridefen.appolomovil.data.InventoryEvidenceType::class.java, EvidenceTypeDeserializer())
                .registerTypeAdapter(RequiredFieldParameter::class.java, RequiredFieldType())
                .registerTypeAdapter(AddVehicleParameter::class.java, AddVehicleType())
                .registerTypeAdapter(CancelAllowedParameter::class.java, CancelAllowedType())
                .registerTypeAdapter(Date::class.java, DateSerializer())
                .registerTypeAdapter(TowRequestStatus.TowRequestStatusType::class.java, TowRequestStatusTypeDeserializer())
                .registerTypeAdapter(InventoryType::class.java, InventoryTypeDeserializer())
                .registerTypeAdapter(TowRequestStatus.TowRequestStatusType::class.java, TowRequestStatusTypeSerializer())
                .create()
    }

    fun getPgApi(): PGApi {
        // Retrofit, the OkHttp client and Gson are built only here, on the first call; later calls
        // return the same service object.
        if (mPGApi == null) {
            val retrofitBuilder = Retrofit.Builder().baseUrl(BuildConfig.API_URL)
                    .client(getClientInterceptor())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(getGson()))
            val retrofit = retrofitBuilder.build()
            mPGApi = retrofit.create(PGApi::class.java)
        }
        return mPGApi!!
    }
}
