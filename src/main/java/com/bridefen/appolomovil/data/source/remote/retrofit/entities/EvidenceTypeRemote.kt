/*
 * Remote shape of an evidence type: a numeric id and its description.
 */
package com.bridefen.appolomovil.data.source.remote.retrofit.entities

data class EvidenceTypeRemote(val id: Int, val description: String)
