/*
 * Turns an error thrown in the app into a Spanish message for the user. create tests the error
 * against a fixed chain of types and takes the first match. Some messages are written inline,
 * others are read from string resources through the stored Context, and any error with no matching
 * branch gets the default resource string. Instances are built by the companion's Context
 * extension, or by its Java-named wrapper, and both pass the application context.
 */
package com.bridefen.appolomovil.utils.exception

import android.content.Context
import com.bridefen.appolomovil.BuildConfig
import com.bridefen.appolomovil.R
import java.net.ConnectException

/**
 * Factory used to create error messages from an Exception as a condition.
 */
class ErrorMessageFactory private constructor(private val mContext: Context) {

    //TODO: corregir strings que no esten en archivos
    fun create(exception: Throwable): String {
        // Declared without a value; each branch assigns it exactly once, and the compiler's
        // definite-assignment check makes any new branch set it too.
        val message: String

        // In debug builds every error's stack trace is printed before matching, including errors
        // that fall through to the default message.
        if (BuildConfig.DEBUG) {
            exception.printStackTrace()
        }

        // Tests use is, so a subclass of a listed type takes that type's branch, and the first
        // true test wins.
        if (exception is HasNoTowAssignedException) {
            message = "Usted no posee una grua asignada, por favor contacte al centro de control"
        } else if (exception is HasNoTowActiveException) {
            message = "Usted posee una grua inactiva asignada, por favor contacte al centro de control"
        } else if (exception is NoParkingAssignedException) {
            message = "Usted no posee un patio asignado, por favor contacte al centro de control"
        } else if (exception is ConnectException) {
            // java.net.ConnectException, raised for example when a socket connection is refused,
            // maps to a localized resource text.
            message = mContext.getString(R.string.exception_connect_message)
        } else if (exception is NoGpsPermissionGrantedException) {
            message = mContext.getString(R.string.no_gps_permission_granted_exception)
        } else if (exception is NoAddressFoundException) {
            message = mContext.getString(R.string.no_address_found_exception)
        } else if (exception is WTFException) {
            message = mContext.getString(R.string.wtf_exception)
        } else if (exception is GpsNotEnabledException) {
            message = mContext.getString(R.string.gps_not_enabled_exception)
        } else if (exception is FirebaseTokenNotGottenException) {
            message = mContext.getString(R.string.firebase_token_not_gotten_exception)
        } else if (exception is NotEthernetConexionException) {
            message = mContext.getString(R.string.no_ethernet_conexion)
        } else if (exception is NoPermissionException) {
            message = mContext.getString(R.string.no_permission)
        } else if (exception is NoTowRequestAssignedException) {
            message = mContext.getString(R.string.not_assignated_requests_found)
        } else if (exception is NoJobTitleAssignedException) {
            message = mContext.getString(R.string.no_job_title_assigned)
        } else if (exception is InformationIncompleteException) {
            message = mContext.getString(R.string.info_incomplete)
        } else if (exception is AlreadyAcceptedException) {
            message = mContext.getString(R.string.already_acepted)
        } else if (exception is InvalidCredentialsException) {
            // This text is inline, so it does not follow the app's string resources or locale.
            message = "Credenciales Inválidas"
        } else if (exception is TowRequestExpiredException) {
            message = "Ya es demasiado tarde! El tiempo de espera de la solicitud ha expirado"
        } else if (exception is InventoryIsClosedException) {
            message = mContext.getString(R.string.inventory_is_closed_exception)
        } else if (exception is InventoryConflictException) {
            message = mContext.getString(R.string.inventory_not_found_or_closed_exception)
        } else if (exception is NoTowStateAssignedException) {
            message = mContext.getString(R.string.no_tow_state_assigned)
        } else if (exception is InactiveUserException) {
            // InactiveUserException and UserIsNotActiveException yield almost the same text but
            // differ in whom the user is told to contact.
            message = "Su usuario se encuentra inactivo, por favor comuníquese con el administrador."
        } else if (exception is ExpiredTowDocumentsException) {
            message = "La grúa asignada presenta documentación vencida, por favor contacte al centro de control"
        } else if (exception is UserIsNotActiveException) {
            message = "Su usuario se encuentra inactivo, por favor contacte al centro de control"
        } else if (exception is NoActiveImmobilizationException) {
            message = "El vehículo no está inmovilizado. Por favor verificar"
        } else if (exception is NoCheckInImmobilizationException) {
            message = "No se ha realizado el registro del inventario de entrada en patios o faltan datos en el proceso. Por favor verificar"
        } else if (exception is WrongparkingAssignedException) {
            message = "El vehículo inmovilizado está asignado a otros patios. Por favor verificar"
        } else if (exception is NoVehiclePositionFoundException) {
            message = "No se ha registrado la posición del vehículo dentro de los patios. Por favor verificar"
        } else if (exception is InventoryCannotBeProcessedException) {
            message = "El inventario presenta un inconveniente, probablemente ya fue diligenciado o aún no se puede realizar. Contacte el administrador."
        } else if (exception is InventoryNotFoundException) {
            message = "No se ha encontrado este inventario."
        } else if (exception is InventoryLockedException) {
            message = "El estado actual del inventario que no permite realizar esta acción. Verifica que sí tengas los permisos necesarios. Para más información contacta al administrador"
        } else if (exception is TowRequestNotCancellableException) {
            message = "La solicitud no se puede cancelar porque ya contunuó el proceso."
        } else if (exception is AppNotUpdatedException) {
            message = "Usted no cuenta con la última versión instalada, por favor actualice el aplicativo de patios y grúas."
        } else if (exception is AddVehicleParameterNotFoundException) {
            message = "No se encontró el parámetro de agregar otro venículo."
        } else if (exception is CancelAllowedParameterNotFoundException) {
            message = "No se encontró el parámetro de permitir cancelar solicitud."
        } else if (exception is DateDoestSelectedException) {
            message = "Seleccione una fecha válida."
        } else if (exception is TurnOffGPSException) {
            message = "El GPS se encuentra apagado"
        } else if (exception is InactiveTow) {
            message = "La grúa está inactiva"
        } else if (exception is TowRequestCancelledException) {
            message = "La solicitud no se puede modificar"
        } else if (exception is TowHasNoSpaceException) {
            message = "La grúa no tiene cupo para realizar la modificación"
        } else if (exception is ExceededSizeObservationException) {
            message = "Las observaciones exceden el tamaño máximo"
        } else if (exception is NotFoundDataToSyncException) {
            message = "Se presentó un error al sincronizar los datos, por favor revisa tu conexión a internet y vuelve a intentarlo"
        } else if (exception is PlateInDifferentParkingsException) {
            message = "La placa se encuentra registrada en varios parqueaderos, consulte al administrador para más información"
        } else if (exception is CheckListTowTodayNotFound) {
            // This is the final specific check; anything not matched above falls to the default
            // below.
            message = "No existe una lista de chequeo de la grúa hoy"
        } else {
            // Any type not tested above lands here: for example LocationNotFoundException,
            // NoTowAssignated, NoParkingAssignated and TowNotInOperationException all get the
            // default resource message.
            message = mContext.getString(R.string.error_default_message)
        }

        return message
    }

    /**
     * The constructor is private, so callers obtain a factory only through these two functions.
     */
    companion object {

        /**
         * The JvmName keeps this function apart from the extension below, since both would
         * otherwise compile to errorMessageFactory(Context).
         */
        @JvmName("errorMessageFactoryFor") fun errorMessageFactory(context: Context) = context.errorMessageFactory()

        fun Context.errorMessageFactory(): ErrorMessageFactory {
            // Using applicationContext keeps the factory from holding a reference to an Activity;
            // strings are resolved from the application's resources.
            return ErrorMessageFactory(applicationContext)
        }
    }
}
