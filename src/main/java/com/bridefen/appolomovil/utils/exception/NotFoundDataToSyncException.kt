/*
 * Empty Throwable subtype; ErrorMessageFactory returns an inline message about syncing.
 */
package com.bridefen.appolomovil.utils.exception

class NotFoundDataToSyncException : Throwable()
