/*
 * Bundles a tow request id, observation, vehicle class type, tons and IMEI as a use-case request
 * value.
 */
package com.bridefen.appolomovil.changevehicletype.domain

import com.bridefen.appolomovil.UseCase

class DataSending (

        val towRequestId: Long,
        val observation: String,
        val vehicleClassTypeId: Long,
        val tons: Int,
        val imei:String

) : UseCase.RequestValue
