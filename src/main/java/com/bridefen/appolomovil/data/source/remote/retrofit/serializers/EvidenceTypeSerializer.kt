/*
 * Writes an InventoryEvidenceType as a JSON object holding a numeric id and a description, for
 * photo or video evidence.
 */
package com.bridefen.appolomovil.data.source.remote.retrofit.serializers

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.bridefen.appolomovil.data.InventoryEvidenceType
import com.bridefen.appolomovil.data.source.remote.retrofit.entities.EvidenceTypeRemote
import java.lang.reflect.Type

class EvidenceTypeSerializer: JsonSerializer<InventoryEvidenceType>{
    override fun serialize(
        src: InventoryEvidenceType,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement = JsonParser().parse(Gson().toJson(when (src){
        InventoryEvidenceType.PHOTO -> EvidenceTypeRemote(1, "IMAGEN")
        InventoryEvidenceType.VIDEO -> EvidenceTypeRemote(2, "VIDEO")
    }))

}
