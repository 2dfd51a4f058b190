/*
 * Serializable record of one photo or video evidence item, pairing server-side fields with
 * device-local file paths and sync state.
 */
package com.bridefen.appolomovil.data

import java.io.Serializable
import java.util.Date

/**
 * New instances start active and unsynchronized.
 */
data class InventoryEvidence (

    var id: Int? = null,
    var filePath: String? = null,
    var inventoryEvidenceType: InventoryEvidenceType,
    var dateEvidence: Date? = null,
    var active: Boolean = true,

    //local
    var localFilePath: String? = null,
    var origen: String? = null,
    var localThumbnailPath: String? = null,
    var synchronized: Boolean = false

) : Serializable
