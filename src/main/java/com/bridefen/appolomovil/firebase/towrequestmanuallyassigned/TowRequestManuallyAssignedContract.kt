/*
 * Pairs the manually assigned tow request view, which shows details, header, errors and a
 * destination map and can close itself, with a presenter that handles accept and destination
 * clicks.
 */
package com.bridefen.appolomovil.firebase.towrequestmanuallyassigned

import com.bridefen.appolomovil.BaseContract

interface TowRequestManuallyAssignedContract {
  interface View : BaseContract.View<Presenter> {
    fun closeUI()
    fun showErrorMessage(error: String)
    fun showTowRequestInfo(
      towRequestId: Long,
      address: String,
      vehicleType: String,
      requester: String,
      comments: String?,
      immobilizationPlate: String
    )

    fun showHeaderText(header: String)
    fun showMapDestinationUI(latitude: Double, longitude: Double, address: String)
  }

  interface Presenter : BaseContract.Presenter {
    fun onAcceptClicked()
    fun onCheckDestinationClicked()
  }
}
