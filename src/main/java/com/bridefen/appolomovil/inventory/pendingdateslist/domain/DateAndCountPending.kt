/*
 * Pairs a date string with its integer count for pending-dates lists.
 */
package com.bridefen.appolomovil.inventory.pendingdateslist.domain

data class DateAndCountPending(val date: String,
                               val counts: Int)
