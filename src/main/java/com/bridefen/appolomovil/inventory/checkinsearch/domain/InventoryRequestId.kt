/*
 * Wraps an integer inventory request id as a use-case request value.
 */
package com.bridefen.appolomovil.inventory.checkinsearch.domain

import com.bridefen.appolomovil.UseCase

data class InventoryRequestId(val value: Int) : UseCase.RequestValue {

}
