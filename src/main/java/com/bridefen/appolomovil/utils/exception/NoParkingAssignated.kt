/*
 * Empty Throwable subtype, distinct from NoParkingAssignedException, so ErrorMessageFactory gives
 * it the default message.
 */
package com.bridefen.appolomovil.utils.exception

class NoParkingAssignated : Throwable()
