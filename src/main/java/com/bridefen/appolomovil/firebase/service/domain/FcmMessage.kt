package com.bridefen.appolomovil.firebase.service.domain

/**
 * Model class for messages from Firebase Cloud Messaging
 */
open class FcmMessage constructor(val messageType: FcmMessageType)
