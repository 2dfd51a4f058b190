/*
 * Writes a tow request status as a JSON object holding only its numeric id. The status is looked
 * up in a fixed table of twelve codes, 1 to 12, and wrapped in TowRequestStatusTypeRemote. A new
 * Gson then turns that wrapper into text, which is parsed back into a JsonElement for the caller's
 * serializer. The codes are positional, so changing a number here changes what the server receives
 * for that status.
 */
package com.bridefen.appolomovil.data.source.remote.retrofit.serializers

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.bridefen.appolomovil.data.TowRequestStatus
import com.bridefen.appolomovil.data.source.remote.retrofit.entities.TowRequestStatusTypeRemote
import java.lang.reflect.Type

class TowRequestStatusTypeSerializer : JsonSerializer<TowRequestStatus.TowRequestStatusType> {
    override fun serialize(
        src: TowRequestStatus.TowRequestStatusType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement = JsonParser().parse(
        Gson().toJson(
            TowRequestStatusTypeRemote(
                when (src) {
                    TowRequestStatus.TowRequestStatusType.EN_PROCESO -> 1
                    TowRequestStatus.TowRequestStatusType.EN_ESPERA_ASIGNACION -> 2
                    TowRequestStatus.TowRequestStatusType.EN_ESPERA_ACEPTACION -> 3
                    TowRequestStatus.TowRequestStatusType.RUTA -> 4
                    TowRequestStatus.TowRequestStatusType.TRASLADO -> 5
                    TowRequestStatus.TowRequestStatusType.ENTREGADO -> 6
                    TowRequestStatus.TowRequestStatusType.CANCELADO -> 7
                    TowRequestStatus.TowRequestStatusType.NO_ACEPTADO -> 8
                    TowRequestStatus.TowRequestStatusType.VERIFICACION_ENTRADA -> 9
                    TowRequestStatus.TowRequestStatusType.VERIFICACION_SALIDA -> 10
                    TowRequestStatus.TowRequestStatusType.VERIFICACION_DE_DATOS -> 11
                    TowRequestStatus.TowRequestStatusType.PROPIOS_MEDIOS -> 12
                    else -> throw RuntimeException("Solicitud de grua sin estado")
                }
            )
        )
    )


}
