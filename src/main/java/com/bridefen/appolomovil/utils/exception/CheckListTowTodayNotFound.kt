/*
 * Empty Throwable subtype, the last type ErrorMessageFactory checks before its default.
 */
package com.bridefen.appolomovil.utils.exception

class CheckListTowTodayNotFound : Throwable()
