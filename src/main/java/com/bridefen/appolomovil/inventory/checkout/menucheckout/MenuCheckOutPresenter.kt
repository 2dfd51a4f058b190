/*
 * Relays selected-tab updates to its view and drops null values. It registers itself with the view
 * when constructed, and subscribe and unsubscribe do nothing.
 */
package com.bridefen.appolomovil.inventory.checkout.menucheckout

import com.bridefen.appolomovil.inventory.domain.TabCheckType

class MenuCheckOutPresenter(private val mView: MenuCheckOutContract.View) : MenuCheckOutContract.Presenter {
    init {
        mView.setPresenter(this)
    }

    override fun subscribe() {
    }

    override fun unsubscribe() {
    }

    override fun onTabSelectedUpdated(tabType: TabCheckType?) {
        tabType?.let {
            mView.changeTabSelected(it)
        }
    }
}
