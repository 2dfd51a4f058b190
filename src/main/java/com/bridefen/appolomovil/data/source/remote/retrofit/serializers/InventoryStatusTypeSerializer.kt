/*
 * Writes a RatingType as a one-letter JSON string.
 */
package com.bridefen.appolomovil.data.source.remote.retrofit.serializers

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.bridefen.appolomovil.data.RatingType
import java.lang.reflect.Type

class InventoryStatusTypeSerializer: JsonSerializer<RatingType> {
    override fun serialize(
        src: RatingType,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement = JsonParser().parse(Gson().toJson(when (src){
        RatingType.GOOD -> "B"
        RatingType.REGULAR -> "R"
        RatingType.BAD -> "M"
    }))
}
