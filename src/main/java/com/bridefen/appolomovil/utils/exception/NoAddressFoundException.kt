/*
 * Unchecked RuntimeException subtype; ErrorMessageFactory maps it to a string resource.
 */
package com.bridefen.appolomovil.utils.exception

class NoAddressFoundException : RuntimeException()
