/*
 * Marker base class with no members or behaviour of its own.
 */
package com.bridefen.appolomovil.data

abstract class AbstractInventory
