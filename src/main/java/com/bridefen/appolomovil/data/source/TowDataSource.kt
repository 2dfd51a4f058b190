/*
 * Declares the upload of a tow operator's checklist item statuses, answered by one Boolean.
 */
package com.bridefen.appolomovil.data.source

import com.bridefen.appolomovil.checklisttow.domain.TowItemStatus

import io.reactivex.Single

/**
 * Tow operators checklists data elements.
 */
interface TowDataSource {
    fun sendCheckListTow(towItems : List<TowItemStatus>): Single<Boolean>
}
