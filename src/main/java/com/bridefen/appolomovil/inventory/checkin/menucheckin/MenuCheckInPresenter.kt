/*
 * Relays the selected tab from the view's observer back to the view, ignoring null, and registers
 * itself with the view when constructed, which is what fills the fragment's presenter field.
 */
package com.bridefen.appolomovil.inventory.checkin.menucheckin

import com.bridefen.appolomovil.inventory.domain.TabCheckType

class MenuCheckInPresenter(
    private val mView: MenuCheckInContract.View
): MenuCheckInContract.Presenter {
    override fun subscribe() {
        //Nothing to do
    }

    override fun unsubscribe() {
        //Nothing to do
    }

    init {
        mView.setPresenter(this)
    }

    override fun onTabSelectedUpdated(tabType: TabCheckType?) {
        if (tabType != null){
            mView.changeTabSelected(tabType)
        }
    }


}
