/*
 * Declares a single fetch of the full service type list.
 */
package com.bridefen.appolomovil.data.source

import com.bridefen.appolomovil.data.ServiceType

import io.reactivex.Single

/**
 * Service types data elements.
 */
interface ServiceTypeDataSource {
    fun getServiceTypes(): Single<List<ServiceType>>
}
