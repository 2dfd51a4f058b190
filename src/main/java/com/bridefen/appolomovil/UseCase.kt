package com.bridefen.appolomovil

import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

/**
 * A unit of the domain layer. Subclasses build their work in [createObservable], which may read
 * the [RequestValue] last given; [execute] runs it on the io scheduler and reports its single
 * result on the ui scheduler. [unsubscribe] drops the runs still pending.
 */
abstract class UseCase<T>(private val mSchedulerProvider: BaseSchedulerProvider) {

    /** The input of a use case. */
    interface RequestValue

    protected var mRequestValue: RequestValue? = null

    private val mDisposables = CompositeDisposable()

    protected abstract fun createObservable(): Observable<T>

    fun setRequestValue(requestValue: RequestValue?) {
        mRequestValue = requestValue
    }

    fun execute(observer: DisposableSingleObserver<T>) {
        mDisposables.add(execute()
                .singleOrError()
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribeWith(observer))
    }

    fun execute(observer: DisposableSingleObserver<T>, requestValue: RequestValue?) {
        setRequestValue(requestValue)
        execute(observer)
    }

    /** The work itself, unscheduled, for use cases that compose others. */
    fun execute(): Observable<T> = Observable.defer { createObservable() }

    fun unsubscribe() {
        mDisposables.clear()
    }
}
