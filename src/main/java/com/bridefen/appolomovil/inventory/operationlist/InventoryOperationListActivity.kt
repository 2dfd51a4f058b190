/*
 * Sets up the screen that lists inventory operation requests. It inflates the layout, reuses or
 * adds the list fragment in contentFrame, and builds the presenter that drives it. The presenter
 * gets a header text builder, an error message factory and an inventory query for the PRELIMINARY
 * source. The presenter is not kept in a field here; it stays reachable because its init block
 * registers it with the fragment through setPresenter.
 */
package com.bridefen.appolomovil.inventory.operationlist

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.inventory.domain.InventoryRequestSource
import com.bridefen.appolomovil.inventory.domain.usecase.GetMyInventoriesAvailableBySource
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.extensions.addFragment
import com.bridefen.appolomovil.utils.extensions.findFragment

class InventoryOperationListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.operation_requests_act)

        // Looks for a fragment already in contentFrame, such as one restored after recreation, so
        // that a second copy is not added on top of it.
        var inventoryOperationListFragment =
            findFragment(R.id.contentFrame) as InventoryOperationListFragment?

        if (inventoryOperationListFragment == null) {
            inventoryOperationListFragment =
                addFragment(
                    InventoryOperationListFragment.newInstance(),
                    R.id.contentFrame
                ) as InventoryOperationListFragment
        }

        // A new presenter is built on every onCreate, including after recreation, so a restored
        // fragment is always paired with a fresh presenter.
        InventoryOperationListPresenter (
            inventoryOperationListFragment!!,
            BuildHeaderText.buildHeaderText(this),
            ErrorMessageFactory.errorMessageFactory(this),
            GetMyInventoriesAvailableBySource.getMyInventoriesAvailableBySource(
                this,
                InventoryRequestSource.PRELIMINARY,
                null,
                true,
                null
            )
        )
    }
}
