/*
 * Request value that carries a request id and a file name.
 */
package com.bridefen.appolomovil.inventory.domain

import com.bridefen.appolomovil.UseCase

data class EvidenceData(val requestId: Int,val fileName: String) : UseCase.RequestValue
