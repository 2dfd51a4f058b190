/*
 * Defines the view-presenter pair for the check-in tab strip: the presenter receives the selected
 * tab, and the view highlights it.
 */
package com.bridefen.appolomovil.inventory.checkin.menucheckin

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.inventory.domain.TabCheckType

interface MenuCheckInContract {
    interface View: BaseContract.View<Presenter>{
        fun changeTabSelected(tabType: TabCheckType)
    }
    interface Presenter : BaseContract.Presenter {
        fun onTabSelectedUpdated(tabType: TabCheckType?)
    }
}
