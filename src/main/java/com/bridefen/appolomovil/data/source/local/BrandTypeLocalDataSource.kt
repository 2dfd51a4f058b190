/*
 * Serves brand rows from the local Room database as Rx streams, a count and a limited query search
 * mapped to BrandType values, through one lazily created shared instance.
 */
package com.bridefen.appolomovil.data.source.local

import android.content.Context
import com.bridefen.appolomovil.data.BrandType
import com.bridefen.appolomovil.data.source.BrandTypeDataSource
import com.bridefen.appolomovil.data.source.local.room.PGRoomDatabase
import com.bridefen.appolomovil.data.source.local.room.PGRoomDatabase.Companion.pgRoomDatabase
import io.reactivex.Observable
import io.reactivex.Single

class BrandTypeLocalDataSource(private val mPGRoomDatabase: PGRoomDatabase) :
  BrandTypeDataSource {

  /**
   * count() is called eagerly on the calling thread when this method runs, not on subscription.
   */
  override fun countBrands(): Observable<Int> {
    return Observable.just(
      mPGRoomDatabase.localBrandDao().count()
    )
  }

  override fun searchBrands(query: String, limit: Int): Observable<List<BrandType>> {
    return mPGRoomDatabase.localBrandDao()
      .getBrandsByQueryAndLimit(query, limit)
      .flatMap { localBrandList ->
        Single.just(localBrandList.map {
          // A null description throws here and the stream ends with an error.
          BrandType(it.id, it.description!!)
        })
      }.toObservable()
  }

  companion object {

    private var instance: BrandTypeLocalDataSource? = null

    fun Context.brandTypeLocalDataSource(): BrandTypeLocalDataSource {
      // Only the first Context passed in is used to build the instance.
      if (instance == null) {
        instance = BrandTypeLocalDataSource(
          pgRoomDatabase(
            this
          )
        )
      }
      return instance!!
    }
  }

}
