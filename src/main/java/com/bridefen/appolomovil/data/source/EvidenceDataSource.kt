/*
 * Declares how inventory evidence is saved, singly or as a list, and loaded back by inventory id,
 * with every result delivered as an RxJava Observable.
 */
package com.bridefen.appolomovil.data.source

import com.bridefen.appolomovil.data.InventoryEvidence
import io.reactivex.Observable

interface EvidenceDataSource {

    fun saveInventoryEvidence(inventoryId: Int, evidence: InventoryEvidence): Observable<InventoryEvidence>
    fun saveInventoryEvidence(inventoryId: Int, evidences: List<InventoryEvidence>): Observable<List<InventoryEvidence>>
    fun getInventoryEvidencesByInventoryId(inventoryId: Int): Observable<List<InventoryEvidence>>
}
