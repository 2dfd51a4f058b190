/*
 * Implements ImmobilizationTypeDataSource on the local side, with its one Single-returning lookup
 * of immobilization reason types.
 */
package com.bridefen.appolomovil.data.source.local

import com.bridefen.appolomovil.data.ImmobilizationType
import com.bridefen.appolomovil.data.source.ImmobilizationTypeDataSource
import io.reactivex.Single

class ImmobilizationTypeLocalDataSource : ImmobilizationTypeDataSource {
  override fun getImmobilizationReasonTypes(): Single<List<ImmobilizationType>> {
    TODO("not implemented")
  }
}
