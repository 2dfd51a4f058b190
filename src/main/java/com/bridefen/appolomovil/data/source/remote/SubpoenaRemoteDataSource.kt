/*
 * Fetches subpoena lists from the remote API and converts the API's observable stream into a
 * Single. One lazily built instance is shared by Kotlin callers and by Java callers.
 */
package com.bridefen.appolomovil.data.source.remote

import android.content.Context

import com.bridefen.appolomovil.data.Subpoena
import com.bridefen.appolomovil.data.source.SubpoenaDataSource
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder.Companion.pgApi

import io.reactivex.Single

class SubpoenaRemoteDataSource(private val mPGApi: PGApi):SubpoenaDataSource{

    override fun getSubpoena(): Single<List<Subpoena>> {
        val subpoena = mPGApi.getSubpoena()
        // Single.fromObservable signals NoSuchElementException if the stream completes empty, and
        // signals an error if it emits more than one list.
        return subpoena.to { Single.fromObservable(it) }
    }

    companion object{
        private var instance:SubpoenaRemoteDataSource?= null

        @JvmName("subpoenaRemoteDataSourceFor") fun subpoenaRemoteDataSource(context: Context) = context.subpoenaRemoteDataSource()

        /**
         * Only the first call creates the instance with pgApi(). Any Context passed after that is
         * not used.
         */
        fun Context.subpoenaRemoteDataSource(): SubpoenaRemoteDataSource {
            if(instance == null){
                instance = SubpoenaRemoteDataSource(pgApi())
            }
            return instance!!
        }
    }
}
