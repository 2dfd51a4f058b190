/*
 * Shows the check-out tab strip and highlights whichever tab the activity-scoped view model
 * reports. Once the activity exists, the fragment observes the shared menu LiveData and forwards
 * each value to its presenter. The presenter calls back changeTabSelected only for non-null tabs,
 * and that method gives the matching tab label the selected background and every other label the
 * unselected one. setPresenter must run before the first LiveData value arrives, because the
 * observer dereferences the presenter.
 */
package com.bridefen.appolomovil.inventory.checkout.menucheckout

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
import com.bridefen.appolomovil.inventory.checkout.InventoryCheckOutViewModel
import com.bridefen.appolomovil.inventory.domain.TabCheckType

class MenuCheckOutFragment : Fragment(), LifecycleOwner, MenuCheckOutContract.View {

    companion object {
        fun newInstance() = MenuCheckOutFragment()
    }

    private var _binding: MenuFragBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    /**
     * Assigned only through setPresenter; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: MenuCheckOutContract.Presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = MenuFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model is scoped to the activity, so it is shared across fragments;
        // ObservationsCheckOutFragment writes OBSERVATIONS into this same menuLiveData.
        val model = ViewModelProviders.of(requireActivity()).get(InventoryCheckOutViewModel::class.java)
        // Bound to the view lifecycle, so updates stop once the view is destroyed; LiveData also
        // delivers its latest value to a new observer, so the current tab is highlighted right
        // away.
        model.menuLiveData.observe(viewLifecycleOwner, { tabSelected ->
            mPresenter.onTabSelectedUpdated(tabSelected)
        })
    }

    override fun changeTabSelected(tabType: TabCheckType) {
        // menu selection changed
        with(binding) {
            // general info tab
            with(textViewGeneralInfoTab) {
                // For example, OBSERVATIONS fails this check, so general info gets the black
                // border while the observations block below gets the dark gray one.
                if (tabType == TabCheckType.GENERAL_INFO) {
                    // selected
                    setBackgroundSelected(this)
                } else {
                    // not selected
                    setBackgroundNotSelected(this)
                }
            }

            // observations tab
            with(textViewObservationsTab) {
                if (tabType == TabCheckType.OBSERVATIONS) {
                    // selected
                    setBackgroundSelected(this)
                } else {
                    // not selected
                    setBackgroundNotSelected(this)
                }
            }

            // vehicle status tab
            with(textViewVehicleStatusTab) {
                if (tabType == TabCheckType.VEHICLE_STATUS) {
                    // selected
                    setBackgroundSelected(this)
                } else {
                    // not selected
                    setBackgroundNotSelected(this)
                }
            }

            // images tab
            with(textViewImagesTab) {
                if (tabType == TabCheckType.IMAGES) {
                    // selected
                    setBackgroundSelected(this)
                } else {
                    // not selected
                    setBackgroundNotSelected(this)
                }
            }
        }
    }

    /**
     * Both helpers call requireContext, so they throw if the fragment is not attached.
     */
    private fun setBackgroundSelected(textViewTab: TextView) {
        textViewTab.background = ContextCompat.getDrawable(requireContext(), R.drawable.bordered_dark_gray_background)
    }

    private fun setBackgroundNotSelected(textViewTab: TextView) {
        textViewTab.background = ContextCompat.getDrawable(requireContext(), R.drawable.bordered_black_background)
    }

    override fun setPresenter(presenter: MenuCheckOutContract.Presenter) {
        mPresenter = presenter
    }
}
