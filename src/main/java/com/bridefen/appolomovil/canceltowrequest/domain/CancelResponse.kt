/*
 * Carries the tow request id, observation and cancellation type id to SendCancelTowRequest.
 */
package com.bridefen.appolomovil.canceltowrequest.domain

import com.bridefen.appolomovil.UseCase

class CancelResponse(
    val towRequestId: Long,
    val canceledObservation: String,
    val cancellationTypeId: Int
): UseCase.RequestValue
