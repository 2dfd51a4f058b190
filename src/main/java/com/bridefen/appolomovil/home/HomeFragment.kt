/*
 * The home screen fragment shows a two-column grid of menu buttons chosen by job title. Each tap
 * either opens an activity or, for the two parking buttons, calls back into the host activity. The
 * logout and sync menu items are passed on to the presenter. The overridden contract methods
 * update the buttons, the header, notification counters and dialogs, and can start the data sync
 * service or reset the task to login or the tow checklist. The host must implement
 * HomeFragmentListener, and the binding is valid only between onCreateView and onDestroyView.
 */
package com.bridefen.appolomovil.home

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.assignedtowrequestlist.AssignedTowRequestListActivity
import com.bridefen.appolomovil.carsinside.CarsInsideActivity
import com.bridefen.appolomovil.checklisttow.CheckListTowActivity
import com.bridefen.appolomovil.currentlocation.CurrentLocationActivity
import com.bridefen.appolomovil.data.JobTitle
import com.bridefen.appolomovil.data.NotificationCounter
import com.bridefen.appolomovil.databinding.HomeFragBinding
import com.bridefen.appolomovil.datasyncservice.DataSyncService
import com.bridefen.appolomovil.deliveryacceptlist.DeliveryAcceptListActivity
import com.bridefen.appolomovil.deliveryfullparkinglist.DeliveryListActivity
import com.bridefen.appolomovil.inventory.checkinmenu.CheckInMenuActivity
import com.bridefen.appolomovil.inventory.checkoutmenu.CheckOutMenuActivity
import com.bridefen.appolomovil.inventory.operationlist.InventoryOperationListActivity
import com.bridefen.appolomovil.inventory.preliminarylist.InventoryPreliminaryListActivity
import com.bridefen.appolomovil.login.LoginActivity
import com.bridefen.appolomovil.operations.OperationsActivity
import com.bridefen.appolomovil.towrequestansweredlist.searchtowrequestbydate.SearchTowRequestByDateActivity
import com.bridefen.appolomovil.towrequestpendingtoacceptlist.TowRequestPendingToAcceptListActivity
import me.leolin.shortcutbadger.ShortcutBadger

class HomeFragment: BaseFragment<HomeContract.Presenter>(), HomeContract.View {

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * Holds the inflated layout only while the view exists; it is null before onCreateView and
     * after onDestroyView.
     */
    private var _binding: HomeFragBinding? = null
    /**
     * Built in onCreate rather than with the view, so the same adapter and its data survive view
     * recreation and are reattached in onViewCreated.
     */
    private lateinit var mHomeMenuAdapter: HomeMenuAdapter
    /**
     * Assigned in onAttach, which throws when the host does not implement the interface, so any
     * later click can rely on it.
     */
    private lateinit var mListener: HomeFragmentListener
    private var mLoggingInProgressDialog : ProgressDialog? = null
    private var mProgressDialog: ProgressDialog? = null

    /**
     * Looks the view up in the host activity's layout, not in this fragment's binding. The first
     * result is cached, so a null found before attachment stays null.
     */
    private val mTextViewName: TextView? by lazy { activity?.findViewById(R.id.textViewUsername) }

