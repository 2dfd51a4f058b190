/*
 * Shows the vehicle checklist for a tow as a list of items, each starting with a null status, and
 * passes the adapter's current data to the presenter when save is pressed. From then on the
 * presenter drives the screen through the contract methods. These show alerts for incomplete data
 * and errors, show two separate progress dialogs for sending and logging out, and navigate to the
 * home or login screen. The binding is created in onCreateView and read through a non-null
 * accessor.
 */
package com.bridefen.appolomovil.checklisttow

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.checklisttow.domain.TowItemStatus
import com.bridefen.appolomovil.checklisttow.domain.TowItemsAdapter
import com.bridefen.appolomovil.databinding.FragmentCheckListTowBinding
import com.bridefen.appolomovil.home.HomeActivity
import com.bridefen.appolomovil.login.LoginActivity

import me.leolin.shortcutbadger.ShortcutBadger

class CheckListTowFragment : BaseFragment<CheckListTowContract.Presenter>(), CheckListTowContract.View {

    /**
     * These references let hideSendDataMessage and hideLogoutMessage dismiss the dialogs they
     * opened. Each show call replaces the stored reference.
     */
    private var mProgressDialog: ProgressDialog? = null
    private var mLoggingInProgressDialog: ProgressDialog? = null

    /**
     * Because the adapter is lazy and held on the fragment, it is created on first use and the
     * same instance is reused if the view is recreated.
     */
    private val mItemsAdapter: TowItemsAdapter by lazy { TowItemsAdapter() }
    private var _binding: FragmentCheckListTowBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment framework attaches the returned root to the
        // container itself.
        _binding = FragmentCheckListTowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every item starts with a null status, and these labels in this order are what the
        // presenter receives on save.
        mItemsAdapter.setData(listOf(
            TowItemStatus("Licencia de tránsito", null),
            TowItemStatus("SOAT", null),
            TowItemStatus("RTM&EC", null),
            TowItemStatus("Licencia de conducción", null),
            TowItemStatus("Licencia CEA", null),
            TowItemStatus("Luces bajas", null),
            TowItemStatus("Luces altas", null),
            TowItemStatus("Luces freno stop", null),
            TowItemStatus("Luces direccionales", null),
            TowItemStatus("Luces parqueo", null),
            TowItemStatus("Luces reversa", null),
            TowItemStatus("Luces placa", null),
            TowItemStatus("Limpiaparabrisas izquierdo", null),
            TowItemStatus("Limpiaparabrisas derecho", null),
            TowItemStatus("Limpiaparabrisas trasero", null),
            TowItemStatus("Freno principal", null),
            TowItemStatus("Freno emergencia", null),
            TowItemStatus("Llantas delanteras", null),
            TowItemStatus("Llantas traseras", null),
            TowItemStatus("Llantas repuesto", null),
            TowItemStatus("Espejos laterales", null),
            TowItemStatus("Espejos central", null),
            TowItemStatus("Pito principal", null),
            TowItemStatus("Pito reversa", null),
            TowItemStatus("Nivel aceite motor", null),
            TowItemStatus("Nivel refrigerante", null),
            TowItemStatus("Nivel combustible", null),
            TowItemStatus("Nivel liquido frenos", null),
            TowItemStatus("Nivel dirección", null),
            TowItemStatus("Nivel lavaparabrisas", null),
            TowItemStatus("Mantenimiento kilometraje", null),
            TowItemStatus("Cinturones delanteros", null),
            TowItemStatus("Cinturones traseros", null),
            TowItemStatus("Extintor vigente cargado", null),
            TowItemStatus("Herramienta basica", null),
            TowItemStatus("Cruceta", null),
            TowItemStatus("Gato", null),
            TowItemStatus("Tacos", null),
            TowItemStatus("Banderolas", null),
            TowItemStatus("Botiquin",null)
        ))

        with(binding.recyclerViewCheckListTow) {
            // this@CheckListTowFragment is needed because inside with the receiver is the
            // RecyclerView, so a bare context would resolve to the RecyclerView's own context.
            layoutManager = LinearLayoutManager(this@CheckListTowFragment.context)
            adapter = mItemsAdapter
        }
        binding.buttonSave.setOnClickListener {
            // The adapter's data is read at click time, not the initial list.
            mPresenter.onSaveClicked(mItemsAdapter.getData())
        }
    }

    override fun showDataIncomplete() {
        // context?.let skips the dialog when the fragment is not attached.
        context?.let {
            AlertDialog.Builder(it)
                    .setTitle(R.string.inventory_incomplete_title)
                    .setMessage(R.string.inventory_incomplete_message)
                    .setPositiveButton(R.string.action_accept) { _, _ ->
                        // do nothing
                    }
                    .show()
        }
    }

    override fun showTowItems(towItems: List<TowItemStatus>) {
        mItemsAdapter.setData(towItems)
    }

    override fun showError(message: String) {
        // When the fragment is detached, activity is null and no dialog is shown.
        activity?.let {
            AlertDialog.Builder(it)
                    .setTitle(R.string.warning)
                    .setMessage(message)
                    .setPositiveButton(R.string.accept) { _, _ -> }
                    .show()
        }
    }

    override fun showSendDataMessage() {
        // The true argument makes the dialog indeterminate, and this overload leaves it not
        // cancelable, so it stays until hideSendDataMessage runs.
        mProgressDialog = ProgressDialog.show(
                context,
                "Enviando datos al servidor",
                getString(R.string.wait_a_moment),
                true)
    }

    override fun hideSendDataMessage() {
        // Does nothing when no dialog was created or it is already hidden.
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
        }
    }

    override fun openHomeUI() {
        val intent = Intent(context, HomeActivity::class.java)
        startActivity(intent)

        // Finishing the activity takes the checklist off the back stack once home is opened.
        activity?.finish()
    }

    override fun showLogoutMessage() {
        mLoggingInProgressDialog = ProgressDialog.show(
                context,
                "Cerrando Sesión",
                getString(R.string.wait_a_moment),
                true)
    }

    override fun showLoginUI() {
        // Resets the launcher badge count to zero before returning to login.
        ShortcutBadger.applyCount(context, 0)
        val intent = Intent(activity?.applicationContext, LoginActivity::class.java)
        // NEW_TASK together with CLEAR_TASK clears the existing task, so back cannot return to
        // this screen after logout.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun showErrorMessage(message: String) {
        // Unlike showError, this dialog has no button, so the user dismisses it with back or by
        // touching outside it.
        context?.let {
            AlertDialog.Builder(it)
                    .setTitle(R.string.warning)
                    .setMessage(message)
                    .show()
        }
    }

    override fun hideLogoutMessage() {
        // Works like hideSendDataMessage, but for the logout dialog.
        if (mLoggingInProgressDialog != null) {
            if (mLoggingInProgressDialog!!.isShowing) {
                mLoggingInProgressDialog!!.dismiss()
            }
        }
    }



    companion object {
        /**
         * Takes no arguments, because the checklist content is built in onViewCreated.
         */
        fun newInstance(): CheckListTowFragment {
            return CheckListTowFragment()
        }
    }
}
