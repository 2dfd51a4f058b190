/*
 * Notification-reset message whose optional count field starts as null.
 */
package com.bridefen.appolomovil.firebase.service.domain

class FcmNotificationReset : FcmMessage(FcmMessageType.NOTIFICATION_RESET) {

  val count: Int? = null
}
