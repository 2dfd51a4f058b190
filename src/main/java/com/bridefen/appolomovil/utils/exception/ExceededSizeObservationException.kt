/*
 * Empty Throwable subtype that ErrorMessageFactory maps to an inline size message.
 */
package com.bridefen.appolomovil.utils.exception

class ExceededSizeObservationException : Throwable()
