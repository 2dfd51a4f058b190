/*
 * Reads a destination's coordinates and address from the launching intent, reuses the map fragment
 * already in the content frame or adds a new one, and then attaches a presenter that feeds it the
 * destination.
 */
package com.bridefen.appolomovil.mapdestination

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.utils.ActivityUtils

class MapDestinationActivity : AppCompatActivity() {

    companion object {
        val EXTRA_LATITUDE = "com.bridefen.appolomovil.mapdestination.MapDestinationActivity.EXTRA_LATITUDE"
        val EXTRA_LONGITUDE = "com.bridefen.appolomovil.mapdestination.MapDestinationActivity.EXTRA_LONGITUDE"
        val EXTRA_ADDRESS = "com.bridefen.appolomovil.mapdestination.MapDestinationActivity.EXTRA_ADDRESS"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.map_destination_act)

        // Missing coordinates fall back to 0.0, so an intent carrying only an address still builds
        // a presenter whose target is 0,0.
        val latitude = intent.getDoubleExtra(EXTRA_LATITUDE, 0.0)
        val longitude = intent.getDoubleExtra(EXTRA_LONGITUDE, 0.0)
        val address = intent.getStringExtra(EXTRA_ADDRESS)

        // A fragment the fragment manager has restored into contentFrame is reused instead of
        // stacking a second one.
        var fragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as MapDestinationFragment?
        if (fragment == null) {
            fragment = MapDestinationFragment.newInstance()
            ActivityUtils.addFragmentToActivity(supportFragmentManager, fragment, R.id.contentFrame)
        }
        // With no address extra, no presenter is created for the fragment.
        address?.let { MapDestinationPresenter(fragment, latitude, longitude, it) }
    }
}
