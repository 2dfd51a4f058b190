/*
 * Loads pending dates with their counts through the use case and turns the result into view calls.
 * The constructor registers the presenter with its view. subscribe starts the use case with a
 * fresh observer and unsubscribe stops it; both are marked to run on resume and pause when a
 * lifecycle observes this presenter. Taps are routed by the source given at construction.
 */
package com.bridefen.appolomovil.inventory.pendingdateslist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.inventory.domain.InventoryRequestSource
import com.bridefen.appolomovil.inventory.pendingdateslist.domain.DateAndCountPending
import com.bridefen.appolomovil.inventory.pendingdateslist.domain.usecase.GetDatesAndCountUseCase
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import io.reactivex.observers.DisposableSingleObserver

/**
 * Presentador de la lista de fechas pendientes.
 */
class PendingDateListPresenter constructor(
    private val mView: PendingDateListContract.View,
    private val mGetDatesAndCount: GetDatesAndCountUseCase,
    private val mErrorMessageFactory: ErrorMessageFactory,
    private val mSource: InventoryRequestSource
) : PendingDateListContract.Presenter {
    init {
        mView.setPresenter(this)
    }

    /**
     * Se ejecuta el UseCase para obtener las fechas pendientes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        // A new observer is created each time, because a DisposableSingleObserver can be
        // subscribed only once.
        mGetDatesAndCount.execute(GetDatesAndCountsObserver())
    }

    /**
     * Se desuscribe del UseCase.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mGetDatesAndCount.unsubscribe()
    }

    /**
     * Acción que ejecuta la vista para mostrar las solicitudes pendientes de una fecha.
     */
    override fun onItemClicked(dateAndCountPending: DateAndCountPending) {
        // Any source other than CHECK_IN opens the check-out list.
        if (mSource === InventoryRequestSource.CHECK_IN)
            mView.showPendingCheckInRequestUI(dateAndCountPending)
        else
            mView.showPendingCheckOutRequestUI(dateAndCountPending)
    }

    /**
     * Observer del resultado de las fechas pendientes y sus cantidades.
     */
    inner class GetDatesAndCountsObserver :
        DisposableSingleObserver<List<DateAndCountPending>>() {
        override fun onSuccess(t: List<DateAndCountPending>) {
            // The spinner is hidden first in both outcomes. An empty list hides the list and shows
            // the empty view, while showDates itself hides the empty view.
            mView.hideSearchingMessage()
            if (t.isEmpty()) {
                mView.hideDateList()
                mView.showNoDatesFound()
            } else {
                mView.showDates(t)
            }
        }

        override fun onError(e: Throwable) {
            mView.hideSearchingMessage()
            // The error becomes text for the view's dialog, and dismissing that dialog closes the
            // activity.
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }
}
