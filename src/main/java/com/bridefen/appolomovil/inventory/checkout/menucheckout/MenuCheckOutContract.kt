/*
 * Pairs a view and presenter for the check-out tab menu: the presenter receives the selected tab
 * and the view highlights it.
 */
package com.bridefen.appolomovil.inventory.checkout.menucheckout

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.inventory.domain.TabCheckType

interface MenuCheckOutContract {
    interface View : BaseContract.View<Presenter> {
        fun changeTabSelected(tabType: TabCheckType)
    }

    interface Presenter : BaseContract.Presenter {
        fun onTabSelectedUpdated(tabType: TabCheckType?)
    }
}
