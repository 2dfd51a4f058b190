/*
 * Empty Throwable subtype; ErrorMessageFactory gives it an inline message about tow documents.
 */
package com.bridefen.appolomovil.utils.exception

class ExpiredTowDocumentsException : Throwable()
