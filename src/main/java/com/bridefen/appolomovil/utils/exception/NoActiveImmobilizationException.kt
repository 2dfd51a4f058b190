/*
 * Empty Throwable subtype; ErrorMessageFactory returns a fixed inline message for it.
 */
package com.bridefen.appolomovil.utils.exception

class NoActiveImmobilizationException : Throwable()
