/*
 * Gson deserializer that reads the "id" of a job-title JSON object and maps ids 1 to 4 onto the
 * four JobTitle values, rejecting any other id.
 */
package com.bridefen.appolomovil.data.source.remote.retrofit.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.bridefen.appolomovil.data.JobTitle
import com.bridefen.appolomovil.utils.exception.NoJobTitleAssignedException
import java.lang.reflect.Type
import java.util.Properties

class JobTitleDeserializer : JsonDeserializer<JobTitle> {
    /**
     * Converts the JSON response from the server side into a JobTitle.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): JobTitle {
        val gson = Gson()
        // A fresh Gson reads the object into Properties as string pairs, so a numeric id 3 comes
        // back as "3", toInt yields 3, and the result is TOW_OPERATOR.
        val companyProperties = gson.fromJson(json, Properties::class.java)
        val id = companyProperties.getProperty("id")
        // Any other integer throws NoJobTitleAssignedException, and a missing or non-numeric id
        // fails in toInt.
        return when (id.toInt()) {
            1 -> JobTitle.COORDINATOR
            2 -> JobTitle.TRANSIT_AGENT
            3 -> JobTitle.TOW_OPERATOR
            4 -> JobTitle.PARKING_OPERATOR
            else -> throw NoJobTitleAssignedException()

        }
    }
}
