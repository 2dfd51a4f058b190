package com.bridefen.appolomovil.splash

import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.login.LoginActivity
import org.junit.Assert.assertNotNull
import org.junit.Test

class SplashActivityTest : AppTestBase() {

    @Test
    fun launcherWithPermissionsGrantedReachesLogin() {
        val login = follow(launch(SplashActivity::class.java), LoginActivity::class.java)
        assertNotNull(login.findViewById(R.id.buttonLogin))
    }
}
