/*
 * Search request value whose result limit defaults to 20 when omitted.
 */
package com.bridefen.appolomovil.inventory.domain

import com.bridefen.appolomovil.UseCase

data class TypeQuery(val query: String, val limit: Int = 20) : UseCase.RequestValue
