/*
 * Declares the two sides of this screen's view-presenter pair. The view renders request details,
 * the header text and errors, and can close itself. The presenter reacts only to the accept
 * button.
 */
package com.bridefen.appolomovil.firebase.towrequestreassignedtow

import com.bridefen.appolomovil.BaseContract

interface TowRequestReassignedTowContract {
    interface View : BaseContract.View<Presenter> {
        fun showTowRequestInfo(mTowRequestId: Long?, mDniAgent: String?, mAddress: String?, mReassignTowPlate: String?,
                               mImmobilizationPlate: String?, mReassigntTowAlias: String?)
        fun showHeaderText(header: String)
        fun showErrorMessage(error: String)
        fun closeUI()
    }

    interface Presenter : BaseContract.Presenter {
        fun onAcceptClicked()
    }
}
