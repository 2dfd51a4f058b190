/*
 * Carries an optional Int minComparendo and a required Long maxComparendo, and is Serializable.
 */
package com.bridefen.appolomovil.data

import java.io.Serializable

data class MaxResponse(
    var minComparendo: Int? = null,
    var maxComparendo: Long
) : Serializable
