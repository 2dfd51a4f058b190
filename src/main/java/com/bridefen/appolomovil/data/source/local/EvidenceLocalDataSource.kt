/*
 * Stores inventory evidence records in the local Room database and reads them back as
 * InventoryEvidence values. Both save methods turn each evidence into a LocalEvidence marked
 * unsynced, insert it through the DAO at once on the calling thread, then return an Observable
 * that echoes the input. The read maps stored rows back and copies a row's id only once it is
 * synced. One lazily created instance is shared, reachable by extension or plain call.
 */
package com.bridefen.appolomovil.data.source.local

import android.content.Context
import com.bridefen.appolomovil.data.InventoryEvidence
import com.bridefen.appolomovil.data.source.EvidenceDataSource
import com.bridefen.appolomovil.data.source.local.room.PGRoomDatabase
import com.bridefen.appolomovil.data.source.local.room.PGRoomDatabase.Companion.pgRoomDatabase
import com.bridefen.appolomovil.data.source.local.room.entity.LocalEvidence
import io.reactivex.Observable
import io.reactivex.Single

class EvidenceLocalDataSource(private val mPGRoomDatabase: PGRoomDatabase) :
  EvidenceDataSource {

  /**
   * The insert gets a new LocalEvidence, so the caller's object is not touched and is emitted
   * exactly as given.
   */
  override fun saveInventoryEvidence(inventoryId: Int, evidence: InventoryEvidence): Observable<InventoryEvidence> {
    mPGRoomDatabase.localEvidenceDao()
      .insertEvidences(
        arrayListOf(
          LocalEvidence(
            path = evidence.filePath,
            type = evidence.inventoryEvidenceType,
            inventoryId = inventoryId,
            synced = false,
            localFilePath = evidence.localFilePath
          )
        )
      )
    return Observable.just(
      evidence
    )
  }

  /**
   * All rows go in with one DAO call; an empty list still reaches insertEvidences and is echoed
   * back empty.
   */
  override fun saveInventoryEvidence(inventoryId: Int, evidences: List<InventoryEvidence>): Observable<List<InventoryEvidence>> {
    val localEvidences = ArrayList<LocalEvidence>()
    for (evidence in evidences) {
      localEvidences.add(
        LocalEvidence(
          path = evidence.filePath,
          type = evidence.inventoryEvidenceType,
          inventoryId = inventoryId,
          synced = false,
          localFilePath = evidence.localFilePath
        )
      )
    }
    mPGRoomDatabase.localEvidenceDao()
      .insertEvidences(
        localEvidences
      )
    return Observable.just(
      evidences
    )
  }

  override fun getInventoryEvidencesByInventoryId(inventoryId: Int): Observable<List<InventoryEvidence>> {
    // The inventoryId argument is used here as the inventory's remote id for the lookup.
    return mPGRoomDatabase.localEvidenceDao()
      .getEvidencesByInventoryRemoteId(inventoryId)
      .flatMap { localEvidences ->
        Single.just(localEvidences.map { localEvidence ->
          InventoryEvidence(
            filePath = localEvidence.path,
            inventoryEvidenceType = localEvidence.type,
            localFilePath = localEvidence.localFilePath,
            origen = localEvidence.origen
          ).apply {
            // Only evidences already synced carry a valid id
            if (localEvidence.synced) {
              id = localEvidence.id
            }
          }
        })
      }.toObservable()
  }

  companion object {

    private var instance: EvidenceLocalDataSource? = null

    @JvmName("evidenceLocalDataSourceFor") fun evidenceLocalDataSource(context: Context) = context.evidenceLocalDataSource()

    fun Context.evidenceLocalDataSource(): EvidenceLocalDataSource {
      if (instance == null) {
        instance = EvidenceLocalDataSource(
          pgRoomDatabase(
            this
          )
        )
      }
      return instance!!
    }
  }

}
