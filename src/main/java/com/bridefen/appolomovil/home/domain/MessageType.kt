/*
 * Lists the success, timeout and failure outcomes for request, inventory check and vehicle
 * position operations.
 */
package com.bridefen.appolomovil.home.domain

enum class MessageType {
  REQUEST_CREATION_SUCCESSFUL,
  REQUEST_CANCELED_SUCCESSFUL,
  REQUEST_ACCEPT_SUCCESSFUL,
  REQUEST_ACCEPT_TIMEOUT,
  REQUEST_ACCEPT_FAILED,
  REQUEST_REJECT_SUCCESSFUL,
  INVENTORY_CHECK_SUCCESSFUL,
  VEHICLE_POSITION_SAVE_SUCCESSFUL
}
