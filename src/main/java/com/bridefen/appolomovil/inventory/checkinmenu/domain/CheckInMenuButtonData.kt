/*
 * Holds the display state of one check-in menu button: a fixed title, button kind, icon resource
 * and job title, plus mutable notification and error flags that start off with a zero counter.
 */
package com.bridefen.appolomovil.inventory.checkinmenu.domain

import com.bridefen.appolomovil.data.JobTitle
import com.bridefen.appolomovil.inventory.checkinmenu.CheckInMenuAdapter

class CheckInMenuButtonData(
        val title: String,
        val checkInMenuButton: CheckInMenuAdapter.CheckInMenuButton,
        val iconResource: Int,
        val jobTitle: JobTitle,
        var hasNotification: Boolean = false,
        var showNotificationCounter: Boolean = false,
        var notificationCounter: Int = 0,
        var hasError: Boolean = false
)
