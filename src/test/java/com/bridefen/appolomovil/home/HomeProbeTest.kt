package com.bridefen.appolomovil.home

import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import org.junit.Test

class HomeProbeTest : AppTestBase() {
    @Test
    fun probe() {
        for ((u, p) in listOf("grua" to "grua123", "agente" to "agente123", "patio" to "patio123")) {
            val home = loginToHome(u, p)
            val end = System.currentTimeMillis() + 2000
            waitUntil { System.currentTimeMillis() > end }
            val list = home.findViewById<RecyclerView>(R.id.recyclerViewMenu)
            println("== $u job=${SessionPreferences.sessionPreferences(app).jobTitle} items=${list.adapter?.itemCount} children=${list.childCount} w=${list.width} h=${list.height}")
            texts(home).forEach { println("  " + it) }
            home.finish()
            SessionPreferences.sessionPreferences(app).authToken = null
        }
    }
}
