/*
 * A two-state switch whose values are ENABLED and DISABLED.
 */
package com.bridefen.appolomovil.data

enum class RequiredFieldParameter { ENABLED, DISABLED}
