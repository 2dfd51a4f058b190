/*
 * Hosts the screen that lists pending check-out inventories, with a toolbar back button and one
 * content frame for the list fragment. On each creation it reuses the fragment already in that
 * frame or adds a new one. It then builds a presenter wired to that fragment, to a use case for
 * CHECK_OUT inventory requests that receives the date extra from the launching intent, and to an
 * error message factory. Beyond that, the activity does not talk to the presenter.
 */
package com.bridefen.appolomovil.inventory.checkoutPendingList

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.inventory.domain.InventoryRequestSource
import com.bridefen.appolomovil.inventory.domain.usecase.GetMyInventoriesAvailableBySource
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.extensions.addFragment
import com.bridefen.appolomovil.utils.extensions.configureActionBarWithBackButton
import com.bridefen.appolomovil.utils.extensions.findFragment

class CheckOutPendingListActivity : AppCompatActivity() {
    companion object {
        /**
         * Intent extra key whose string value is handed to the use case; if the launcher omits it,
         * getStringExtra yields null and null is passed on.
         */
        val EXTRA_DATE = "com.bridefen.appolomovil.inventory.checkoutPendingList.CheckOutPendingListActivity.EXTRA_DATE"

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_check_out_pending_list)

        configureActionBarWithBackButton(R.id.toolbar, "Inventarios de Salida")

        // Looking the fragment up first means one restored by the system after recreation is
        // reused rather than stacked under a second copy.
        val checkOutPendingListFragment =
                findFragment<CheckOutPendingListFragment>(R.id.contentFrame)
                        ?: addFragment(
                                CheckOutPendingListFragment.newInstance(),
                                R.id.contentFrame
                        )
        // The presenter registers itself on the fragment
        CheckOutPendingListPresenter(
                checkOutPendingListFragment,
                GetMyInventoriesAvailableBySource.getMyInventoriesAvailableBySource(
                        this,
                        InventoryRequestSource.CHECK_OUT,
                        "",
                        null,
                        intent.getStringExtra(EXTRA_DATE)
                ),
                ErrorMessageFactory.errorMessageFactory(this)
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        // Makes the toolbar's up arrow behave like the system back button.
        onBackPressed()
        return true
    }
}
