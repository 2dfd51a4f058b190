/*
 * Empty Throwable subtype; ErrorMessageFactory gives it a fixed inline message.
 */
package com.bridefen.appolomovil.utils.exception

class InactiveUserException : Throwable()
