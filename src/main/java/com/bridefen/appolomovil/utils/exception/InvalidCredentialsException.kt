/*
 * Empty Throwable subtype; ErrorMessageFactory maps it to an inline text.
 */
package com.bridefen.appolomovil.utils.exception

class InvalidCredentialsException : Throwable()
