/*
 * Gson deserializer that turns a JSON string flag into AddVehicleParameter: "S" gives ENABLED and
 * "N" gives DISABLE.
 */
package com.bridefen.appolomovil.data.source.remote.retrofit.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.bridefen.appolomovil.data.AddVehicleParameter
import com.bridefen.appolomovil.utils.exception.AddVehicleParameterNotFoundException
import java.lang.reflect.Type

class AddVehicleType : JsonDeserializer<AddVehicleParameter> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AddVehicleParameter {
        // asString needs a JSON primitive. Any other string, including lowercase or empty, throws
        // AddVehicleParameterNotFoundException, which propagates out of the Gson parse.
        return when(json.asString) {
            "S" -> AddVehicleParameter.ENABLED
            "N" -> AddVehicleParameter.DISABLE
            else -> {
                throw AddVehicleParameterNotFoundException()
            }
        }
    }

}
