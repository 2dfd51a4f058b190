/*
 * Hosts the checkout search screen. It inflates the layout and reuses the search fragment already
 * in the content frame, or adds a new one. It then binds a presenter to that fragment. The
 * presenter registers itself with the fragment when it is built, so this activity keeps no
 * reference to it.
 */
package com.bridefen.appolomovil.inventory.checkoutsearch

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.extensions.addFragment
import com.bridefen.appolomovil.utils.extensions.findFragment

/**
 * Activity used to search for an Inventory CheckOut request.
 */
class InventoryCheckOutSearchActivity : AppCompatActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.inventory_check_out_search_act)

    val searchForRequestsFragment =
      findFragment<InventoryCheckOutSearchFragment>(R.id.contentFrame)
        ?: addFragment(InventoryCheckOutSearchFragment.newInstance(), R.id.contentFrame)

    // A presenter is created on every onCreate, so a restored fragment gets a fresh presenter
    // built with this activity's context.
    InventoryCheckOutSearchPresenter(
      searchForRequestsFragment,
      ErrorMessageFactory.errorMessageFactory(this),
      BuildHeaderText.buildHeaderText(this)
    )
  }
}
