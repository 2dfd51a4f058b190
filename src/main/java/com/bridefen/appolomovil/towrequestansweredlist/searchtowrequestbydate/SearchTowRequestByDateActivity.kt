/*
 * Builds the search-by-date screen: it installs the toolbar, puts the search fragment into the
 * content frame and wires a presenter to that fragment. The presenter gets a search use case
 * backed by the tow request repository, an error message factory and a header text builder. The
 * fragment acts as the view and the presenter drives it. The activity keeps no reference to either
 * one once onCreate returns.
 */
package com.bridefen.appolomovil.towrequestansweredlist.searchtowrequestbydate

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.source.TowRequestRepository
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.towrequestansweredlist.searchtowrequestbydate.domain.usecase.SendDateToSearchUseCase
import com.bridefen.appolomovil.utils.ActivityUtils
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

class SearchTowRequestByDateActivity : AppCompatActivity() {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_search_tow_request_by_date)

            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            setSupportActionBar(toolbar)
            // Clears the action bar title, so the toolbar shows no title text.
            supportActionBar!!.setTitle(null)

            // After a configuration change the fragment manager already holds the fragment, so it
            // is reused here instead of a second copy being added to the same frame.
            var searchTowRequestByDateFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as SearchTowRequestByDateFragment?

            if(searchTowRequestByDateFragment == null){
                searchTowRequestByDateFragment = com.bridefen.appolomovil.towrequestansweredlist.searchtowrequestbydate.SearchTowRequestByDateFragment.newInstance()
                ActivityUtils.addFragmentToActivity(supportFragmentManager, searchTowRequestByDateFragment, R.id.contentFrame)
            }

            // Each onCreate, recreations included, builds a new use case and a new presenter
            // around whichever fragment instance is current.
            val sendDateToSearchUseCase = SendDateToSearchUseCase(SchedulerProvider.schedulerProvider(), TowRequestRepository.towRequestRepository(this))

            // The instance is not stored here, because its init block hands it to the fragment
            // through setPresenter.
            SearchTowRequestByDatePresenter(
                    searchTowRequestByDateFragment,
                    ErrorMessageFactory.errorMessageFactory(this),
                    sendDateToSearchUseCase,
                    BuildHeaderText.buildHeaderText(this)
            )

        }
    }
