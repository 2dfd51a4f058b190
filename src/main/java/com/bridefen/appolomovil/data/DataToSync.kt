/*
 * Groups the locally stored colors, brands and agents into one holder, one list per catalogue, so
 * all three are passed together as a unit.
 */
package com.bridefen.appolomovil.data

import com.bridefen.appolomovil.data.source.local.room.entity.LocalAgent
import com.bridefen.appolomovil.data.source.local.room.entity.LocalBrand
import com.bridefen.appolomovil.data.source.local.room.entity.LocalColor

class DataToSync (
    val colorList: List<LocalColor>,
    val brandList: List<LocalBrand>,
    val agentList: List<LocalAgent>
)
