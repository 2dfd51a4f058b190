/*
 * Empty Throwable subtype that ErrorMessageFactory maps to a short inline text.
 */
package com.bridefen.appolomovil.utils.exception

class InventoryNotFoundException : Throwable()
