package com.bridefen.appolomovil

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver

/**
 * A fragment that is the view of a presenter. Setting the presenter joins it to the fragment's
 * lifecycle, which calls the presenter's @OnLifecycleEvent methods.
 */
abstract class BaseFragment<P> : Fragment() {

    private var mPresenterOrNull: P? = null

    var mPresenter: P
        get() = mPresenterOrNull ?: throw IllegalStateException("No presenter set")
        set(presenter) {
            (mPresenterOrNull as? LifecycleObserver)?.let { lifecycle.removeObserver(it) }
            mPresenterOrNull = presenter
            (presenter as? LifecycleObserver)?.let { lifecycle.addObserver(it) }
        }

    open fun setPresenter(presenter: P) {
        mPresenter = presenter
    }
}
