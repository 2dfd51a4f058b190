/*
 * Declares a Throwable subclass with no constructor arguments, message or extra state.
 */
package com.bridefen.appolomovil.utils.exception

class TurnOffGPSException : Throwable()
