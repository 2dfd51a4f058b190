/*
 * Wraps the remote immobilization type source in a lazily created, cached repository and returns
 * its reason types sorted by description.
 */
package com.bridefen.appolomovil.data.source

import android.content.Context
import com.bridefen.appolomovil.data.ImmobilizationType
import com.bridefen.appolomovil.data.source.remote.ImmobilizationTypeRemoteDataSource
import io.reactivex.Single

class ImmobilizationTypeRepository(
    private val mRemoteDataSource: ImmobilizationTypeDataSource
) : ImmobilizationTypeDataSource {

    companion object {
        private var instance: ImmobilizationTypeRepository? = null

        /**
         * JvmName exposes immobilizationTypeRepositoryFor(context) to Java and keeps this function
         * from clashing with the extension below, which has the same JVM signature.
         */
        @JvmName("immobilizationTypeRepositoryFor") fun immobilizationTypeRepository(context: Context) = context.immobilizationTypeRepository()

        fun Context.immobilizationTypeRepository(): ImmobilizationTypeRepository {
            // The instance is built once from the first Context passed in; later Contexts are not
            // used.
            if (instance == null) {
                instance = ImmobilizationTypeRepository(
                    ImmobilizationTypeRemoteDataSource.immobilizationTypeRemoteDataSource(this)
                )
            }
            return instance!!

        }

    }

    /**
     * Sorting happens inside map, so an error from the remote Single passes through untouched and
     * only successful lists are reordered.
     */
    override fun getImmobilizationReasonTypes(): Single<List<ImmobilizationType>> =
        mRemoteDataSource.getImmobilizationReasonTypes().map { it.toMutableList().sortedBy { it.description } }

}
