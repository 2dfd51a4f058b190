package com.bridefen.appolomovil.checklisttow.domain

import com.bridefen.appolomovil.R

/**
 * Each rating carries the string resource used to label it.
 */
enum class TowRatingType(val stringResourceId:Int){
    GOOD(R.string.inventory_status_good),
    BAD(R.string.inventory_status_bad),
    NA(R.string.tow_status_na)
}
