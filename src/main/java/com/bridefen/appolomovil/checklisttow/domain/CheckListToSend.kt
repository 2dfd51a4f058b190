/*
 * Wraps the rated items as the send use case's request value.
 */
package com.bridefen.appolomovil.checklisttow.domain

import com.bridefen.appolomovil.UseCase

class CheckListToSend(val towItems :List <TowItemStatus>) : UseCase.RequestValue
