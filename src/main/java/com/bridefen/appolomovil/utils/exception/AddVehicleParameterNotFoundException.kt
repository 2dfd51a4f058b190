/*
 * Empty Throwable subtype; ErrorMessageFactory gives it its own inline message.
 */
package com.bridefen.appolomovil.utils.exception

class AddVehicleParameterNotFoundException : Throwable()
