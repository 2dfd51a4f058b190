/*
 * Supplies RxJava schedulers for computation, I/O and UI work, so implementations can be swapped.
 */
package com.bridefen.appolomovil.utils.schedulers

import io.reactivex.Scheduler

interface BaseSchedulerProvider {

    fun computation(): Scheduler

    fun io(): Scheduler

    fun ui(): Scheduler
}
