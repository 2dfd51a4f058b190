package com.bridefen.appolomovil.changevehicleplatetype.domain

import com.bridefen.appolomovil.UseCase

/**
 * @param imei of the mobile device
 */
data class DataSendingVehiclePlate(
        val towRequestId : Long,
        val observation: String,
        val newPlate: String,
        val imei: String) : UseCase.RequestValue
