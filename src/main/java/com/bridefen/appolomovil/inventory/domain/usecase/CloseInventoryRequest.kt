/*
 * Closes an inventory request through the data source, then clears the open tow request id, marks
 * the tow state as OCUPADA and deletes all thumbnails. After that it saves the request's
 * unsynchronized evidence under the closed request's id, runs the upload callback and emits the
 * closed request. Input comes from mRequestValue, which must already hold a CloseInventoryData
 * before createObservable runs. The companion factory builds every dependency from a Context and
 * starts UploadEvidenceService as the callback.
 */
package com.bridefen.appolomovil.inventory.domain.usecase

import android.content.Context
import android.content.Intent

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.data.TowState
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import com.bridefen.appolomovil.data.source.InventoryRequestDataSource
import com.bridefen.appolomovil.data.source.InventoryRequestRepository
import com.bridefen.appolomovil.data.source.local.EvidenceLocalDataSource
import com.bridefen.appolomovil.inventory.domain.InventoryRequestSource
import com.bridefen.appolomovil.uploadevidence.UploadEvidenceService
import com.bridefen.appolomovil.utils.ThumbnailsUtil
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

import io.reactivex.Observable

class CloseInventoryRequest(
        schedulerProvider: BaseSchedulerProvider,
        private val mSessionPreferences: SessionPreferences,
        private val mInventoryRequestDataSource: InventoryRequestDataSource,
        private val mEvidenceLocalDataSource: EvidenceLocalDataSource,
        private val mThumbnailsUtil: ThumbnailsUtil,
        val mUploadEvidences: () -> Unit,
        private val mSource: InventoryRequestSource
) : UseCase<InventoryRequest>(schedulerProvider) {

    override fun createObservable(): Observable<InventoryRequest> {
        // The cast throws if the request value holds anything other than a CloseInventoryData.
        val requestValue = mRequestValue as CloseInventoryData
        // Runs only when a tow request exists and rewrites its plate in place, so the caller's
        // object changes: null, "" or "  " becomes "NR", while "ABC123" stays as it is.
        requestValue.inventoryRequest.towRequest?.let {
            requestValue.inventoryRequest.towRequest!!.immobilizationPlate = processPlate(requestValue.inventoryRequest.towRequest?.immobilizationPlate)
        }

        // The source is forwarded so that one use case class can serve each of the three sources.
        return mInventoryRequestDataSource
                .closeInventory(requestValue.inventoryRequest, mSource)
                .doOnNext {
                    // These side effects run only when the close emits, so an error from
                    // closeInventory leaves the session values and thumbnails untouched.
                    mSessionPreferences.towRequestIdOpen = null
                    mSessionPreferences.towState = TowState.OCUPADA
                    mThumbnailsUtil.deleteAllThumbnails()
                }.flatMap { closedRequest ->
                    mEvidenceLocalDataSource.saveInventoryEvidence(
                            closedRequest.id!!, requestValue.inventoryRequest.inventoryEvidence.filter {
                        !it.synchronized
                    })
                            .doOnNext { mUploadEvidences() }
                            .map { closedRequest }
                }
    }

    // Blank or missing plates are sent as "NR"
    private fun processPlate(plate: String?): String {
        return plate?.takeIf { it.isNotBlank() } ?: "NR"
    }

    data class CloseInventoryData(val inventoryRequest: InventoryRequest) : RequestValue

    companion object {
        /**
         * Declared as an extension so that any Context can call it directly, and that Context is
         * captured by the upload callback.
         */
        fun Context.closeInventoryRequest(source: InventoryRequestSource): CloseInventoryRequest {
            return CloseInventoryRequest(
                    SchedulerProvider.schedulerProvider(),
                    SessionPreferences.sessionPreferences(this),
                    InventoryRequestRepository.inventoryRequestRepository(this),
                    EvidenceLocalDataSource.evidenceLocalDataSource(this),
                    ThumbnailsUtil.thumbnailsUtil(this),
                    {
                        // Each call of the callback sends a new explicit intent to
                        // UploadEvidenceService.
                        val intent = Intent(this, UploadEvidenceService::class.java)
                        startService(intent)
                    },
                    source
                    )

        }
    }
}
