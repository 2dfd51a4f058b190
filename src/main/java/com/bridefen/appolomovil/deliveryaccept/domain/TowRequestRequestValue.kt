/*
 * Wraps a tow request id as the input value for use cases.
 */
package com.bridefen.appolomovil.deliveryaccept.domain

import com.bridefen.appolomovil.UseCase

class TowRequestRequestValue(val towRequestId: Long) : UseCase.RequestValue
