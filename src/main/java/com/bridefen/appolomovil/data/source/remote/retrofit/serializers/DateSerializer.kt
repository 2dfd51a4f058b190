package com.bridefen.appolomovil.data.source.remote.retrofit.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Sends and reads a Date as the server's text, for example "2026-12-17T10:15:00-0500". Text in
 * another form throws ParseException, which fails parsing of the entire response.
 */
class DateSerializer : JsonSerializer<Date>, JsonDeserializer<Date> {
    override fun serialize(src: Date, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(SimpleDateFormat(PATTERN, Locale.US).format(src))

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date =
        SimpleDateFormat(PATTERN, Locale.US).parse(json.asString)!!

    companion object {
        // SimpleDateFormat is not thread-safe, so each call makes its own.
        private const val PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ"
    }
}
