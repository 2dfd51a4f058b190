package com.bridefen.appolomovil.deliveryaccept

import com.bridefen.appolomovil.BaseContract

/**
 * Contrato entre la vista y el presentador para la actividad de detalles de un reporte de entrega (aceptar o rechazar parqueadero)
 */
class DeliveryAcceptContract {

    /**
     * The activity passes DeliveryAcceptFragment to DeliveryAcceptPresenter in this role, so that
     * fragment must satisfy this interface.
     */
    interface View : BaseContract.View<Presenter> {

        /**
         * Muestra la lista de reportes de entrega
         */
        fun showTowRequestList()

        /**
         * Muestra información del reporte de entrega
         *
         * @param towRequestId identificador del reporte de entrega
         * @param immobilizationPlate placa del vehículo del reporte de entrega
         * @param parking código alfanumérico del patio donde se encuentra el vehículo del reporte de entrega
         * @param date día de entrada del vehículo del reporte de entrega
         * @param reason motivo del traslado del reporte de entrega
         * @param vehicleType: tipo vehículo para indicar que es una motocicleta o bicicleta
         */
        fun showTowRequestInfo(towRequestId: Long, immobilizationPlate: String, parking: String, date: String, reason: String, vehicleType: String)

        /**
         * Muestra el fragmento para reportar el parqueadero de un vehículo de un reporte de entrega
         *
         * @param towRequestId identificador del reporte de entrega con el patio a reportar
         * @param parking código alfanumérico del patio a reportar
         */
        fun showReportParking(towRequestId: Long, parking: String)

        /**
         * Muestra la lista de reportes de entrega con un mensaje indicando el vehículo fue entregado
         */
        fun showTowRequestListWithDeliveredMessage()

        /**
         * Muestra indicador de proceso de carga
         */
        fun showChargeMessage()

        /**
         * Oculta indicador de proceso de carga
         */
        fun hideChargeMessage()

        /**
         * Muestra el mensaje de error indicado
         *
         * @param error: mensaje de error a mostrar
         */
        fun showErrorMessage(error: String)

        /**
         * Muestra un mensaje al título del reporte de entrega
         *
         * @param header: texto a mostrar
         */
        fun showHeaderText(header: String)
    }

    /**
     * These are the user actions the view forwards. The presenter replies only through the View
     * methods above, for example pairing showChargeMessage with hideChargeMessage around a long
     * operation.
     */
    interface Presenter : BaseContract.Presenter {

        /**
         * Reportar el parqueadero del nuevo reporte de entrega, siendo el parqueadero donde se encuentra el vehículo
         */
        fun onReportFullParkingClicked()

        /**
         * Oculta los detalles del reporte de entrega
         */
        fun onCancelClicked()

        /**
         * Notifica que el vehículo ha sido entregado y cierra la actividad
         */
        fun onAcceptClicked()
    }
}
