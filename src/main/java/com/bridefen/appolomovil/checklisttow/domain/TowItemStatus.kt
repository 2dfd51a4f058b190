/*
 * One checklist line; a null rating means not yet answered.
 */
package com.bridefen.appolomovil.checklisttow.domain

class TowItemStatus(
    var description : String,
    var rating: TowRatingType? = null
)
