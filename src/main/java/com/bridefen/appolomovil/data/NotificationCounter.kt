/*
 * Holds six immutable Int counts, five for tow requests in different states and one for cars
 * inside.
 */
package com.bridefen.appolomovil.data

data class NotificationCounter(
    val pendingTowRequests: Int,
    val towRequestsPendingToAccept: Int,
    val towRequestsFromOperationPendingToAccept: Int,
    val towRequestsInProgress: Int,
    val towRequestsToReceive: Int,
    val carsInside: Int
)
