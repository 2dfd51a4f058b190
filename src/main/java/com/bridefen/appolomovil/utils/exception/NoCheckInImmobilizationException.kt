/*
 * Empty Throwable subtype that ErrorMessageFactory maps to an inline message.
 */
package com.bridefen.appolomovil.utils.exception

class NoCheckInImmobilizationException : Throwable()
