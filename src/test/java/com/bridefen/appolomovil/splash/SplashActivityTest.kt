/*
 * Checks that the splash screen reaches login both on a plain launch and when the user pauses it
 * just as its delayed checks run and then returns.
 */
package com.bridefen.appolomovil.splash

import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.login.LoginActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

class SplashActivityTest : AppTestBase() {

    @Test
    fun launcherWithPermissionsGrantedReachesLogin() {
        val login = follow(launch(SplashActivity::class.java), LoginActivity::class.java)
        assertNotNull(login.findViewById(R.id.buttonLogin))
    }

    @Test
    fun leftWhileTheTokenIsBeingSentTheSplashStillReachesLoginOnReturn() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // A second after the screen shows, the checks run and end in the token update; the user leaves at once.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        splash.pause()
        // While the screen is paused, the background token update gets time to finish. Idling then
        // delivers its result to the paused activity.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        splash.resume()
        // After resuming, the splash must still start LoginActivity.
        follow(splash.get(), LoginActivity::class.java)
    }
}
