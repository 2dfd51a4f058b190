/*
 * Tests the home screen against the local backend: each job title's header and menu buttons, the
 * screens those buttons open, the pending counters on the buttons, logout, the sync of brand,
 * colour and agent tables with its notification, and opening a database left at version 2. Each
 * test signs in through loginToHome. When a test needs another user, it clears session.authToken
 * and logs in again. The private helpers read the menu RecyclerView one row at a time through
 * eachButton. The sync tests read the single notification that DataSyncService posts under
 * DOWNLOAD_NOTIFICATION, whose text moves from progress to the final result.
 */
package com.bridefen.appolomovil.home

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.BuildConfig
import com.bridefen.appolomovil.Jobs.acceptedTowRequest
import com.bridefen.appolomovil.Jobs.agentRequestsTow
import com.bridefen.appolomovil.Jobs.towOperatorClosesPreliminary
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.assignedtowrequestlist.AssignedTowRequestListActivity
import com.bridefen.appolomovil.carsinside.CarsInsideActivity
import com.bridefen.appolomovil.currentlocation.CurrentLocationActivity
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import com.bridefen.appolomovil.data.source.local.room.PGRoomDatabase
import com.bridefen.appolomovil.datasyncservice.DataSyncService
import com.bridefen.appolomovil.deliveryacceptlist.DeliveryAcceptListActivity
import com.bridefen.appolomovil.deliveryfullparkinglist.DeliveryListActivity
import com.bridefen.appolomovil.inventory.checkinmenu.CheckInMenuActivity
import com.bridefen.appolomovil.inventory.checkoutmenu.CheckOutMenuActivity
import com.bridefen.appolomovil.inventory.operationlist.InventoryOperationListActivity
import com.bridefen.appolomovil.inventory.preliminarylist.InventoryPreliminaryListActivity
import com.bridefen.appolomovil.login.LoginActivity
import com.bridefen.appolomovil.operations.OperationsActivity
import com.bridefen.appolomovil.searchvehiclepositiononparking.SearchVehiclePositionOnParkingDialogFragment
import com.bridefen.appolomovil.towrequestansweredlist.searchtowrequestbydate.SearchTowRequestByDateActivity
import com.bridefen.appolomovil.towrequestpendingtoacceptlist.TowRequestPendingToAcceptListActivity
import com.bridefen.appolomovil.vehiclepositiononparking.VehiclePositionOnParkingDialogFragment
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * app, loginToHome, waitUntil, launch, the dialog helpers and rowView all come from AppTestBase.
 */
class HomeTest : AppTestBase() {

    /**
     * A getter, so each use asks SessionPreferences for the session again instead of holding one
     * instance across logins.
     */
    private val session get() = SessionPreferences.sessionPreferences(app)

