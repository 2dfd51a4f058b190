/*
 * Serves color rows from the local Room database as Rx streams, a count and a limited query search
 * mapped to ColorType values, through one lazily created shared instance reachable by extension or
 * plain call.
 */
package com.bridefen.appolomovil.data.source.local

import android.content.Context
import com.bridefen.appolomovil.data.ColorType
import com.bridefen.appolomovil.data.source.ColorTypeDataSource
import com.bridefen.appolomovil.data.source.local.room.PGRoomDatabase
import com.bridefen.appolomovil.data.source.local.room.PGRoomDatabase.Companion.pgRoomDatabase
import io.reactivex.Observable
import io.reactivex.Single

class ColorTypeLocalDataSource(private val mPGRoomDatabase: PGRoomDatabase) :
  ColorTypeDataSource {

  override fun countColors(): Observable<Int> {
    return Observable.just(
      mPGRoomDatabase.localColorDao().count()
    )
  }

  override fun searchColors(query: String, limit: Int): Observable<List<ColorType>> {
    return mPGRoomDatabase.localColorDao()
      .getColorsByQueryAndLimit(query, limit)
      .flatMap { localColorList ->
        Single.just(localColorList.map {
          // A null description throws and ends the stream with an error.
          ColorType(it.id, it.description!!)
        })
      }.toObservable()
  }

  companion object {

    private var instance: ColorTypeLocalDataSource? = null

    @JvmName("colorTypeLocalDataSourceFor") fun colorTypeLocalDataSource(context: Context) = context.colorTypeLocalDataSource()

    fun Context.colorTypeLocalDataSource(): ColorTypeLocalDataSource {
      if (instance == null) {
        instance = ColorTypeLocalDataSource(
          pgRoomDatabase(
            this
          )
        )
      }
      return instance!!
    }
  }

}
