/*
 * Gson deserializer that turns a tow-request status JSON object into TowRequestStatusType by its
 * "id". It covers ids 1 through 12 and throws for any other id.
 */
package com.bridefen.appolomovil.data.source.remote.retrofit.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.bridefen.appolomovil.data.TowRequestStatus
import com.bridefen.appolomovil.data.TowRequestStatus.TowRequestStatusType
import java.lang.reflect.Type
import java.util.Properties

class TowRequestStatusTypeDeserializer : JsonDeserializer<TowRequestStatus.TowRequestStatusType> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?,
            context: JsonDeserializationContext?): TowRequestStatus.TowRequestStatusType {
        // The object is read into Properties, so every value comes back as a string: an id of 5
        // becomes "5", toInt gives 5, and the result is TRASLADO.
        val towRequestStatusTypeProperties = Gson().fromJson(json, Properties::class.java)
        val id = towRequestStatusTypeProperties.getProperty("id")
        // A missing id fails at !! with a NullPointerException, and a non-numeric one fails in
        // toInt. An integer outside 1 to 12 ends in a RuntimeException. Each of these aborts the
        // Gson parse of the enclosing response.
        return when (id!!.toInt()) {
            1 -> TowRequestStatusType.EN_PROCESO
            2 -> TowRequestStatusType.EN_ESPERA_ASIGNACION
            3 -> TowRequestStatusType.EN_ESPERA_ACEPTACION
            4 -> TowRequestStatusType.RUTA
            5 -> TowRequestStatusType.TRASLADO
            6 -> TowRequestStatusType.ENTREGADO
            7 -> TowRequestStatusType.CANCELADO
            8 -> TowRequestStatusType.NO_ACEPTADO
            9 -> TowRequestStatusType.VERIFICACION_ENTRADA
            10 -> TowRequestStatusType.VERIFICACION_SALIDA
            11 -> TowRequestStatusType.VERIFICACION_DE_DATOS
            12 -> TowRequestStatusType.PROPIOS_MEDIOS
            else -> throw RuntimeException("Solicitud de grua sin estado")
        }

    }

}
