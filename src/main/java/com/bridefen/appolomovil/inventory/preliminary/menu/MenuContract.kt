/*
 * Declares the view and presenter pair for the tab menu: the presenter takes the selected tab,
 * possibly null, and the view highlights it.
 */
package com.bridefen.appolomovil.inventory.preliminary.menu

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.inventory.domain.TabType

interface MenuContract {
    
    interface View : BaseContract.View<Presenter> {
        fun changeTabSelected(tabType: TabType)
    }
    
    interface Presenter : BaseContract.Presenter {
        fun onTabSelectedUpdated(tabType: TabType?)
    }
    
}
