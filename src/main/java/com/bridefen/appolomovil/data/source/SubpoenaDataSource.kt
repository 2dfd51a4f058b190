/*
 * Declares a single fetch of the subpoena list.
 */
package com.bridefen.appolomovil.data.source

import com.bridefen.appolomovil.data.Subpoena

import io.reactivex.Single

/**
 * Subpoenas data elements.
 */
interface SubpoenaDataSource {
    fun getSubpoena(): Single<List<Subpoena>>
}
