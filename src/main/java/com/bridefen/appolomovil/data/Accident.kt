/*
 * Serializable accident record whose string form is only its code.
 */
package com.bridefen.appolomovil.data

import java.io.Serializable

data class Accident (
    var id: Long?,
    var codigo: String
) : Serializable {

    override fun toString(): String {
        return codigo
    }
}
