/*
 * Holds one latitude and longitude pair with its address, serialized by Gson under the same JSON
 * keys.
 */
package com.bridefen.appolomovil.tracker

import com.google.gson.annotations.SerializedName

data class Position(@SerializedName("latitude") var latitude: Double,
                    @SerializedName("longitude") var longitude: Double,
                    @SerializedName("address") var address: String) {

}
