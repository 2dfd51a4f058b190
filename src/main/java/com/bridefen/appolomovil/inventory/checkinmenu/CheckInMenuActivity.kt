/*
 * Sets up the check-in menu screen by hosting the menu fragment in contentFrame and wiring a
 * presenter to it. The presenter receives the session job title, a header text builder and an
 * error message factory.
 */
package com.bridefen.appolomovil.inventory.checkinmenu

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.extensions.addFragment
import com.bridefen.appolomovil.utils.extensions.findFragment

class CheckInMenuActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in_menu)

        // Looks for a fragment already in contentFrame, such as one restored after recreation, and
        // adds a new one only when none is found.
        val checkInMenuFragment = findFragment(R.id.contentFrame) as CheckInMenuFragment?
                ?: addFragment(CheckInMenuFragment.newInstance(), R.id.contentFrame)

        // The presenter is not stored here. Its init hands it to the fragment through
        // setPresenter.
        CheckInMenuPresenter(
                checkInMenuFragment,
                SessionPreferences.sessionPreferences(this).jobTitle,
                BuildHeaderText.buildHeaderText(this),
                ErrorMessageFactory.errorMessageFactory(this))
    }
}
