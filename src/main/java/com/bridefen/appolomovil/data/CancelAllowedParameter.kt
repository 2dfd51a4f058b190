/*
 * Two-state flag for whether cancellation is enabled or disabled.
 */
package com.bridefen.appolomovil.data

enum class CancelAllowedParameter {
    ENABLED,
    DISABLED
}
