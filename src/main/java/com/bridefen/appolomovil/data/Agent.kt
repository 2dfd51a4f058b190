/*
 * Serializable agent record whose string form is only its name.
 */
package com.bridefen.appolomovil.data

import java.io.Serializable

data class Agent (
    val id: Int?,
    val nombre: String
) : Serializable {
    override fun toString(): String = nombre
}
