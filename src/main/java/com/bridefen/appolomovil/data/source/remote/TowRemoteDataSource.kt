/*
 * Sends a tow checklist of item statuses to the remote API and returns the API's Single<Boolean>
 * as it is. One instance is built lazily from the first caller's Context and reused after that.
 */
package com.bridefen.appolomovil.data.source.remote

import android.content.Context

import com.bridefen.appolomovil.checklisttow.domain.TowItemStatus
import com.bridefen.appolomovil.data.source.TowDataSource
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder.Companion.pgApi

import io.reactivex.Single

class TowRemoteDataSource(private val mPGApi: PGApi): TowDataSource {
    override fun sendCheckListTow(towItems: List<TowItemStatus>):Single<Boolean>{
        return mPGApi.sendCheckListTow(towItems)
    }

    companion object {
        private var instance: TowRemoteDataSource? = null

        /**
         * Only the first call builds the API client, so a Context passed later is ignored.
         */
        fun Context.towRemoteDataSource(): TowRemoteDataSource {
            if (instance == null) {
                instance = TowRemoteDataSource(pgApi())
            }

            return instance!!
        }
    }
}
