/*
 * Holds just a tow request id as a use case request value.
 */
package com.bridefen.appolomovil.towrequestpendingtoaccept.domain

import com.bridefen.appolomovil.UseCase

class TowRequestAvailableResponse(val towRequestId: Long): UseCase.RequestValue
