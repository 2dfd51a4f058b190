/*
 * Declares a message-less Throwable subclass that callers tell apart by its class alone.
 */
package com.bridefen.appolomovil.utils.exception

class TowRequestCancelledException: Throwable()
