/*
 * Shows the four-tab menu strip and keeps its highlight matched to the tab stored in the
 * activity-scoped InventoryPreliminaryViewModel. The tab value flows from the shared menuLiveData
 * through the presenter and back into changeTabSelected, which gives the selected TextView one
 * background and the other three another. setPresenter must be called before onActivityCreated and
 * onResume, because mPresenter is lateinit and both use it.
 */
package com.bridefen.appolomovil.inventory.preliminary.menu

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
import com.bridefen.appolomovil.inventory.domain.TabType
import com.bridefen.appolomovil.inventory.preliminary.InventoryPreliminaryViewModel

class MenuFragment : Fragment(), LifecycleOwner, MenuContract.View {
    /**
     * Set in onCreateView; the binding getter below throws a NullPointerException if it is read
     * while this is still null.
     */
    private var _binding: MenuFragBinding? = null
    private lateinit var mPresenter: MenuContract.Presenter
    
    private val binding get() = _binding!!
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = MenuFragBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping the model to the activity lets other fragments write menuLiveData; for example,
        // ObservationsFragment sets OBSERVATIONS and this observer repaints the menu. The observer
        // is tied to viewLifecycleOwner, so it stops when the fragment's view is destroyed.
        val model = ViewModelProviders.of(requireActivity())
            .get(InventoryPreliminaryViewModel::class.java)
        model.menuLiveData.observe(viewLifecycleOwner, {
            mPresenter.onTabSelectedUpdated(it)
        })
        
    }
    
    override fun onResume() {
        super.onResume()
        mPresenter.subscribe()
    }
    
    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }
    
    override fun changeTabSelected(tabType: TabType) {
        // Each branch sets all four tabs, so only the matching tab keeps the selected background.
        // The ?.let calls skip any tab view that the binding holds as null.
        when (tabType) {
            TabType.GENERAL_INFO -> {
                binding.textViewGeneralInfoTab?.let { selectTab(it) }
                binding.textViewObservationsTab?.let { unselectTab(it) }
                binding.textViewVehicleStatusTab?.let { unselectTab(it) }
                binding.textViewImagesTab?.let { unselectTab(it) }
            }
            TabType.OBSERVATIONS -> {
                binding.textViewGeneralInfoTab?.let { unselectTab(it) }
                binding.textViewObservationsTab?.let { selectTab(it) }
                binding.textViewVehicleStatusTab?.let { unselectTab(it) }
                binding.textViewImagesTab?.let { unselectTab(it) }
            }
            TabType.VEHICLE_STATUS -> {
                binding.textViewGeneralInfoTab?.let { unselectTab(it) }
                binding.textViewObservationsTab?.let { unselectTab(it) }
                binding.textViewVehicleStatusTab?.let { selectTab(it) }
                binding.textViewImagesTab?.let { unselectTab(it) }
            }
            TabType.IMAGES -> {
                binding.textViewGeneralInfoTab?.let { unselectTab(it) }
                binding.textViewObservationsTab?.let { unselectTab(it) }
                binding.textViewVehicleStatusTab?.let { unselectTab(it) }
                binding.textViewImagesTab?.let { selectTab(it) }
            }
            else -> {
            }
        }
    }
    
    /**
     * A dark gray border marks the selected tab, and unselectTab restores the black border.
     * requireContext throws if the fragment is not attached.
     */
    private fun selectTab(textViewTab: TextView) {
        textViewTab.background = ContextCompat.getDrawable(requireContext(),
            R.drawable.bordered_dark_gray_background)
    }
    
    private fun unselectTab(textViewTab: TextView) {
        textViewTab.background = ContextCompat.getDrawable(requireContext(),
            R.drawable.bordered_black_background)
    }
    
    override fun setPresenter(presenter: MenuContract.Presenter) {
        mPresenter = presenter
    }
    
    companion object {
        fun newInstance(): MenuFragment {
            return MenuFragment()
        }
    }
}
