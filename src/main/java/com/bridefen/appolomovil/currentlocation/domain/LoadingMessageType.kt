package com.bridefen.appolomovil.currentlocation.domain

/**
 * The loading states the presenter asks the view to show.
 */
enum class LoadingMessageType {
  CONNECTING_GOOGLE_PLAY_SERVICES, LOOKING_FOR_LOCATION
}
