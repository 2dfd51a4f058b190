/*
 * Enumerates six tow states, and their ordinals follow this declaration order.
 */
package com.bridefen.appolomovil.data

enum class TowState {

    DISPONIBLE,
    FUERA_DE_SERVICIO,
    OCUPADA,
    EN_PROCESO,
    EN_PROCESO_OPERATIVO,
    SUSPENDIDA
}
