package com.bridefen.appolomovil

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.bridefen.appolomovil.login.LoginActivity
import com.bridefen.appolomovil.splash.SplashActivity
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start (README): the replacement backend, then SplashActivity with the permissions
 * granted; it follows the app to the screen it reaches (home too, when start.user and
 * start.password are given), prints that screen's texts and saves it as a PNG (start.png).
 * Not a test: surefire runs it only when named, as -Dtest=ProgramStart.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStart : AppTestBase() {

    @Test
    fun start() {
        var screen: Activity = follow(launch(SplashActivity::class.java), LoginActivity::class.java)
        val user = System.getProperty("start.user")
        if (!user.isNullOrEmpty()) {
            screen = loginToHome(user, System.getProperty("start.password") ?: "")
            val loaded = System.currentTimeMillis() + 3000
            waitUntil("home to load") { System.currentTimeMillis() > loaded }
        }
        println("== ${screen.javaClass.simpleName}")
        texts(screen).forEach { println(it) }
        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("start.png") ?: "start.png").absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== saved ${png.path}")
    }
}
