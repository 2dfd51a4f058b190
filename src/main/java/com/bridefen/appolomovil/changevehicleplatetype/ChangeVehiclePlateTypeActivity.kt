/*
 * Hosts the screen for changing a tow request's vehicle plate. It inflates its layout, puts the
 * fragment into contentFrame, and builds a presenter for that fragment from the tow request id and
 * open value read from the launching intent. The presenter attaches itself to the fragment when it
 * is constructed, so the activity keeps no reference to it.
 */
package com.bridefen.appolomovil.changevehicleplatetype

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.changevehicleplatetype.domain.usecase.ModifyVehiclePlateType
import com.bridefen.appolomovil.databinding.ActivityChangeLicensePlateTypeBinding
import com.bridefen.appolomovil.utils.ActivityUtils
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import java.util.Locale

/**
 * ChangeVehiclePlateTypeActivity es la clase para activity modificar la
 * placa.
 */
class ChangeVehiclePlateTypeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityChangeLicensePlateTypeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChangeLicensePlateTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // After a configuration change the fragment manager restores the existing fragment, so a
        // new one is created and added only when contentFrame is empty. A new presenter is still
        // built and attached on every onCreate.
        var changeVehiclePlateTypeFragment =
            supportFragmentManager.findFragmentById(R.id.contentFrame)
                    as ChangeVehiclePlateTypeFragment?
        if (changeVehiclePlateTypeFragment == null) {
            // Create the fragment
            changeVehiclePlateTypeFragment = ChangeVehiclePlateTypeFragment.newInstance()
            ActivityUtils.addFragmentToActivity(
                supportFragmentManager,
                changeVehiclePlateTypeFragment,
                R.id.contentFrame
            )
        }

        // A missing id extra yields -1 and a missing open extra yields an empty string; neither is
        // rejected here.
        val towRequestId = intent.getLongExtra(EXTRA_TOW_REQUEST_ID, -1)
        val open = intent.getStringExtra(EXTRA_OPEN) ?: ""

        // Create the presenter
        ChangeVehiclePlateTypePresenter(
            changeVehiclePlateTypeFragment,
            towRequestId,
            open,
            ModifyVehiclePlateType.modifyVehiclePlateType(this),
            ErrorMessageFactory.errorMessageFactory(this)
        )

        // The id is turned into text before formatting, so an id of 42 puts the string "42" into
        // the resource's placeholder.
        binding.titleChange.text =
            String.format(Locale.getDefault(), getString(R.string.modificar_placa_vehiculo), towRequestId.toString())
    }

    /**
     * These keys are also used by the fragment's showModifyVehiclePlate, so both sides read and
     * write the same extras.
     */
    companion object {
        const val EXTRA_TOW_REQUEST_ID =
            "com.bridefen.appolomovil.changevehicleplatetype.EXTRA_TOW_REQUEST_ID"
        const val EXTRA_OPEN = "com.bridefen.appolomovil.changevehicleplatetype.EXTRA_OPEN"
    }
}
