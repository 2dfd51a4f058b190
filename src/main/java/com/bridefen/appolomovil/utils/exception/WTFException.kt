/*
 * Defines an empty Throwable subclass, recognised only through a type check or catch clause.
 */
package com.bridefen.appolomovil.utils.exception

class WTFException : Throwable()