    @Test
    fun eachJobTitleSeesItsHeaderAndButtonsAndEachButtonOpensItsScreen() {
        val agent = loginToHome("agente", "agente123")
        // The header starts with a space. The agent's is one line, the tow operator's adds the
        // plate on a second line, and the parking operator's adds the lot name, itself prefixed by
        // a space.
        assertEquals(" Carlos Rojas - Agente de Transito", header(agent))
        assertOpens(agent, linkedMapOf(
            "Solicitar grúa" to CurrentLocationActivity::class.java,
            "Solicitudes en curso" to AssignedTowRequestListActivity::class.java))

        // Dropping the stored token ends the agent's session before the next user logs in on the
        // same app.
        session.authToken = null
        val tow = loginToHome("grua", "grua123")
        assertEquals(" Jorge Martinez - Operador de Grúa\nTKL123", header(tow))
        assertOpens(tow, linkedMapOf(
            "Mis solicitudes pendientes" to InventoryPreliminaryListActivity::class.java,
            "Reportar patio lleno" to DeliveryListActivity::class.java,
            "Solicitudes por aceptar" to TowRequestPendingToAcceptListActivity::class.java,
            "Solicitudes de operativo" to InventoryOperationListActivity::class.java,
            "Operativos" to OperationsActivity::class.java,
            "Vehículos en patio" to CarsInsideActivity::class.java,
            app.getString(R.string.search_tow_request) to SearchTowRequestByDateActivity::class.java))

        session.authToken = null
        val parking = loginToHome("patio", "patio123")
        assertEquals(" Marta Lopez - Operador de Patio\n Patio Norte", header(parking))
        // A null target means the tap starts no activity; for these two tools the dialog fragments
        // asserted below are what appear instead.
        assertOpens(parking, linkedMapOf(
            "Inventario de entrada" to CheckInMenuActivity::class.java,
            "Inventario de salida" to CheckOutMenuActivity::class.java,
            "Recibir vehículo" to DeliveryAcceptListActivity::class.java,
            "Ubicar vehículo en patio" to null,
            "Buscar vehículo en patio" to null))
        // The two parking-lot tools open as dialogs on home.
        assertNotNull(parking.supportFragmentManager.findFragmentByTag(VehiclePositionOnParkingDialogFragment.TAG))
        assertNotNull(parking.supportFragmentManager.findFragmentByTag(SearchVehiclePositionOnParkingDialogFragment.TAG))
    }

    @Test
    fun notificationCountersShowWhatIsPendingForEachJobTitle() {
        agentRequestsTow("ABC123")
        val accepted = acceptedTowRequest("DEF456")

        val agent = loginToHome("agente", "agente123")
        // Both requests made above count as in progress for the agent, giving 2; the request
        // button shows no badge, which counters reports as an empty string.
        assertEquals(mapOf("Solicitar grúa" to "", "Solicitudes en curso" to "2"), counters(agent))

        session.authToken = null
        val tow = loginToHome("grua", "grua123")
        val towCounters = counters(tow)
        assertEquals("1", towCounters["Mis solicitudes pendientes"])
        assertEquals("1", towCounters["Solicitudes por aceptar"])
        // The lot button of the tow operator shows no badge, while the two request counters each
        // show 1.
        assertEquals("", towCounters["Vehículos en patio"])

        // On its way to the lot nearest to the vehicle (Patio Sur), which sees it coming.
        towOperatorClosesPreliminary(accepted)
        session.authToken = null
        // The user patio belongs to Patio Norte, as the header test shows, so the lot receiving
        // the closed preliminary is checked through patio2.
        val parking = loginToHome("patio2", "patio123")
        assertEquals("1", counters(parking)["Recibir vehículo"])
    }

