/*
 * Four tab constants, the same set as those in TabCheckType.
 */
package com.bridefen.appolomovil.inventory.domain

enum class TabType {
    GENERAL_INFO,
    VEHICLE_STATUS,
    IMAGES,
    OBSERVATIONS
}
