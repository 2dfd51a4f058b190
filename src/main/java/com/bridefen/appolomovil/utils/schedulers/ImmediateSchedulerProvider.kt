/*
 * Returns the trampoline scheduler for all three kinds of work. Every task therefore runs queued
 * on the calling thread, with no thread switch.
 */
package com.bridefen.appolomovil.utils.schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class ImmediateSchedulerProvider : BaseSchedulerProvider {

    override fun computation(): Scheduler {
        return Schedulers.trampoline()
    }

    override fun io(): Scheduler {
        return Schedulers.trampoline()
    }

    override fun ui(): Scheduler {
        return Schedulers.trampoline()
    }
}
