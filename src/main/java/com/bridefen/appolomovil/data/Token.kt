/*
 * Maps the Gson keys access_token, refresh_token and expires_in to fields; both tokens can be
 * reassigned, while expiresIn cannot.
 */
package com.bridefen.appolomovil.data

import com.google.gson.annotations.SerializedName

data class Token(
    @SerializedName("access_token")
    var accessToken: String,
    @SerializedName("refresh_token")
    var refreshToken: String,
    @SerializedName("expires_in")
    val expiresIn: Int
)
