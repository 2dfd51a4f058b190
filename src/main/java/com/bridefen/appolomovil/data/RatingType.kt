/*
 * Lists three rating levels, each tied to the string resource id of its label.
 */
package com.bridefen.appolomovil.data

import com.bridefen.appolomovil.R

enum class RatingType(val stringResourceId: Int) {
    GOOD(R.string.inventory_status_good),
    REGULAR(R.string.inventory_status_regular),
    BAD(R.string.inventory_status_bad)
}
