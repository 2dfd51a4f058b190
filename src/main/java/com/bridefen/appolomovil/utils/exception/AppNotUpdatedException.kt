/*
 * Empty Throwable subtype that ErrorMessageFactory maps to an inline update message.
 */
package com.bridefen.appolomovil.utils.exception

class AppNotUpdatedException : Throwable()
