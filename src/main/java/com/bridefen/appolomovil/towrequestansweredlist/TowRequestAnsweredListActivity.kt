/*
 * Screen listing the tow requests answered on one day. It reads the request list and the date from
 * its launch intent, then reuses or adds the list fragment. It builds a presenter that attaches
 * itself to that fragment and hands it the list at once. The date is formatted into the title.
 */
package com.bridefen.appolomovil.towrequestansweredlist

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.ActivityUtils
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory

import java.text.SimpleDateFormat
import java.util.Date

class TowRequestAnsweredListActivity: AppCompatActivity() {

    companion object {
        val TOW_REQUEST_LIST = "com.bridefen.appolomovil.towrequestansweredlist.TOW_REQUEST_LIST"
        val DATE = "com.bridefen.appolomovil.towrequestansweredlist.DATE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tow_request_answered_list)

        var fragment = supportFragmentManager
                .findFragmentById(R.id.contentFrame) as TowRequestAnsweredListFragment?
        if (fragment == null) {
            fragment = TowRequestAnsweredListFragment.newInstance()
            ActivityUtils.addFragmentToActivity(
                    supportFragmentManager, fragment, R.id.contentFrame)
        }

        // Both extras must be present: a missing one yields null, and the cast to a non-null type
        // throws.
        val towRequestList: List<TowRequest> = intent.getSerializableExtra(TOW_REQUEST_LIST) as List<TowRequest>
        val date: Date = intent.getSerializableExtra(DATE) as Date

        // The presenter is not kept here; its constructor registers it with the fragment, which
        // holds the reference.
        TowRequestAnsweredListPresenter(
                fragment,
                ErrorMessageFactory.errorMessageFactory(this),
                towRequestList,
                BuildHeaderText.buildHeaderText(this)
        )

        //Leer la fecha
        val sdf = SimpleDateFormat("dd MMMM yyyy")
        // The pattern gives a two-digit day, the full month name in the default locale and a
        // four-digit year.
        val dateHeader: String = sdf.format(date)

        val titleVie = findViewById<TextView>(R.id.titleView)
        titleVie.text = "Solicitudes atendidas el $dateHeader"

    }

}
