/*
 * Shows the welcome layout for one second, then starts HomeActivity with a fade transition and
 * finishes itself, so Back does not return to this screen.
 */
package com.bridefen.appolomovil.welcome

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.home.HomeActivity

class WelcomeActivity : AppCompatActivity() {
    private val TIME_OUT = 1000L
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.welcome_act)
        val currentActivity = this
        handler.postDelayed({
            val i = Intent(currentActivity, HomeActivity::class.java)
            currentActivity.startActivity(i)
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            currentActivity.finish()
        }, TIME_OUT)
    }

    override fun onDestroy() {
        // Removing all pending callbacks cancels the delayed launch if this activity is destroyed
        // before the second passes.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
