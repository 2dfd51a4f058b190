/*
 * Hosts the check-out search results screen. It sets up the toolbar with a back button and places
 * the list fragment in the content frame. It then builds a presenter that joins that fragment to a
 * use case, which queries inventories for the check-out source using the query from the launching
 * intent. The fragment shows the results and the presenter drives the search, so the activity
 * keeps no state of its own.
 */
package com.bridefen.appolomovil.inventory.checkoutlist

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.inventory.domain.InventoryRequestSource
import com.bridefen.appolomovil.inventory.domain.usecase.GetMyInventoriesAvailableBySource
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.extensions.addFragment
import com.bridefen.appolomovil.utils.extensions.configureActionBarWithBackButton
import com.bridefen.appolomovil.utils.extensions.findFragment

class InventoryCheckOutListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.inventory_check_out_list_act)

        configureActionBarWithBackButton(
            R.id.toolbar,
            getString(R.string.title_inventory_search_results)
        )

        // This may be null if the caller did not set the extra, and it is passed to the use case
        // unchanged.
        val query = intent.getStringExtra(EXTRA_QUERY)

        // After a recreation, the fragment restored into the frame is reused instead of a second
        // one being added.
        val fragment = findFragment<InventoryCheckOutListFragment>(R.id.contentFrame)
            ?: addFragment<InventoryCheckOutListFragment>(
                InventoryCheckOutListFragment.newInstance(), R.id.contentFrame
            )

        // A new presenter and use case are built on every onCreate, including recreations, and are
        // paired with whichever fragment was found or added.
        InventoryCheckOutListPresenter(
            fragment,
            GetMyInventoriesAvailableBySource.getMyInventoriesAvailableBySource(
                this, InventoryRequestSource.CHECK_OUT, query
            ),
            ErrorMessageFactory.errorMessageFactory(this)
        )
    }

    /**
     * Makes the toolbar's up arrow behave exactly like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        val EXTRA_QUERY = "com.bridefen.appolomovil.inventorysearchresult.InventoryCheckOutListActivity.EXTRA_QUERY"
    }
}
