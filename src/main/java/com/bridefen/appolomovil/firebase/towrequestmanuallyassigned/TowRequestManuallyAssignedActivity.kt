/*
 * Shows the manually assigned tow request screen: onCreate inflates the layout and reuses or adds
 * the fragment in contentFrame. It then reads the intent extras and passes them, with an error
 * message factory and a header text builder, to a TowRequestManuallyAssignedPresenter bound to
 * that fragment. The fragment must exist before the presenter is built, since it is the first
 * constructor argument.
 */
package com.bridefen.appolomovil.firebase.towrequestmanuallyassigned

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.extensions.addFragment
import com.bridefen.appolomovil.utils.extensions.findFragment

class TowRequestManuallyAssignedActivity : AppCompatActivity() {

  /**
   * Intent extra keys, each prefixed with this class's full name. Senders must store the id as
   * Long, the coordinates as Double and go-home as Boolean, since the typed getters below return
   * their defaults for other types.
   */
  companion object {
    val EXTRA_TOW_REQUEST_ID =
      "com.bridefen.appolomovil.firebase.towrequestmanuallyassigned.TowRequestManuallyAssignedActivity.EXTRA_TOW_REQUEST_ID"
    val EXTRA_ADDRESS =
      "com.bridefen.appolomovil.firebase.towrequestmanuallyassigned.TowRequestManuallyAssignedActivity.EXTRA_ADDRESS"
    val EXTRA_REQUESTER =
      "com.bridefen.appolomovil.firebase.towrequestmanuallyassigned.TowRequestManuallyAssignedActivity.EXTRA_REQUESTER"
    val EXTRA_VEHICLE_TYPE =
      "com.bridefen.appolomovil.firebase.towrequestmanuallyassigned.TowRequestManuallyAssignedActivity.EXTRA_VEHICLE_TYPE"
    val EXTRA_COMMENTS =
      "com.bridefen.appolomovil.firebase.towrequestmanuallyassigned.TowRequestManuallyAssignedActivity.EXTRA_COMMENTS"
    val EXTRA_LATITUDE =
      "com.bridefen.appolomovil.firebase.towrequestmanuallyassigned.TowRequestManuallyAssignedActivity.EXTRA_LATITUDE"
    val EXTRA_LONGITUDE =
      "com.bridefen.appolomovil.firebase.towrequestmanuallyassigned.TowRequestManuallyAssignedActivity.EXTRA_LONGITUDE"
    val EXTRA_IMMOBILIZATION_PLATE =
      "com.bridefen.appolomovil.firebase.towrequestmanuallyassigned.TowRequestManuallyAssignedActivity.EXTRA_IMMOBILIZATION_PLATE"
    val EXTRA_GO_HOME =
      "com.bridefen.appolomovil.firebase.towrequestmanuallyassigned.TowRequestManuallyAssignedActivity.EXTRA_GO_HOME"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.tow_request_manually_assigned_act)

    // After recreation the framework restores the fragment, so looking it up first avoids adding a
    // second copy.
    var fragment: TowRequestManuallyAssignedFragment? =
      findFragment(R.id.contentFrame) as TowRequestManuallyAssignedFragment?
    if (fragment == null) {
      fragment = addFragment(TowRequestManuallyAssignedFragment.newInstance(), R.id.contentFrame) as TowRequestManuallyAssignedFragment
    }

    // No presenter is built when the address extra is absent. Vehicle type, requester and
    // immobilization plate use !!, so a missing one throws. A missing id gives -1, missing
    // coordinates give 0.0 and a missing go-home flag gives false, while comments may stay null.
    intent.getStringExtra(EXTRA_ADDRESS)?.let {
      TowRequestManuallyAssignedPresenter(
        fragment,
        intent.getLongExtra(EXTRA_TOW_REQUEST_ID, -1L),
        it,
        intent.getStringExtra(EXTRA_VEHICLE_TYPE)!!,
        intent.getStringExtra(EXTRA_REQUESTER)!!,
        intent.getStringExtra(EXTRA_COMMENTS),
        intent.getDoubleExtra(EXTRA_LATITUDE, 0.0),
        intent.getDoubleExtra(EXTRA_LONGITUDE, 0.0),
        intent.getStringExtra(EXTRA_IMMOBILIZATION_PLATE)!!,
        ErrorMessageFactory.errorMessageFactory(this),
        intent.getBooleanExtra(EXTRA_GO_HOME, false),
        BuildHeaderText.buildHeaderText(this))
    }
  }
}
