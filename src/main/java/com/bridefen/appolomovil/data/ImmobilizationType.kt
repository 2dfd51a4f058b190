/*
 * Serializable value holding an optional id and a description.
 */
package com.bridefen.appolomovil.data

import java.io.Serializable

data class ImmobilizationType (
    var id: Long?,
    var description: String) : Serializable {

    /**
     * Yields the description alone.
     */
    override fun toString(): String {
        return description
    }
}
