/*
 * Implements EvidenceDataSource for inventory evidence; unlike the other remote sources here it
 * takes no PGApi and has no companion cache, so callers construct it directly.
 */
package com.bridefen.appolomovil.data.source.remote

import com.bridefen.appolomovil.data.InventoryEvidence
import com.bridefen.appolomovil.data.source.EvidenceDataSource

import io.reactivex.Observable

class EvidenceRemoteDataSource() : EvidenceDataSource {

  override fun saveInventoryEvidence(inventoryId: Int,
                                     evidence: InventoryEvidence): Observable<InventoryEvidence> {
    return TODO("not implemented")
  }

  override fun getInventoryEvidencesByInventoryId(inventoryId: Int): Observable<List<InventoryEvidence>> {
    return TODO("not implemented")
  }

  /**
   * Overloads the save above; the type of the second argument, a single evidence or a List,
   * decides which one a call binds to.
   */
  override fun saveInventoryEvidence(inventoryId: Int,
                                     evidences: List<InventoryEvidence>): Observable<List<InventoryEvidence>> {
    return TODO("not implemented")
  }
}
