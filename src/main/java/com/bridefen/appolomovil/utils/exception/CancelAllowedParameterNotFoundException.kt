/*
 * Empty Throwable subtype; ErrorMessageFactory gives it a fixed inline text.
 */
package com.bridefen.appolomovil.utils.exception

class CancelAllowedParameterNotFoundException : Throwable()
