/*
 * Carries one tow request id as the input value for a use case.
 */
package com.bridefen.appolomovil.towrequestaccepted.domain

import com.bridefen.appolomovil.UseCase

class TowRequestConfirmResponse(val towRequestId: Long): UseCase.RequestValue
