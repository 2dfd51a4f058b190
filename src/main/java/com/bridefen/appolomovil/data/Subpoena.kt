/*
 * Holds a mutable, nullable id and a code, and toString returns the code.
 */
package com.bridefen.appolomovil.data

import java.io.Serializable

data class Subpoena(
    var id: Long?,
    var codigo: String
): Serializable {

    override fun toString(): String {
        return codigo
    }
}
