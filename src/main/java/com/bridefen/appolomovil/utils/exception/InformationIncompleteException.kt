/*
 * Empty Throwable subtype that ErrorMessageFactory maps to a string resource.
 */
package com.bridefen.appolomovil.utils.exception

class InformationIncompleteException : Throwable()
