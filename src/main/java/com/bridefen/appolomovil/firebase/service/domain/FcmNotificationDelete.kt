/*
 * Notification-delete message carrying an optional count, null by default.
 */
package com.bridefen.appolomovil.firebase.service.domain

class FcmNotificationDelete : FcmMessage(FcmMessageType.NOTIFICATION_DELETE) {

  val count: Int? = null
}
