package com.bridefen.appolomovil.home.domain

import com.bridefen.appolomovil.data.JobTitle
import com.bridefen.appolomovil.home.HomeMenuAdapter

/**
 * Contains the required data to show a menu button in the home screen
 */
data class MenuButtonData (val title: String, val homeMenuButton: HomeMenuAdapter.HomeMenuButton,
    val iconResource: Int, val jobTitle: JobTitle, var hasNotification: Boolean = false,
    var showNotificationCounter: Boolean = false, var notificationCounter: Int = 0,
    var hasError: Boolean = false
)
