/*
 * Holds a nullable Intent together with a nullable Boolean flag.
 */
package com.bridefen.appolomovil.home.domain

import android.content.Intent

class IntentWithRedirectBoolean(val intent: Intent?, val reridect:Boolean?) {
}
