/*
 * Empty Throwable subtype; ErrorMessageFactory has no branch for it, so it gets the default
 * message.
 */
package com.bridefen.appolomovil.utils.exception

class TowNotInOperationException : Throwable()
