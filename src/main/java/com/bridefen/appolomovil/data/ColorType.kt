/*
 * Serializable color entry whose string form is only its description.
 */
package com.bridefen.appolomovil.data

import java.io.Serializable

data class ColorType (
    val id: Int,
    val description: String
) : Serializable {
    override fun toString(): String {
        return description
    }
}
