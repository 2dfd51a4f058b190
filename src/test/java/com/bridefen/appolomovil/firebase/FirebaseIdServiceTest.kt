package com.bridefen.appolomovil.firebase

import android.content.Intent
import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.firebase.service.FirebaseIdService
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** The push host hands the app a new registration token: the backend gets it for the logged-in user. */
class FirebaseIdServiceTest : AppTestBase() {

    private fun newToken(token: String) {
        val intent = Intent(app, FirebaseIdService::class.java)
            .setAction(FirebaseMessagingService.ACTION_NEW_TOKEN)
            .putExtra(FirebaseMessagingService.EXTRA_TOKEN, token)
        Robolectric.buildService(FirebaseIdService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun newTokenReachesTheBackendForTheLoggedInUser() {
        // Without a session the token is only kept; logging in sends it.
        newToken("token-1")
        loginToHome("grua", "grua123")
        val store = backend.BackendServer.store()
        assertEquals("token-1", store.firebaseTokenOf("grua"))

        newToken("token-2")
        waitUntil("the backend to keep the new token") { store.firebaseTokenOf("grua") == "token-2" }
    }
}
