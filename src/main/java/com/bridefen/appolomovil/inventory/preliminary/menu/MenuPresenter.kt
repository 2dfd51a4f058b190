/*
 * Forwards tab changes from the shared model to the view and drops null values. It registers
 * itself with the view when constructed and keeps no state.
 */
package com.bridefen.appolomovil.inventory.preliminary.menu

import com.bridefen.appolomovil.inventory.domain.TabType

class MenuPresenter(private val mView: MenuContract.View) : MenuContract.Presenter {
    init {
        mView.setPresenter(this)
    }
    
    override fun subscribe() {
    }
    
    override fun unsubscribe() {
    }
    
    override fun onTabSelectedUpdated(tabType: TabType?) {
        tabType?.let { mView.changeTabSelected(it) }
    }
    
}