    @Test
    fun logoutEndsTheSessionAndReturnsToLogin() {
        val home = loginToHome("agente", "agente123")
        // Kept before logout so the old token can be tried against the server afterwards.
        val token = session.authToken!!
        shadowOf(home).clickMenuItem(R.id.action_logout)

        var login: Intent? = null
        waitUntil("login to start") {
            // Each poll takes the next started intent off the queue and keeps it only if it
            // targets LoginActivity, so earlier intents are skipped rather than failing the wait.
            login = shadowOf(home).nextStartedActivity?.takeIf { it.component?.className == LoginActivity::class.java.name }
            login != null
        }
        // CLEAR_TASK makes login replace the task, so Back cannot return to home.
        assertTrue(login!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertNull(session.authToken)
        val connection = URL(BuildConfig.API_URL + "api/username.json").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        // A 401 for the saved token shows that logout revoked it on the server, not just in the
        // local session.
        assertEquals(401, connection.responseCode)
    }

    @Test
    fun syncFillsBrandsColoursAndAgentsAndPostsItsProgress() {
        val home = loginToHome("agente", "agente123")
        // While the tables are empty, home asks for the sync.
        assertEquals("Debe realizar el proceso de sincronizacion de tablas tipo para continuar", dialogMessage(home))
        (dialogOn(home) as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the work the click posted, which starts DataSyncService;
        // runStartedService then runs that service.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        runStartedService(DataSyncService::class.java)

        val notificationManager = app.getSystemService(NotificationManager::class.java)
        // Only the final success text starts with "Datos"; the progress texts seen while
        // downloading do not.
        waitUntil("the sync to end") { text(notificationManager)?.startsWith("Datos") == true }
        assertEquals("Datos sincronizados: \n\nColores Actualizados: 6\nMarcas Actualizadas: 8\nAgentes Actualizados: 3",
            text(notificationManager))
        assertEquals("SERVICE", notification(notificationManager)!!.channelId)
        assertNotNull(notificationManager.getNotificationChannel("SERVICE"))
        val db = PGRoomDatabase.pgRoomDatabase(app)
        // Listed as brands, colours, agents, so 8, 6 and 3 match the counts the notification
        // reported.
        assertEquals(listOf(8, 6, 3), listOf(db.localBrandDao().count(), db.localColorDao().count(), db.localAgentDao().count()))

        // With the tables filled home no longer asks; the menu still syncs on request.
        ShadowDialog.reset()
        val next = launch(HomeActivity::class.java)
        header(next)
        // Waits half a second as a pause, giving a late sync prompt time to appear before
        // asserting there is none.
        val end = System.currentTimeMillis() + 500
        waitUntil { System.currentTimeMillis() > end }
        assertNull(ShadowDialog.getLatestDialog())
        // Even with full tables, the menu's sync still asks for confirmation first.
        shadowOf(next).clickMenuItem(R.id.action_sync)
        assertEquals("Deseas actualizar los datos de marcas y colores, esto puede tomar algo de tiempo", dialogMessage(next))
        (dialogOn(next) as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // Without the server the sync fails and says so, leaving the tables as they were.
        backend.BackendServer.stop()
        runStartedService(DataSyncService::class.java)
        waitUntil("the sync to fail") { text(notificationManager)?.startsWith("Ha ocurrido") == true }
        // The failure notification is posted as ongoing, and the brand count of 8 from the earlier
        // sync is untouched.
        assertTrue(notification(notificationManager)!!.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals(8, db.localBrandDao().count())
    }

    @Test
    fun syncWithOneListEmptyStillShowsTheCounts() {
        // The server has no agents, but brands and colours.
        val seed = JsonParser.parseString(backend.Store.locateSeed().toFile().readText()).asJsonObject
        // Replaces the seed's agents with an empty array while keeping its brands and colours.
        seed.add("agents", JsonArray())
        val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        backend.BackendServer.stop()
        // Restarted on the port from API_URL so the app's base URL still reaches the server, now
        // serving the changed seed.
        backend.BackendServer.start(java.net.URI(BuildConfig.API_URL).port, file.toPath())

        val home = loginToHome("agente", "agente123")
        (dialogOn(home) as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        runStartedService(DataSyncService::class.java)

        val notificationManager = app.getSystemService(NotificationManager::class.java)
        // Waits for any text other than none or the two progress messages, so a failure text also
        // ends the wait and then fails the assertion below.
        waitUntil("the sync to end") { text(notificationManager) !in setOf(null, "Descargando información", "Actualizando información ") }
        assertEquals("Datos sincronizados: \n\nColores Actualizados: 6\nMarcas Actualizadas: 8\nAgentes Actualizados: 0",
            text(notificationManager))
    }

    @Test
    fun anInstallAtDatabaseVersion2OpensAndKeepsItsEvidence() {
        // The database as version 2 of the app left it (MIGRATION_1_2's tables), an evidence not yet uploaded.
        app.openOrCreateDatabase("com.bridefen.appolomovil.data.source.local.room.PGRoomDatabase", 0, null).use { db ->
            db.execSQL("CREATE TABLE `evidence` (`id` INTEGER, `path` TEXT, `inventory_id` INTEGER, `synchronized` INTEGER, " +
                    "`local_file_path` TEXT, `type` TEXT, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `color` (`id` INTEGER, `description` TEXT, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `brand` (`id` INTEGER, `description` TEXT, PRIMARY KEY(`id`))")
            db.execSQL("INSERT INTO `evidence` VALUES (5, 'p', 7, 0, '/x.jpg', '1')")
            // Sets SQLite's user_version to 2, so the app treats the file as version 2 and
            // upgrades it when it opens it.
            db.version = 2
        }

        // The updated app opens it, the evidence still waiting; home finds no brands and asks for the sync.
        val home = loginToHome("agente", "agente123")
        val evidence = PGRoomDatabase.pgRoomDatabase(app).localEvidenceDao().getEvidencesByInventorySynced(false).blockingGet()
        // Each entry reads "id inventoryId localFilePath"; the row inserted above as (5, 'p', 7,
        // 0, '/x.jpg', '1') still shows as unsynchronised.
        assertEquals(listOf("5 7 /x.jpg"), evidence.map { "${it.id} ${it.inventoryId} ${it.localFilePath}" })
        assertEquals("Debe realizar el proceso de sincronizacion de tablas tipo para continuar", dialogMessage(home))
    }

    private fun header(home: Activity): String {
        val view = home.findViewById<TextView>(R.id.textViewUsername)
        // The username text may be empty right after launch, so the test waits until it fills.
        waitUntil("the header") { view.text.isNotEmpty() }
        return view.text.toString()
    }

    /** [each] of every menu button's view, each taken when its turn comes (rows are recycled). */
    private fun <T> eachButton(home: Activity, each: (View) -> T): List<T> {
        val list = home.findViewById<RecyclerView>(R.id.recyclerViewMenu)
        // each runs inside map before the next rowView call, because a later call may rebind the
        // same view to another position.
        return (0 until list.adapter!!.itemCount).map { each(rowView(list, it)) }
    }

    /** Each button's title, in order, and what tapping it opens (null: nothing started). */
    private fun assertOpens(home: Activity, expected: Map<String, Class<out Activity>?>) {
        val opened = linkedMapOf<String, String?>()
        eachButton(home) { button ->
            val title = button.findViewById<TextView>(R.id.textViewTitle).text.toString()
            // The click goes to the card inside the row, not the row view itself.
            button.findViewById<View>(R.id.squaredCardView).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // nextStartedActivity removes the intent it returns, so each button sees only what its
            // own tap started, or null.
            opened[title] = shadowOf(home).nextStartedActivity?.component?.className
        }
        // The expected classes become class names so they compare with the component names that
        // were recorded.
        assertEquals(expected.mapValues { it.value?.name }, opened)
    }

    /** Each button's title and its badge ("" when none shows), once the counters are in. */
    private fun counters(home: Activity): Map<String, String> {
        waitUntil("the counters") {
            // Loops until no row's progress bar is visible; the badges are then read in a second
            // pass over the rows.
            eachButton(home) { it.findViewById<View>(R.id.progressBar).visibility == View.VISIBLE }.none { it }
        }
        return eachButton(home) {
            val badge = it.findViewById<View>(R.id.viewNotificationCounter)
            it.findViewById<TextView>(R.id.textViewTitle).text.toString() to
                    (if (badge.visibility == View.VISIBLE) it.findViewById<TextView>(R.id.textViewNotificationCounter).text.toString() else "")
        }.toMap()
    }

    /**
     * Progress, success and failure of the sync all share this notification id, so each read gets
     * the latest state.
     */
    private fun notification(manager: NotificationManager): Notification? =
        shadowOf(manager).getNotification(DataSyncService.DOWNLOAD_NOTIFICATION)

    /**
     * The notification's body text, or null while nothing has been posted.
     */
    private fun text(manager: NotificationManager): String? =
        notification(manager)?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()
}
