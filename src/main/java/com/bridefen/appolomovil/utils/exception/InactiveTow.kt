/*
 * Empty Throwable subtype; ErrorMessageFactory maps it to a short inline text.
 */
package com.bridefen.appolomovil.utils.exception

class InactiveTow : Throwable()
