/*
 * Hosts the check-in search screen. It inflates the layout, reuses or adds the search fragment in
 * contentFrame, and builds the presenter. The presenter links that fragment with the error message
 * factory and the header text use case, and it is rebuilt on every onCreate.
 */
package com.bridefen.appolomovil.inventory.checkinsearch

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.extensions.addFragment
import com.bridefen.appolomovil.utils.extensions.findFragment

class InventoryCheckInSearchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.inventory_search_act)

        // Looks for a fragment already in contentFrame, such as one restored after recreation, so
        // that a second copy is not added on top of it.
        var inventoryCheckInSearchFragment = findFragment<InventoryCheckInSearchFragment>(
                R.id.contentFrame)

        if (inventoryCheckInSearchFragment == null) {
            inventoryCheckInSearchFragment = addFragment(
                    InventoryCheckInSearchFragment.newInstance(), R.id.contentFrame)
        }
        // Create the presenter
        InventoryCheckInSearchPresenter(
                inventoryCheckInSearchFragment!!,
                ErrorMessageFactory.errorMessageFactory(this),
                BuildHeaderText.buildHeaderText(this))
    }
}
