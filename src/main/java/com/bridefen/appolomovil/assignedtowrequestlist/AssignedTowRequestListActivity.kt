/*
 * Hosts the assigned tow request list screen. It inflates the layout and puts the list fragment in
 * the content frame. It then builds a presenter around that fragment, passing it the
 * assigned-request use case, the error message factory and the header text builder, each created
 * from this activity. The presenter's constructor links itself to the fragment, so nothing else
 * has to keep a reference to it.
 */
package com.bridefen.appolomovil.assignedtowrequestlist

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.assignedtowrequestlist.domain.usecase.GetTowRequestAssigned
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.extensions.addFragment
import com.bridefen.appolomovil.utils.extensions.findFragment

class AssignedTowRequestListActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assigned_tow_request_list)

        // A fragment already in contentFrame, such as the one restored after the activity is
        // recreated, is reused. A new fragment is added only when none is found, so the frame
        // never holds two lists.
        val assignedTowRequestListFragment = findFragment<AssignedTowRequestListFragment>(
            R.id.contentFrame) ?: addFragment<AssignedTowRequestListFragment>(
            AssignedTowRequestListFragment.newInstance(),
            R.id.contentFrame
        )
        // The presenter registers itself on the view in its constructor
        AssignedTowRequestListPresenter(
            assignedTowRequestListFragment,
            GetTowRequestAssigned.getTowRequestAssigned(this),
            ErrorMessageFactory.errorMessageFactory(this),
            BuildHeaderText.buildHeaderText(this)
        )
    }
}
