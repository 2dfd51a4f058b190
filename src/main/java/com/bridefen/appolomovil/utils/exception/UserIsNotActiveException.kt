/*
 * A plain Throwable subclass that carries no message or cause of its own.
 */
package com.bridefen.appolomovil.utils.exception

class UserIsNotActiveException : Throwable()
