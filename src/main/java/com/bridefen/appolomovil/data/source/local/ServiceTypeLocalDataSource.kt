package com.bridefen.appolomovil.data.source.local

import com.bridefen.appolomovil.data.ServiceType
import com.bridefen.appolomovil.data.source.ServiceTypeDataSource

import io.reactivex.Single

/**
 * Data source implementation for service type service.
 */
class ServiceTypeLocalDataSource : ServiceTypeDataSource {
    
    override fun getServiceTypes(): Single<List<ServiceType>> {
        TODO("not implemented")
    }

}
