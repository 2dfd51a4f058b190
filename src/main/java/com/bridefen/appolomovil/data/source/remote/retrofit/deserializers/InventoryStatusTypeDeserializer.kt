/*
 * Gson deserializer that maps a one-letter JSON string to RatingType: "B" to GOOD, "R" to REGULAR
 * and "M" to BAD.
 */
package com.bridefen.appolomovil.data.source.remote.retrofit.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.bridefen.appolomovil.data.RatingType
import java.lang.reflect.Type

class InventoryStatusTypeDeserializer : JsonDeserializer<RatingType> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): RatingType? {
        // A null element or any other string, including lowercase letters, yields null instead of
        // throwing.
        return when(json?.asString) {
            "B" -> RatingType.GOOD
            "R" -> RatingType.REGULAR
            "M" -> RatingType.BAD
            else -> null
        }
    }

}
