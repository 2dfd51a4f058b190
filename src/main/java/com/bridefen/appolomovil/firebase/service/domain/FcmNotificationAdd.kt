/*
 * Notification-add message carrying an optional count, null by default.
 */
package com.bridefen.appolomovil.firebase.service.domain

class FcmNotificationAdd : FcmMessage(FcmMessageType.NOTIFICATION_ADD) {

  val count: Int? = null
}
