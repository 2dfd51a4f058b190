/*
 * Hosts the vehicle type change screen. It inflates the view binding, reuses or adds a single
 * ChangeVehicleTypeFragment in the content frame, and reads the tow request id, current vehicle
 * type id and open value from the launching Intent. When the open value is present, it builds a
 * ChangeVehicleTypePresenter that gets the fragment as its view, along with use cases and an error
 * message factory built from this Context. The screen title is formatted with the tow request id.
 */
package com.bridefen.appolomovil.changevehicletype

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.changevehicletype.domain.usecase.GetVehicleTypes.Companion.getVehicleTypes
import com.bridefen.appolomovil.changevehicletype.domain.usecase.ModifyVehicleType.Companion.modifyVehicleType
import com.bridefen.appolomovil.databinding.ActivityChangeVehicleTypeBinding
import com.bridefen.appolomovil.utils.ActivityUtils
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory.Companion.errorMessageFactory
import java.util.Locale

/**
 * Controls the ChangeVehicleType view
 */
class ChangeVehicleTypeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityChangeVehicleTypeBinding

    companion object {
        val EXTRA_TOW_REQUEST_ID = "com.bridefen.appolomovil.changevehicletype.EXTRA_TOW_REQUEST_ID"
        val EXTRA_OPEN = "com.bridefen.appolomovil.changevehicletype.EXTRA_OPEN"
        val EXTRA_VEHICLE_TYPE = "com.bridefen.appolomovil.changevehicletype.EXTRA_VEHICLE_TYPE"
        val EXTRA_VEHICLE_TYPE_ID = "com.bridefen.appolomovil.changevehicletype.EXTRA_VEHICLE_TYPE_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityChangeVehicleTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // After the activity is recreated, the fragment manager already holds the fragment, so it
        // is looked up first to avoid adding a second copy.
        var changeVehicleTypeFragment = supportFragmentManager
                .findFragmentById(R.id.contentFrame) as ChangeVehicleTypeFragment?

        if (changeVehicleTypeFragment == null) {
            changeVehicleTypeFragment = ChangeVehicleTypeFragment.newInstance()
            ActivityUtils.addFragmentToActivity(supportFragmentManager,
                    changeVehicleTypeFragment, R.id.contentFrame)
        }

        // Both ids fall back to -1 when the extra is missing, so the title would then show -1.
        val showTowService =   intent.getLongExtra(EXTRA_TOW_REQUEST_ID, -1L)
        val vehicleTypeId = intent.getLongExtra(EXTRA_VEHICLE_TYPE_ID , -1L)
        val open =   intent.getStringExtra(EXTRA_OPEN)

        // If the open extra is missing, no presenter is created.
        if (open != null) {
            ChangeVehicleTypePresenter(
                    changeVehicleTypeFragment, showTowService, open, vehicleTypeId,
                    getVehicleTypes(),
                    modifyVehicleType(),
                    errorMessageFactory()
            )
        }

        binding.titleChange.text = String.format(Locale.getDefault(), getString(R.string.modificar_tipo_vehiculo), showTowService.toString())
    }
}
