/*
 * Hosts the pending-dates screen. It inflates the layout, sets a toolbar with a back button, and
 * places the list fragment in contentFrame. It then builds a presenter that takes the fragment as
 * its view, along with a use case, an error message factory and the InventoryRequestSource read
 * from the intent. That source also decides which pending list a tapped date opens.
 */
package com.bridefen.appolomovil.inventory.pendingdateslist

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.inventory.domain.InventoryRequestSource
import com.bridefen.appolomovil.inventory.pendingdateslist.domain.usecase.GetDatesAndCountUseCase
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.extensions.addFragment
import com.bridefen.appolomovil.utils.extensions.configureActionBarWithBackButton
import com.bridefen.appolomovil.utils.extensions.findFragment

/**
 * Activity clase que muestra una lista de fechas pendientes.
 */
class PendingDateListActivity : AppCompatActivity() {


    companion object {
        val EXTRA_SOURCE_TYPE = "com.bridefen.appolomovil.inventory.pendingdateslist.PendingDateListActivity" + ".EXTRA_SOURCE_TYPE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pending_date_list)

        configureActionBarWithBackButton(R.id.toolbar, "Lista Vehiculos Liquidados")

        // A fragment already in contentFrame is reused, and a new one is added only when none is
        // found.
        var pendingDateListFragment = findFragment(R.id.contentFrame) as PendingDateListFragment?

        if (pendingDateListFragment == null) {
            pendingDateListFragment = addFragment(PendingDateListFragment.newInstance(), R.id.contentFrame) as PendingDateListFragment
        }

        // The caller must set this extra, because casting a missing (null) extra to the non-null
        // type throws.
        val source = intent.getSerializableExtra(EXTRA_SOURCE_TYPE) as InventoryRequestSource

        // The presenter is not stored here; its init block registers it with the fragment through
        // setPresenter.
        PendingDateListPresenter(pendingDateListFragment,
            GetDatesAndCountUseCase.getDatesAndCountUseCase(this, source),
            ErrorMessageFactory.errorMessageFactory(this), source)

    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
