/*
 * Empty Throwable subtype that ErrorMessageFactory maps to an inline date message.
 */
package com.bridefen.appolomovil.utils.exception

class DateDoestSelectedException : Throwable()
