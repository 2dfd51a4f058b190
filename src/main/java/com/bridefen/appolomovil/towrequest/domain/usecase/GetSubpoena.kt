/*
 * Loads subpoenas through a repository built directly on the remote subpoena source, lowercases
 * each codigo and then capitalizes its first letter, and emits the list as an Observable; the
 * companion builds the use case from a Context.
 */
package com.bridefen.appolomovil.towrequest.domain.usecase

import android.content.Context

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.Subpoena
import com.bridefen.appolomovil.data.source.SubpoenaDataSource
import com.bridefen.appolomovil.data.source.SubpoenaRepository
import com.bridefen.appolomovil.data.source.remote.SubpoenaRemoteDataSource
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

import io.reactivex.Observable

/**
 * Use case that returns a list of [Subpoena] or an [Exception] from [SubpoenaRepository]
 * ([SubpoenaDataSource]).
 */
internal class GetSubpoena(
        schedulerProvider: BaseSchedulerProvider,
        private val mSubpoenaDataSource: SubpoenaDataSource) : UseCase<List<Subpoena>>(schedulerProvider) {

    /**
     * Each element is mutated in place, so the source's own objects carry the new codigo
     * afterwards. A code like "XYZ-1" becomes "Xyz-1", and an empty list is emitted as an empty
     * list.
     */
    override fun createObservable(): Observable<List<Subpoena>> =
            mSubpoenaDataSource.getSubpoena().map { list -> list.map { it.codigo = it.codigo.toLowerCase().capitalize(); it } }.toObservable()

    companion object {
        // Constructor with application context extension.
        @JvmName("getSubpoenaFor") fun getSubpoena(context: Context) = context.getSubpoena()

        fun Context.getSubpoena(): GetSubpoena {
            // A fresh repository is constructed on each call rather than taken from a shared
            // factory.
            val subpoenaRepository = SubpoenaRepository(SubpoenaRemoteDataSource.subpoenaRemoteDataSource(this))
            return GetSubpoena(
                SchedulerProvider.schedulerProvider(),
                subpoenaRepository)
        }
    }
}
