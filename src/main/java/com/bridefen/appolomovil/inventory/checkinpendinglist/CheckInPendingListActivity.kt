/*
 * Hosts the list of pending check-in inventories. onCreate sets up the toolbar, reuses or adds the
 * list fragment, and then builds a presenter. The presenter gets the fragment as its view, a
 * check-in-sourced inventory use case and an error message factory.
 */
package com.bridefen.appolomovil.inventory.checkinpendinglist

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.inventory.domain.InventoryRequestSource
import com.bridefen.appolomovil.inventory.domain.usecase.GetMyInventoriesAvailableBySource
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.extensions.addFragment
import com.bridefen.appolomovil.utils.extensions.configureActionBarWithBackButton
import com.bridefen.appolomovil.utils.extensions.findFragment

class CheckInPendingListActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent extra key whose string value is passed as the date argument of the inventory use
         * case.
         */
        val EXTRA_DATE = "com.bridefen.appolomovil.inventory.checkinpendinglist" +
                ".CheckInPendingListActivity.EXTRA_DATE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in_pending_list)
        configureActionBarWithBackButton(R.id.toolbar, "Inventarios de Entrada")

        // After recreation the fragment manager already holds the fragment in contentFrame, so it
        // is reused and not added twice.
        val fragment = findFragment(R.id.contentFrame) as CheckInPendingListFragment?
                ?: addFragment(CheckInPendingListFragment.newInstance(), R.id.contentFrame)

        // The date comes from the launching intent and is null if the extra was not supplied.
        CheckInPendingListPresenter(fragment, GetMyInventoriesAvailableBySource
                .getMyInventoriesAvailableBySource(
                        this,
                        InventoryRequestSource.CHECK_IN,
                        "",
                        null,
                        intent.getStringExtra(EXTRA_DATE)
                ), ErrorMessageFactory.errorMessageFactory(this))
    }

    /**
     * Makes the toolbar's up arrow behave the same as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

}
