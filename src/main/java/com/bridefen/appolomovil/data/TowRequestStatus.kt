/*
 * Records one status a tow request held: its type, its start date, an end date that may be null,
 * and an active flag.
 */
package com.bridefen.appolomovil.data

import java.io.Serializable
import java.util.Date

data class TowRequestStatus(
    val towRequestStatusType: TowRequestStatusType,
    val startDate: Date,
    val endDate: Date?,
    val active: Boolean,
) : Serializable {
    /**
     * Java serializes enum constants by name, so renaming a constant breaks reading statuses that
     * were serialized earlier.
     */
    enum class TowRequestStatusType:Serializable{
        EN_PROCESO,
        EN_ESPERA_ASIGNACION,
        EN_ESPERA_ACEPTACION,
        RUTA,
        TRASLADO,
        ENTREGADO,
        CANCELADO,
        NO_ACEPTADO,
        VERIFICACION_ENTRADA,
        VERIFICACION_SALIDA,
        VERIFICACION_DE_DATOS,
        PROPIOS_MEDIOS
    }

}
