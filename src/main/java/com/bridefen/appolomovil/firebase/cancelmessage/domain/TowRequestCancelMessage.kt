/*
 * UseCase request value that only carries a tow request id.
 */
package com.bridefen.appolomovil.firebase.cancelmessage.domain

import com.bridefen.appolomovil.UseCase

class TowRequestCancelMessage (val towRequestId: Long) : UseCase.RequestValue
