/*
 * Hosts the check-out menu screen: it inflates the layout, places the menu fragment in the content
 * frame and builds the presenter from this context's session job title, header-text use case and
 * error-message factory.
 */
package com.bridefen.appolomovil.inventory.checkoutmenu

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.extensions.addFragment
import com.bridefen.appolomovil.utils.extensions.findFragment

class CheckOutMenuActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_check_out_menu)

        // Reuses a fragment already in the frame, as after recreation, and adds a new instance
        // only when none is found.
        val checkOutMenuFragment = findFragment<CheckOutMenuFragment>(R.id.contentFrame)
                ?: addFragment(CheckOutMenuFragment.newInstance(), R.id.contentFrame)

        // The presenter is not kept here; its constructor hands itself to the fragment through
        // setPresenter.
        CheckOutMenuPresenter(
            checkOutMenuFragment,
            SessionPreferences.sessionPreferences(this).jobTitle,
            BuildHeaderText.buildHeaderText(this),
            ErrorMessageFactory.errorMessageFactory(this)
        )
    }
}
