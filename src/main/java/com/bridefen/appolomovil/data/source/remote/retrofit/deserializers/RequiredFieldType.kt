/*
 * Gson deserializer that turns a JSON string flag into RequiredFieldParameter: "S" gives ENABLED
 * and "N" gives DISABLED.
 */
package com.bridefen.appolomovil.data.source.remote.retrofit.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.bridefen.appolomovil.data.RequiredFieldParameter
import com.bridefen.appolomovil.utils.exception.RequiredFieldParameterNotFoundException
import java.lang.reflect.Type

class RequiredFieldType : JsonDeserializer<RequiredFieldParameter> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RequiredFieldParameter {
        // asString needs a JSON primitive. Any other string, including lowercase or empty, throws
        // RequiredFieldParameterNotFoundException, which propagates out of the Gson parse.
        return when(json.asString) {
            "S" -> RequiredFieldParameter.ENABLED
            "N" -> RequiredFieldParameter.DISABLED
            else -> {
                throw RequiredFieldParameterNotFoundException()
            }
        }
    }

}
