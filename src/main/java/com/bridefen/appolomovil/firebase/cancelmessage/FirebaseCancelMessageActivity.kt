/*
 * Builds the tow-request cancellation screen from the launching intent. The fragment flag extra
 * picks one of two fragments. The activity reuses whichever fragment already sits in the
 * container, or adds a new one, then builds a presenter with the remaining extras. The presenter
 * registers itself with the view in its init block, so the activity keeps no reference to it.
 */
package com.bridefen.appolomovil.firebase.cancelmessage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.firebase.cancelmessage.domain.usecase.Cancel
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.ActivityUtils
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

/**
 * Activity para visualizar los mensajes de notificación de cancelación.
 */
class FirebaseCancelMessageActivity : AppCompatActivity() {

    companion object Extras {
        /**
         * Key for the Long tow request id; when it is absent the presenter receives -1.
         */
        val EXTRA_TOW_REQUEST_ID = "com.bridefen.appolomovil.firebase.firebasecancelmessage" +
                ".FirebaseCancelMessageActivity.EXTRA_INVENTORY_REQUEST_ID"

        /**
         * Key for the requester name; a missing value becomes an empty string through orEmpty.
         */
        val EXTRA_REQUESTER = "com.bridefen.appolomovil.firebase.firebasecancelmessage" +
                ".FirebaseCancelMessageActivity.EXTRA_REQUESTER"

        /**
         * Key for the Boolean that decides where accept leads: true opens home and clears the
         * task, while false or absent just finishes this activity.
         */
        val EXTRA_GOTO = "com.bridefen.appolomovil.firebase.firebasecancelmessage" +
                ".FirebaseCancelMessageActivity.EXTRA_GOTO"

        /**
         * Key that selects the fragment: true uses FirebaseCancelByTowOperatorMessageFragment,
         * false uses FirebaseCancelMessageFragment.
         */
        val EXTRA_FRAGMENT = "com.bridefen.appolomovil.firebase.firebasecancelmessage" +
                ".FirebaseCancelMessageActivity.EXTRA_FRAGMENT"

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_firebase_cancel_message)

        val extras = intent.extras
        // The intent must carry extras, because with none the !! throws; a bundle without this key
        // yields false.
        val isFragmentType = extras?.getBoolean(EXTRA_FRAGMENT)!!

        // Both branches are typed as the contract View, so the presenter below takes either
        // fragment.
        val fragment: FirebaseCancelMessageContract.View = if (isFragmentType) {
            // recuperar o crear FirebaseCancelByTowOperatorMessageFragment.
            val cancelByTowOperatorMessageFragment =
                supportFragmentManager.findFragmentById(R.id.contentFrameCancelMessage) as FirebaseCancelByTowOperatorMessageFragment?
                    ?: FirebaseCancelByTowOperatorMessageFragment.newInstance().also {
                        // Adding only happens when the container is empty; after recreation
                        // findFragmentById returns the restored fragment, so no duplicate is
                        // stacked.
                        ActivityUtils.addFragmentToActivity(
                            supportFragmentManager,
                            it,
                            R.id.contentFrameCancelMessage
                        )
                    }
            cancelByTowOperatorMessageFragment
        } else {
            // recuperar o crear FirebaseCancelMessageFragment.
            val cancelMessageFragment =
                supportFragmentManager.findFragmentById(R.id.contentFrameCancelMessage) as FirebaseCancelMessageFragment?
                    ?: FirebaseCancelMessageFragment.newInstance().also {
                        // Same reuse-or-add rule as the other branch, applied to the plain
                        // cancellation fragment.
                        ActivityUtils.addFragmentToActivity(
                            supportFragmentManager,
                            it,
                            R.id.contentFrameCancelMessage
                        )
                    }
            cancelMessageFragment
        }
        // crear use case.
        val agent = intent.getStringExtra(EXTRA_REQUESTER).orEmpty()
        // A new presenter is built on every onCreate, recreation included, so a restored fragment
        // gets a fresh presenter through setPresenter before it resumes.
        val cancel = Cancel(SchedulerProvider.schedulerProvider())
        // crear presentador con sus respectivos parametros.
        FirebaseCancelMessagePresenter(
            fragment,
            intent.getLongExtra(EXTRA_TOW_REQUEST_ID, -1L),
            agent,
            intent.getBooleanExtra(EXTRA_GOTO, false),
            ErrorMessageFactory.errorMessageFactory(this),
            cancel,
            BuildHeaderText.buildHeaderText(this)
        )


    }
}
