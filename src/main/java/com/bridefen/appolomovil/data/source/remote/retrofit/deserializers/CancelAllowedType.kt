/*
 * Gson deserializer that turns a JSON string flag into CancelAllowedParameter: "S" gives ENABLED
 * and "N" gives DISABLED.
 */
package com.bridefen.appolomovil.data.source.remote.retrofit.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.bridefen.appolomovil.data.CancelAllowedParameter
import com.bridefen.appolomovil.utils.exception.CancelAllowedParameterNotFoundException
import java.lang.reflect.Type

class CancelAllowedType : JsonDeserializer<CancelAllowedParameter> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CancelAllowedParameter {
        // asString needs a JSON primitive. Any other string, including lowercase or empty, throws
        // CancelAllowedParameterNotFoundException, which propagates out of the Gson parse.
        return when(json.asString) {
            "S" -> CancelAllowedParameter.ENABLED
            "N" -> CancelAllowedParameter.DISABLED
            else -> {
                throw CancelAllowedParameterNotFoundException()
            }
        }
    }

}
