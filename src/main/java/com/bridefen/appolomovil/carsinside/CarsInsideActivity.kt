/*
 * Hosts the cars-inside screen: it inflates the activity layout, places a CarsInsideFragment in
 * contentFrame and wires a CarsInsidePresenter to that fragment.
 */
package com.bridefen.appolomovil.carsinside

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.carsinside.domain.GetCarsInside
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.ActivityUtils
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory

class CarsInsideActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cars_inside)

        // After a recreation the fragment manager already holds the fragment, so it is reused; a
        // new one is created and added only when none is found.
        val carsInsideFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as CarsInsideFragment?
            ?: CarsInsideFragment.newInstance().also {
                ActivityUtils.addFragmentToActivity(
                    fragmentManager = supportFragmentManager,
                    fragment = it,
                    frameId = R.id.contentFrame)
            }

        // A new presenter is built on every onCreate and is not kept in a field here.
        CarsInsidePresenter(
            mView = carsInsideFragment,
            mGetCarsInside = with(GetCarsInside) { getCarsInside() },
            mBuildHeaderText = with(BuildHeaderText) { buildHeaderText() },
            mErrorMessageFactory = with(ErrorMessageFactory) { errorMessageFactory() }
        )
    }
}
