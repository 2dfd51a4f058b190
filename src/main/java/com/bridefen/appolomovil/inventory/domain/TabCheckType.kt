/*
 * Four tab constants, the same set as those in TabType.
 */
package com.bridefen.appolomovil.inventory.domain

enum class TabCheckType {
    GENERAL_INFO,
    VEHICLE_STATUS,
    IMAGES,
    OBSERVATIONS
}
