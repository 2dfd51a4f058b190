/*
 * Serves color types through one cached repository built from a Context. Both counting and
 * searching read from the local source, and search results are sorted by description before they
 * are emitted.
 */
package com.bridefen.appolomovil.data.source

import android.content.Context
import com.bridefen.appolomovil.data.ColorType
import com.bridefen.appolomovil.data.source.local.ColorTypeLocalDataSource
import com.bridefen.appolomovil.data.source.remote.ColorTypeRemoteDataSource
import io.reactivex.Observable

class ColorTypeRepository(
    private val mRemoteDataSource: ColorTypeDataSource,
    private val mLocalDataSource: ColorTypeDataSource
) : ColorTypeDataSource {

    companion object {
        private var instance: ColorTypeRepository? = null

        /**
         * JvmName gives Java callers colorTypeRepositoryFor(context). It is needed because this
         * function and the Context extension below both compile to a method taking one Context.
         */
        @JvmName("colorTypeRepositoryFor") fun colorTypeRepository(context: Context) = context.colorTypeRepository()

        fun Context.colorTypeRepository(): ColorTypeRepository {
            // Only the first caller's Context builds the data sources; later calls ignore their
            // Context and get that same instance.
            if (instance == null) {
                instance = ColorTypeRepository(
                    ColorTypeRemoteDataSource.colorTypeRemoteDataSource(this),
                    ColorTypeLocalDataSource.colorTypeLocalDataSource(this)
                )
            }
            return instance!!
        }
    }

    override fun countColors(): Observable<Int> = mLocalDataSource.countColors()

    /**
     * The query gets a trailing % before the local lookup, so "Ro" is sent as "Ro%". Results are
     * then sorted ascending by description, and sortedBy keeps ties in the order they were
     * emitted.
     */
    override fun searchColors(query: String, limit: Int): Observable<List<ColorType>> =
        mLocalDataSource.searchColors("$query%", limit)
            .map { it.toMutableList().sortedBy { it.description } }
}