    /**
     * Throws NullPointerException if used outside the view lifecycle, which is why onDestroyView
     * reads it before clearing the field.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter reports the tapped button's enum value, which handleMenuButtonEvent turns
        // into navigation.
        mHomeMenuAdapter = HomeMenuAdapter(context) { handleMenuButtonEvent(it) }
        // Without this, the fragment's onOptionsItemSelected would not receive the logout and sync
        // items.
        setHasOptionsMenu(true)
    }

    /**
     * The when covers each button one to one. PLACE_VEHICLE_IN_PARKING and
     * SEARCH_VEHICLE_IN_PARKING go to the host listener; every other button starts an activity
     * with an explicit Intent.
     */
    private fun handleMenuButtonEvent(homeMenuButton: HomeMenuAdapter.HomeMenuButton) {
        when (homeMenuButton) {
            HomeMenuAdapter.HomeMenuButton.TOW_REQUEST -> {
                startActivity(Intent(context, CurrentLocationActivity::class.java))
            }
            HomeMenuAdapter.HomeMenuButton.SEARCH_TOW_REQUEST -> {
               startActivity(Intent(context, SearchTowRequestByDateActivity::class.java))
            }
            HomeMenuAdapter.HomeMenuButton.CURRENT_TOW_REQUESTS -> {
                startActivity(Intent(context, AssignedTowRequestListActivity::class.java))
            }
            HomeMenuAdapter.HomeMenuButton.INVENTORY_CHECK_IN -> {
                startActivity(Intent(context, CheckInMenuActivity::class.java))
            }
            HomeMenuAdapter.HomeMenuButton.INVENTORY_CHECK_OUT -> {
                startActivity(Intent(context, CheckOutMenuActivity::class.java))
            }
            HomeMenuAdapter.HomeMenuButton.PENDING_REQUESTS -> {
                startActivity(Intent(context, InventoryPreliminaryListActivity::class.java))
            }
            HomeMenuAdapter.HomeMenuButton.FULL_PARKING -> {
                startActivity(Intent(context, DeliveryListActivity::class.java))
            }
            HomeMenuAdapter.HomeMenuButton.REQUESTS_TO_ACCEPT -> {
                startActivity(Intent(context, TowRequestPendingToAcceptListActivity::class.java))
            }
            HomeMenuAdapter.HomeMenuButton.PLACE_VEHICLE_IN_PARKING -> {
                mListener.onPlaceVehicleInParkingClicked()
            }
            HomeMenuAdapter.HomeMenuButton.SEARCH_VEHICLE_IN_PARKING -> {
                mListener.onSearchVehicleInParkingClicked()
            }
            HomeMenuAdapter.HomeMenuButton.RECEIVE_VEHICLE -> {
                startActivity(Intent(context, DeliveryAcceptListActivity::class.java))
            }
            HomeMenuAdapter.HomeMenuButton.REQUESTS_FROM_OPERATION -> {
                startActivity(Intent(context, InventoryOperationListActivity::class.java))
            }
            HomeMenuAdapter.HomeMenuButton.OPERATIONS -> {
                startActivity(Intent(context, OperationsActivity::class.java))
            }
            HomeMenuAdapter.HomeMenuButton.CARS_INSIDE -> {
                startActivity(Intent(context, CarsInsideActivity::class.java))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = HomeFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Span count 2 gives two buttons per row, and the same column count is passed to the
        // spacing decoration.
        val layoutManager = GridLayoutManager(context, 2)
        // A new decoration is added for each created view, but the RecyclerView is also new each
        // time, so decorations do not pile up.
        binding.recyclerViewMenu.addItemDecoration(GridSpacingItemDecoration(2, 5, true))
        binding.recyclerViewMenu.layoutManager = layoutManager
        binding.recyclerViewMenu.adapter = mHomeMenuAdapter
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached to let the old list go too.
        binding.recyclerViewMenu.adapter = null
        super.onDestroyView()
        // Cleared after super, and after the adapter is detached through binding, so the view
        // hierarchy is not kept alive past onDestroyView.
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time instead of crashing later on the uninitialised lateinit
        // listener.
        if (context is HomeFragmentListener) {
            mListener = context
        } else {
            throw RuntimeException("The activity of the fragment must implement the HomeFragmentListener interface")
        }
    }

    /**
     * Returns true only for logout and sync. Any other item returns false so other handlers can
     * still consume it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_logout -> {
                mPresenter.onLogoutClicked()
            }
            R.id.action_sync ->{
                mPresenter.onSyncClicked()
            }
            else -> return false

        }
        return true
    }

    override fun showLoginUI() {
        // Resets the launcher icon badge to zero before leaving the logged-in screen.
        ShortcutBadger.applyCount(context, 0)

        val intent = Intent(activity?.applicationContext, LoginActivity::class.java)
        // CLEAR_TASK together with NEW_TASK makes login the only activity in the task, so Back
        // cannot return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun showErrorMessage(message: String) {
        // Shows nothing when the fragment is detached and has no context.
        context?.let {
            AlertDialog.Builder(it)
                    .setTitle(R.string.warning)
                    .setMessage(message)
                    .show()
        }
    }
    override fun hideLogoutMessage() {
        // Null-safe: does nothing if showLogoutMessage never ran, and dismisses only a dialog that
        // is still showing.
        mLoggingInProgressDialog?.apply {
            if(this.isShowing)
                this.dismiss()
        }
    }

    override fun showLogoutMessage() {
        // Creates an indeterminate dialog and replaces the stored reference, so hideLogoutMessage
        // can dismiss only the most recent one.
        mLoggingInProgressDialog = ProgressDialog.show(context, "Cerrando Sesión",
                getString(R.string.wait_a_moment), true)
    }

    override fun showMenuButtons(jobTitle: JobTitle?) {
        // The job title, possibly null, is handed as is to the adapter, which decides which
        // buttons appear.
        mHomeMenuAdapter.setData(jobTitle)
    }

    override fun showHeaderText(header: String) {
        // Silently skipped when the header view was not found in the host layout.
        mTextViewName?.run {
            text = header
        }
    }

    override fun showLoadingNotifications() {
        mHomeMenuAdapter.clearButtonsNotificationCounter()
    }

    override fun showNotifications(notification: NotificationCounter) {
        mHomeMenuAdapter.setButtonNotificationCounter(notification)
    }

    override fun showLoadingNotificationsError() {
        mHomeMenuAdapter.setButtonNotificationsError()
    }


    /**
     * Only Aceptar reaches the presenter. Cancelar just closes the dialog, so declining leaves the
     * data as it is.
     */
    override fun showConfirmMessageDialogToSync() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle("Sincronizar")
                .setMessage("Deseas actualizar los datos de marcas y colores, esto puede tomar algo de tiempo")
                .setPositiveButton("Aceptar") { dialog, which ->
                    mPresenter.onAcceptSelected()
                }
                .setNegativeButton("Cancelar") { dialog, which ->

                }
                .show()


        }

    }

    /**
     * Accepting this alert skips the presenter and starts the sync service directly through
     * showSyncInfo.
     */
    override fun showSyncAlertMessage() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle("Alerta")
                .setMessage("Debe realizar el proceso de sincronizacion de tablas tipo para continuar")
                .setPositiveButton("Aceptar"){dialog,which ->
                    showSyncInfo()
                }
                .show()
        }
    }
    override fun showSyncInfo() {
        // The service is started from the fragment's context; startService is not called when the
        // fragment has no context.
        val intent = Intent(context, DataSyncService::class.java)
        context?.startService(intent)
    }

    override fun openCheckListTow(){
        val i = Intent(context, CheckListTowActivity::class.java)
        // Assigning flags replaces any existing ones before CLEAR_TASK is added, so the checklist
        // becomes the only activity in the task.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(i)
    }

    /**
     * The host activity implements this interface and handles the two parking actions that the
     * fragment does not launch itself.
     */
    interface HomeFragmentListener {
        fun onPlaceVehicleInParkingClicked()
        fun onSearchVehicleInParkingClicked()
    }
}
