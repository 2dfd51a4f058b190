/*
 * Implements the evidence contract as a class with no constructor arguments and no fields, so an
 * instance holds no state and wraps no data sources of its own.
 */
package com.bridefen.appolomovil.data.source

import com.bridefen.appolomovil.data.InventoryEvidence
import io.reactivex.Observable

class EvidenceRepository: EvidenceDataSource {

    override fun saveInventoryEvidence(inventoryId: Int, evidence: InventoryEvidence): Observable<InventoryEvidence> {
        TODO("not implemented")
    }

    override fun getInventoryEvidencesByInventoryId(inventoryId: Int): Observable<List<InventoryEvidence>> {
        TODO("not implemented")
    }

    override fun saveInventoryEvidence(
        inventoryId: Int,
        evidences: List<InventoryEvidence>
    ): Observable<List<InventoryEvidence>> {
        TODO("not implemented")
    }
}
