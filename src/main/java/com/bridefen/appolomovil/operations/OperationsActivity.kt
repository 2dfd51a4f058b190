/*
 * Hosts the operations screen. It reuses the fragment already in the content frame or adds a new
 * one, then builds an OperationsPresenter around it. The presenter gets use cases for fetching and
 * finishing the current operation, plus an error-message factory, each obtained from a factory
 * that takes this activity.
 */
package com.bridefen.appolomovil.operations

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.operations.domain.usecase.GetMyCurrentOperation
import com.bridefen.appolomovil.towrequest.domain.usecase.FinishCurrentOperation
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.extensions.addFragment
import com.bridefen.appolomovil.utils.extensions.findFragment

class OperationsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.operations_act)

        var fragment = findFragment<OperationsFragment>(R.id.contentFrame)
        if (fragment == null) {
            fragment = addFragment(OperationsFragment.newInstance(), R.id.contentFrame) as OperationsFragment
        }

        // A new presenter is built on every onCreate, including when the fragment was reused.
        OperationsPresenter(fragment, GetMyCurrentOperation.getMyCurrentOperation(this),
                FinishCurrentOperation.finishCurrentOperation(this), ErrorMessageFactory.errorMessageFactory(this))
    }
}
