package com.bridefen.appolomovil.utils.schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Allows providing different
 * [Scheduler]s throughout the app.
 * It's may be useful if we want specify different [Scheduler]s in production code and
 * testing code, such as sync vs async.
 */
class SchedulerProvider : BaseSchedulerProvider {

    override fun computation(): Scheduler {
        return Schedulers.computation()
    }

    override fun io(): Scheduler {
        return Schedulers.io()
    }

    /**
     * View updates must be observed on this main-thread scheduler.
     */
    override fun ui(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    companion object {
        private var instance: SchedulerProvider? = null

        /**
         * Creates one shared instance on the first call and returns that same instance afterwards.
         */
        fun schedulerProvider(): BaseSchedulerProvider {
            if (instance == null) {
                instance = SchedulerProvider()
            }
            return instance!!
        }
    }
}
