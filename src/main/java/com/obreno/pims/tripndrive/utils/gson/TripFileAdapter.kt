package com.obreno.pims.tripndrive.utils.gson

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.obreno.pims.tripndrive.data.entities.TDTrip
import com.obreno.pims.tripndrive.data.entities.TDTripAlerts
import com.obreno.pims.tripndrive.data.entities.TripWithAlerts
import com.obreno.pims.tripndrive.models.TripFile
import java.lang.reflect.Type

/**
 * Writes and reads a trips file: {"trips": [{"trip": {...}, "alerts": [...], "mergedTrips": [...]}]}.
 * Trips, alerts and merged trips use the Gson settings of the caller (date format, nulls);
 * missing alerts or merged trips read as empty lists. A file that is not such an object, or a
 * trip without "trip", throws JsonParseException.
 */
class TripFileAdapter : JsonSerializer<TripFile>, JsonDeserializer<TripFile> {

    private val alertsType = object : TypeToken<List<TDTripAlerts>>() {}.type
    private val tripsType = object : TypeToken<List<TDTrip>>() {}.type

    override fun serialize(src: TripFile, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val trips = JsonArray()
        src.trips.forEach { item ->
            trips.add(JsonObject().apply {
                add(TRIP, context.serialize(item.trip, TDTrip::class.java))
                add(ALERTS, context.serialize(item.alerts, alertsType))
                add(MERGED_TRIPS, context.serialize(item.mergedTrips, tripsType))
            })
        }
        return JsonObject().apply { add(TRIPS, trips) }
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TripFile {
        if (!json.isJsonObject) throw JsonParseException("trips file is not an object")
        val trips = json.asJsonObject.getAsJsonArray(TRIPS) ?: throw JsonParseException("no trips in file")
        return TripFile(trips.map { element ->
            val item = element.asJsonObject
            val trip = item.get(TRIP)?.takeIf { it.isJsonObject } ?: throw JsonParseException("trip without data")
            TripWithAlerts(
                trip = context.deserialize<TDTrip>(trip, TDTrip::class.java),
                alerts = item.get(ALERTS)?.takeIf { it.isJsonArray }
                    ?.let { context.deserialize<List<TDTripAlerts>>(it, alertsType) } ?: emptyList(),
                mergedTrips = item.get(MERGED_TRIPS)?.takeIf { it.isJsonArray }
                    ?.let { context.deserialize<List<TDTrip>>(it, tripsType) } ?: emptyList()
            )
        })
    }

    private companion object {
        const val TRIPS = "trips"
        const val TRIP = "trip"
        const val ALERTS = "alerts"
        const val MERGED_TRIPS = "mergedTrips"
    }
}
