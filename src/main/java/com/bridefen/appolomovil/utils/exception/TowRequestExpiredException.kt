/*
 * Defines a Throwable with no message, cause or fields; its type is its only signal.
 */
package com.bridefen.appolomovil.utils.exception

class TowRequestExpiredException: Throwable()
