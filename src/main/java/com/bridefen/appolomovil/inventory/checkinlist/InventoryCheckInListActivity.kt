/*
 * Screen that lists inventory requests available for check-in, optionally narrowed by a query
 * passed in the launching intent. onCreate builds the layout and toolbar, reuses or adds the list
 * fragment, then wires a presenter to it. That presenter gets a use case fixed to the CHECK_IN
 * source and an error message factory. The presenter registers itself with the fragment, which
 * then drives loading and display.
 */
package com.bridefen.appolomovil.inventory.checkinlist

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.inventory.domain.InventoryRequestSource
import com.bridefen.appolomovil.inventory.domain.usecase.GetMyInventoriesAvailableBySource
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.extensions.addFragment
import com.bridefen.appolomovil.utils.extensions.configureActionBarWithBackButton
import com.bridefen.appolomovil.utils.extensions.findFragment

class InventoryCheckInListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.inventory_search_result_act)
        configureActionBarWithBackButton(R.id.toolbar, getString(R.string.title_inventory_search_results))

        // May be null when the launcher omits the extra; it is passed to the use case unchanged.
        val query: String? = intent.getStringExtra(InventoryCheckInListActivity.EXTRA_QUERY)
        // After recreation the fragment already sits in contentFrame, so it is reused instead of
        // stacking a second copy. A new presenter is still built on every onCreate.
        val listFragment: InventoryCheckInListFragment = findFragment(R.id.contentFrame) as InventoryCheckInListFragment?
                ?: addFragment(InventoryCheckInListFragment.newInstance(), R.id.contentFrame) as InventoryCheckInListFragment

        InventoryCheckInListPresenter(
                listFragment,
                GetMyInventoriesAvailableBySource.getMyInventoriesAvailableBySource(this,  InventoryRequestSource.CHECK_IN, query),
                ErrorMessageFactory.errorMessageFactory(this)
        )
    }

    /**
     * The toolbar's up arrow behaves exactly like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        val EXTRA_QUERY: String = "com.bridefen.appolomovil.inventorysearchresult.InventoryCheckInListActivity.EXTRA_QUERY"
    }
}
