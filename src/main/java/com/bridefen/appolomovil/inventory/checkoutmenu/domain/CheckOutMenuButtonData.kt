/*
 * Holds what one checkout menu button shows: a fixed title, button kind, icon and job title, plus
 * notification and error state that can change later.
 */
package com.bridefen.appolomovil.inventory.checkoutmenu.domain

import com.bridefen.appolomovil.data.JobTitle
import com.bridefen.appolomovil.inventory.checkoutmenu.CheckOutMenuAdapter

/**
 * A plain class rather than a data class, so two instances are equal only when they are the same
 * object.
 */
class CheckOutMenuButtonData(
    val title: String,
    val checkInMenuButton: CheckOutMenuAdapter.CheckOutMenuButton,
    val iconResource: Int,
    val jobTitle: JobTitle,
    var hasNotification: Boolean = false,
    var showNotificationCounter: Boolean = false,
    var notificationCounter: Int = 0,
    var hasError: Boolean = false,
)
