package com.bridefen.appolomovil.utils.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Runs [action] once at the next resume, after the observers (presenters) added before it. */
fun LifecycleOwner.onNextResume(action: () -> Unit) {
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event != Lifecycle.Event.ON_RESUME) return
            lifecycle.removeObserver(this)
            action()
        }
    })
}
