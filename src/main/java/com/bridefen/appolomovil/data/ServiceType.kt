/*
 * Describes a service type whose JSON keys id and description map to fields through Gson
 * annotations.
 */
package com.bridefen.appolomovil.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ServiceType(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("description")
    val description: String
): Serializable {
    /**
     * Returns only the description, so any string rendering shows the description text.
     */
    override fun toString(): String {
        return description
    }
}
