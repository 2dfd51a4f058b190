/*
 * Remote shape of a tow request status, carrying only its numeric id.
 */
package com.bridefen.appolomovil.data.source.remote.retrofit.entities

data class TowRequestStatusTypeRemote(val id: Int)
