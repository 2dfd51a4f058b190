/*
 * Cancellation reason whose string form is its description; unlike its neighbours it is not
 * Serializable.
 */
package com.bridefen.appolomovil.data

data class CancellationType (
    val id: Int,
    val description: String
) {
    override fun toString(): String {
        return description
    }
}
