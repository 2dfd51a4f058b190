/*
 * Gson deserializer that reads the numeric "id" of an evidence-type JSON object and maps it to
 * InventoryEvidenceType, returning null for ids it does not know.
 */
package com.bridefen.appolomovil.data.source.remote.retrofit.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.bridefen.appolomovil.data.InventoryEvidenceType
import java.lang.reflect.Type
import java.util.Properties

class EvidenceTypeDeserializer : JsonDeserializer<InventoryEvidenceType> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): InventoryEvidenceType? {
        // Gson reads the object into Properties as string pairs, so an id of 1 arrives as "1",
        // toInt gives 1 and the result is PHOTO. A missing or non-numeric id throws instead of
        // returning null.
        val evidenceTypeProperties = Gson().fromJson(json, Properties::class.java)
        val id = evidenceTypeProperties.getProperty("id")
        val evidenceType = when (id.toInt()) {
            1 -> InventoryEvidenceType.PHOTO
            2 -> InventoryEvidenceType.VIDEO
            else -> {
                null
            }
        }
        return evidenceType
    }

}
