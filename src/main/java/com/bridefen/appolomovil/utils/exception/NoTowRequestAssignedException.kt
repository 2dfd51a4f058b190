/*
 * Empty Throwable subtype; ErrorMessageFactory answers it with a string resource.
 */
package com.bridefen.appolomovil.utils.exception

class NoTowRequestAssignedException : Throwable()
