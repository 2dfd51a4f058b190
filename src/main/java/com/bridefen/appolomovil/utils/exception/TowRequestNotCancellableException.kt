/*
 * A bare Throwable subclass whose class is the only information it carries.
 */
package com.bridefen.appolomovil.utils.exception

class TowRequestNotCancellableException: Throwable()
