/*
 * Empty Throwable subtype; ErrorMessageFactory gives it a long inline message.
 */
package com.bridefen.appolomovil.utils.exception

class InventoryLockedException : Throwable()
