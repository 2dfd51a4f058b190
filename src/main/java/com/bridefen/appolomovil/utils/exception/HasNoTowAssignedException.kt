/*
 * Empty Throwable subtype, the first type ErrorMessageFactory tests for.
 */
package com.bridefen.appolomovil.utils.exception

class HasNoTowAssignedException : Throwable()
