/*
 * Turns a tow-state JSON object into a TowState by reading its id field, throwing
 * NoTowStateAssignedException for any id outside 1 to 6.
 */
package com.bridefen.appolomovil.data.source.remote.retrofit.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.bridefen.appolomovil.data.TowState
import com.bridefen.appolomovil.utils.exception.NoTowStateAssignedException
import java.lang.reflect.Type
import java.util.Properties

class TowStateDeserializer : JsonDeserializer<TowState> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TowState = Gson().let {
        // Gson reads the object as Properties with string values, so an id of 3 arrives as "3" and
        // toInt gives 3, which maps to OCUPADA; a non-numeric id makes toInt throw
        // NumberFormatException.
        when (it.fromJson(json, Properties::class.java).getProperty("id").toInt()){
            1 -> TowState.DISPONIBLE
            2 -> TowState.FUERA_DE_SERVICIO
            3 -> TowState.OCUPADA
            4 -> TowState.EN_PROCESO
            5 -> TowState.EN_PROCESO_OPERATIVO
            6 -> TowState.SUSPENDIDA
            else -> {
                throw NoTowStateAssignedException()
            }
        }
    }
}
