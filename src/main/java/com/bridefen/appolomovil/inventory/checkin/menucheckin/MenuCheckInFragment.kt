/*
 * Shows a strip of four check-in tab labels and highlights whichever one the shared activity view
 * model reports. After the activity is created, it observes the activity-scoped menuLiveData and
 * hands each emitted tab to the presenter, which calls back changeTabSelected to repaint the
 * labels. The presenter must be set through setPresenter before the first emission arrives,
 * because the observer reads the lateinit field directly.
 */
package com.bridefen.appolomovil.inventory.checkin.menucheckin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.databinding.MenuFragBinding
import com.bridefen.appolomovil.inventory.checkin.InventoryCheckInViewModel
import com.bridefen.appolomovil.inventory.domain.TabCheckType

class MenuCheckInFragment : Fragment(), LifecycleOwner, MenuCheckInContract.View {
    private var _binding: MenuFragBinding? = null

    // Non-null access to the binding; only valid once onCreateView has run.
    private val binding get() = _binding!!

    /**
     * Assigned when a MenuCheckInPresenter is constructed with this view, since its init block
     * calls setPresenter; reading it before then throws.
     */
    private lateinit var mPresenter: MenuCheckInContract.Presenter

    companion object {

        fun newInstance(): MenuCheckInFragment = MenuCheckInFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = MenuFragBinding.inflate(inflater, container, false)
        return binding.root

    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so fragments that get InventoryCheckInViewModel from the same
        // activity share this LiveData; ObservationsCheckInFragment, for one, sets it to announce
        // its tab.
        val model = activity?.let { ViewModelProviders.of(it).get(InventoryCheckInViewModel::class.java) }
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed; LiveData also
        // delivers its current value to a newly active observer, so a recreated strip is
        // highlighted again.
        model?.menuLiveData?.observe(viewLifecycleOwner){
            mPresenter.onTabSelectedUpdated(it)

        }
    }

    /**
     * Each of the four labels is checked on its own, so at most one gets the dark gray border and
     * the rest get black; a value matching none of the four leaves all black. E.g. OBSERVATIONS:
     * only textViewObservationsTab turns dark gray.
     */
    override fun changeTabSelected(tabType: TabCheckType) {
        if (tabType == TabCheckType.GENERAL_INFO){
            setBackgroundSelected(binding.textViewGeneralInfoTab)
        }
        else{
            setBackgroundNotSelected(binding.textViewGeneralInfoTab)
        }
        if (tabType == TabCheckType.OBSERVATIONS){
            setBackgroundSelected(binding.textViewObservationsTab)
        }
        else{
            setBackgroundNotSelected(binding.textViewObservationsTab)
        }
        if (tabType == TabCheckType.VEHICLE_STATUS){
            setBackgroundSelected(binding.textViewVehicleStatusTab)
        }
        else{
            setBackgroundNotSelected(binding.textViewVehicleStatusTab)
        }
        if (tabType == TabCheckType.IMAGES){
            setBackgroundSelected(binding.textViewImagesTab)
        }
        else{
            setBackgroundNotSelected(binding.textViewImagesTab)
        }
    }

    /**
     * requireContext throws if the fragment is not attached, so this runs only while the fragment
     * has a host.
     */
    private fun setBackgroundSelected(textViewTab: TextView){
        textViewTab.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.bordered_dark_gray_background
        )
    }

    private fun setBackgroundNotSelected(textViewTab: TextView){
        textViewTab.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.bordered_black_background
        )
    }

    override fun setPresenter(presenter: MenuCheckInContract.Presenter) {
        mPresenter=presenter
    }
}
