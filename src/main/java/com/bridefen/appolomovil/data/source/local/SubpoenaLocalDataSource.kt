package com.bridefen.appolomovil.data.source.local

import com.bridefen.appolomovil.data.Subpoena
import com.bridefen.appolomovil.data.source.SubpoenaDataSource

import io.reactivex.Single

/**
 * Data source implementation for all the tasks related to the Subpoena object.
 */
class SubpoenaLocalDataSource : SubpoenaDataSource {

    override fun getSubpoena(): Single<List<Subpoena>> {
        TODO("not implemented")
    }

}
