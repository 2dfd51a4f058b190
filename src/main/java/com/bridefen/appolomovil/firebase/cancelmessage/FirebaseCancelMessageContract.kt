package com.bridefen.appolomovil.firebase.cancelmessage

import com.bridefen.appolomovil.BaseContract

/**
 * Contrato entre la vista y el presentador.
 */
interface FirebaseCancelMessageContract {

    /**
     * Both fragment types the activity can host implement this view, so the presenter drives
     * either one.
     */
    interface View: BaseContract.View<Presenter> {

        /**
         * Cerrar la vista
         */
        fun showLastView()

        /**
         * Abrir pantalla de inicio.
         */
        fun showHomeUI()

        /**
         * Mostrar un mensaje de error.
         */
        fun showErrorMessage(error: String)

        /**
         * Mostrar mensaje informativo.
         */
        fun showMessageInfo(message: String)

        /**
         * Mostrar texto en la cabecera.
         */
        fun showHeaderText(header: String)

        /**
         * Mostrar datos de la solicitud de grúa.
         */
        fun showTowRequestInfo(towRequestId: Long, agent: String)
    }

    /**
     * subscribe and unsubscribe come from the base contract. The fragment calls them from onResume
     * and onPause.
     */
    interface Presenter: BaseContract.Presenter {

        /**
         * Se hizo click en el botón 'ACEPTAR'.
         */
        fun onAcceptClicked()
    }

}
