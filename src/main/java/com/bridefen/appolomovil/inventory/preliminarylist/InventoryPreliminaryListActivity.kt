/*
 * Hosts the preliminary inventory list screen. It sets the layout and makes sure one list fragment
 * sits in the content frame. It then wires that fragment to a presenter built with the
 * preliminary-source inventory use case, the error message factory and the header text builder.
 */
package com.bridefen.appolomovil.inventory.preliminarylist

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText.Companion.buildHeaderText
import com.bridefen.appolomovil.inventory.domain.InventoryRequestSource
import com.bridefen.appolomovil.inventory.domain.usecase.GetMyInventoriesAvailableBySource.Companion.getMyInventoriesAvailableBySource
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory.Companion.errorMessageFactory
import com.bridefen.appolomovil.utils.extensions.addFragment
import com.bridefen.appolomovil.utils.extensions.findFragment

class InventoryPreliminaryListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pending_tow_request_list)
        // Reuses a fragment that is already in the frame, for example after recreation, so that a
        // second copy is not added.
        var fragment =
            findFragment(R.id.contentFrame) as InventoryPreliminaryListFragment?
        if (fragment == null) {
            fragment = addFragment(
                InventoryPreliminaryListFragment.newInstance(),
                R.id.contentFrame
            ) as InventoryPreliminaryListFragment
        }

        // The presenter registers itself on the fragment in its init block, so the instance
        // created here is not kept in a variable.
        InventoryPreliminaryListPresenter(
            fragment,
            getMyInventoriesAvailableBySource(
                InventoryRequestSource.PRELIMINARY,
                null,
                false
            ),
            errorMessageFactory(),
            buildHeaderText()
        )
    }

}
