/*
 * Sets up the screen listing tow requests pending acceptance. It reuses the list fragment already
 * in contentFrameToAccept or adds a new one, then builds a presenter wired to that fragment, the
 * pending-request use case and the error message factory. The presenter is not stored here; its
 * init block registers it with the view, so constructing it is enough to connect the two.
 */
package com.bridefen.appolomovil.towrequestpendingtoacceptlist

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.towrequestpendingtoacceptlist.domain.usecase.GetTowRequestToAccept
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.extensions.addFragment
import com.bridefen.appolomovil.utils.extensions.findFragment

class TowRequestPendingToAcceptListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pending_tow_request_to_accept_list)

        var towRequestPendingToAcceptFragment: TowRequestPendingToAcceptListFragment

        // A fragment is added only when none of this type is found in the container, so the
        // existing instance is reused instead of a second one being stacked.
        if(findFragment<TowRequestPendingToAcceptListFragment>(R.id.contentFrameToAccept) == null){
            towRequestPendingToAcceptFragment = addFragment(
                    TowRequestPendingToAcceptListFragment.newInstance(),
                    R.id.contentFrameToAccept
            ) as TowRequestPendingToAcceptListFragment
        }else{
            towRequestPendingToAcceptFragment = findFragment<TowRequestPendingToAcceptListFragment>(R.id.contentFrameToAccept) as TowRequestPendingToAcceptListFragment
        }

        // A new presenter is built on every onCreate and attached to whichever fragment instance
        // is current.
        TowRequestPendingToAcceptListPresenter(
                towRequestPendingToAcceptFragment,
                GetTowRequestToAccept.getTowRequestPendingToAccept(this),
                ErrorMessageFactory.errorMessageFactory(this)
        )
    }
}
