/*
 * Login request body serialized by Gson under the SerializedName keys. User and device details
 * come from the constructor. Client ID, client secret and the password grant type are fixed on
 * every instance and serialized alongside them.
 */
package com.bridefen.appolomovil.data

import com.google.gson.annotations.SerializedName

data class AuthCredentials(
    @SerializedName("username")
    val username: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("imei")
    val imei: String,
    @SerializedName("device_model")
    val deviceModel: String,
    @SerializedName("android_version")
    val androidVersion: String,
    @SerializedName("app_version")
    val appVersion: Int
) {
    @SerializedName("client_id")
    val clientId: String = "YOUR_CLIENT_ID"
    @SerializedName("client_secret")
    val clientSecret: String = "YOUR_CLIENT_SECRET"
    @SerializedName("grant_type")
    val grantType: String = "password"
}
