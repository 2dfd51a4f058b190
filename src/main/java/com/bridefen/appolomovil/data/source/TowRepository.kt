/*
 * Wraps a TowRemoteDataSource and passes checklist uploads straight through to it. One instance is
 * created lazily from a Context and shared through a static field.
 */
package com.bridefen.appolomovil.data.source

import android.content.Context

import com.bridefen.appolomovil.checklisttow.domain.TowItemStatus
import com.bridefen.appolomovil.data.source.remote.TowRemoteDataSource
import com.bridefen.appolomovil.data.source.remote.TowRemoteDataSource.Companion.towRemoteDataSource

import io.reactivex.Single

class TowRepository(private val mRemoteDataSource: TowRemoteDataSource) :
    TowDataSource {

    companion object {
        private var INSTANCE: TowRepository? = null

        @JvmName("towRepositoryFor") fun towRepository(context: Context) = context.towRepository()

        /**
         * Only the first call's Context builds the remote source; every later call returns the
         * stored repository.
         */
        fun Context.towRepository(): TowRepository {
            return INSTANCE ?: TowRepository(towRemoteDataSource()).apply {
                INSTANCE = this
            }
        }
    }

    override fun sendCheckListTow(towItems: List<TowItemStatus>): Single<Boolean> {
        // Send the tow check list to the remote data source
        return mRemoteDataSource.sendCheckListTow(towItems)
    }

}
