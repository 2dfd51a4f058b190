/*
 * Serializable inventory part with a fixed id and an editable description.
 */
package com.bridefen.appolomovil.data

import java.io.Serializable

data class InventoryPart(

    val id: Int,
    var description: String

) : Serializable
