package com.bridefen.appolomovil

import androidx.lifecycle.LifecycleObserver

interface BaseContract {

    interface View<T> {
        fun setPresenter(presenter: T)
    }

    /** Observed by its view's lifecycle: the presenters mark subscribe and unsubscribe with @OnLifecycleEvent. */
    interface Presenter : LifecycleObserver {
        fun subscribe()

        fun unsubscribe()
    }
}
