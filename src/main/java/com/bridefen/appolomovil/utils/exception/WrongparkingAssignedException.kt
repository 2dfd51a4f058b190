/*
 * Declares a Throwable subclass holding no data beyond what Throwable itself records.
 */
package com.bridefen.appolomovil.utils.exception

class WrongparkingAssignedException : Throwable()
