/*
 * Shows the search-by-date screen and acts as its view: the calendar button and the search button
 * are forwarded to the presenter, which calls back into the dialog and navigation methods below.
 * The date picked in the calendar dialog is held in mDate. That field is read when search is
 * pressed, sent along as an intent extra when results arrive and cleared on every resume. Search
 * results open TowRequestAnsweredListActivity, an empty result shows an alert, and errors show an
 * alert that closes the screen.
 */
package com.bridefen.appolomovil.towrequestansweredlist.searchtowrequestbydate

import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.databinding.FragmentSearchTowRequestByDateBinding
import com.bridefen.appolomovil.towrequestansweredlist.TowRequestAnsweredListActivity
import java.io.Serializable
import java.util.Calendar
import java.util.Date

class SearchTowRequestByDateFragment : BaseFragment<SearchTowRequestByDateContract.Presenter>(), SearchTowRequestByDateContract.View {

    /**
     * Set only by the date picker callback and reset to null in onResume, so a search made after
     * returning to this screen needs a fresh pick.
     */
    private var mDate: Date? = null
    private var _binding: FragmentSearchTowRequestByDateBinding? = null
    private var mLoggingInProgressDialog: ProgressDialog? = null
    private var mDatePicker: DatePickerDialog? = null

    /**
     * Looks the view up in the activity's layout on first access. If the activity is missing at
     * that moment, null is cached for the fragment's lifetime.
     */
    private val mHeaderText: TextView? by lazy {
        activity?.findViewById(R.id.textViewUsername)
    }

    companion object {
        fun newInstance()
                = SearchTowRequestByDateFragment()
    }
    /**
     * Throws if it is read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?)
            : View? {
        _binding = FragmentSearchTowRequestByDateBinding.inflate(inflater,container,false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dateButton.setBackgroundResource(R.drawable.calendario)

        binding.dateButton.setOnClickListener {
            mPresenter.onCalendarButtonPressed()
        }

        binding.searchTowRequest.setOnClickListener {
            mPresenter.onSearchButtonPressed(mDate)


        }

    }

    override fun onResume() {
        super.onResume()
        // Puts back the placeholder label to match mDate being cleared on the next line.
        binding.textDate.text =getString(R.string.dateFormat)
        mDate = null
    }



    /**
     * Ignores requestNumber and only closes the hosting activity.
     */
    override fun showHomeUI(requestNumber: Long?) {
        activity?.finish()

    }

    override fun showCalendar() {
        val c = Calendar.getInstance()
        val mYear = c.get(Calendar.YEAR)
        val mMonth = c.get(Calendar.MONTH)
        val mDay = c.get(Calendar.DAY_OF_MONTH)

        // The picker opens on today. Picking day 5 of the third month gives monthOfYear 2, so the
        // label reads "5 / 3 / year" because of the +1, while the Date gets month 2.
        mDatePicker = activity?.let { DatePickerDialog(it, { _, year, monthOfYear, dayOfMonth ->
            binding.textDate.text = "$dayOfMonth / ${monthOfYear+1} / $year"
            // Date(int, int, int) expects the year as an offset from 1900
            mDate = Date(year-1900,monthOfYear,dayOfMonth)
        }, mYear, mMonth, mDay)

        }
        // Caps the picker at the current moment, so no future day can be chosen.
        mDatePicker!!.datePicker.maxDate = c.timeInMillis
        mDatePicker!!.show()


    }

    /**
     * Pressing the button and any other dismissal both finish the activity, so every error shown
     * here closes the screen, a search with no date included.
     */
    override fun showErrorMessage(error: String) {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle("Advertencia")
                .setMessage(error)
                .setNegativeButton("Aceptar") { _, _ ->
                    activity?.finish()
                }
                .setOnDismissListener {

                    activity?.finish()
                }
                .show()
        }
    }

    /**
     * Unlike showErrorMessage, closing this alert leaves the screen open so another date can be
     * tried.
     */
    override fun showEmptyData() {
        AlertDialog.Builder(requireContext())
            .setTitle("Advertencia")
            .setMessage("No se encontraron solicitudes atendidas en esa fecha")
            .setNegativeButton("Aceptar") { _, _ ->

            }
            .setOnDismissListener {
            }
            .show()
    }

    override fun showSendDataMessage() {
        mLoggingInProgressDialog = ProgressDialog.show(context,
            "Enviando datos al servidor", getString(R.string.wait_a_moment), true)
    }

    /**
     * Does nothing when no dialog was ever shown or it is already gone. Both the pause handler and
     * the search result callbacks call this method.
     */
    override fun hideSendDataMessage() {
        mLoggingInProgressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun towRequestList(l: List<TowRequest>) {
        val intent = Intent(context, TowRequestAnsweredListActivity::class.java)
        // The list and the picked date travel as Serializable extras under the keys declared by
        // the target activity. The date may be null.
        intent.putExtra(TowRequestAnsweredListActivity.TOW_REQUEST_LIST, l as Serializable)
        intent.putExtra(TowRequestAnsweredListActivity.DATE, mDate as Serializable?)

        startActivity(intent)
    }

    override fun showHeaderText(header: String) {
        mHeaderText?.text = header
    }


}
