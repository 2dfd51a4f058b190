package com.bridefen.appolomovil.inventory.pendingdateslist

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.inventory.pendingdateslist.domain.DateAndCountPending

/**
 * Contract de la vista lista de fechas pendientes.
 */
interface PendingDateListContract {
    /**
     * Interfaz de la vista.
     * @see BaseContract.View
     */
    interface View : BaseContract.View<Presenter> {
        /**
         * Muestra un mensaje de error.
         *
         * @param message Mensaje de error.
         */
        fun showErrorMessage(message: String)

        /**
         * Muestra un mensaje de no se encontraron fechas.
         */
        fun showNoDatesFound()

        /**
         * Muestra una lista de fechas.
         */
        fun showDates(dateAndCountPending: List<DateAndCountPending>)

        /**
         * Muestra un mensaje de búsqueda de fechas.
         */
        fun showSearchingMessage()

        /**
         * Oculta un mensaje de búsqueda de fechas.
         */
        fun hideSearchingMessage()

        /**
         * Muestra la UI de vista de un solicitud de registro de entrada pendiente.
         *
         * @param dateAndCountPending Fecha pendiente.
         */
        fun showPendingCheckInRequestUI(dateAndCountPending: DateAndCountPending)

        /**
         * Muestra la UI de vista de un solicitud de registro de salida pendiente.
         *
         * @param dateAndCountPending Fecha pendiente.
         */
        fun showPendingCheckOutRequestUI(dateAndCountPending: DateAndCountPending)

        /**
         * Oculta la lista de fechas.
         */
        fun hideDateList()

        /**
         * Oculta un mensaje de no se encontraron fechas.
         */
        fun hideNothingFound()
    }

    /**
     * Interfaz del presentador.
     * @see BaseContract.Presenter
     */

    interface Presenter : BaseContract.Presenter {
        /**
         * Maneja el evento de click en una fecha.
         *
         * @param dateAndCountPending Fecha pendiente.
         */
        fun onItemClicked(dateAndCountPending: DateAndCountPending)
    }
}
