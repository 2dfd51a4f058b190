package com.bridefen.appolomovil.deliveryfullparking.domain

import com.bridefen.appolomovil.UseCase

/**
 * Helper class to send a tow request id and a parking name
 */
class TowRequestIdName(
    val towRequestId: Long,
    val name: String
) : UseCase.RequestValue
