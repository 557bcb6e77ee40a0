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
 * Writes and reads a trips file: one entry per car, [{"vin": "...", "trips": [{...trip, "alerts": [...],
 * "mergedTrips": [...]}]}], the form the app also reads for the trips' categories (ImportTripData).
 * Trips, alerts and merged trips use the Gson settings of the caller (date format, nulls);
 * missing alerts or merged trips read as empty lists. A file that is not such a list, or a
 * trip that is not an object, throws JsonParseException.
 */
class TripFileAdapter : JsonSerializer<TripFile>, JsonDeserializer<TripFile> {

    private val alertsType = object : TypeToken<List<TDTripAlerts>>() {}.type
    private val tripsType = object : TypeToken<List<TDTrip>>() {}.type

    override fun serialize(src: TripFile, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val cars = JsonArray()
        src.trips.filter { it.trip != null }.groupBy { it.trip!!.vin }.forEach { (vin, items) ->
            val trips = JsonArray()
            items.forEach { item ->
                trips.add(context.serialize(item.trip, TDTrip::class.java).asJsonObject.apply {
                    add(ALERTS, context.serialize(item.alerts, alertsType))
                    add(MERGED_TRIPS, context.serialize(item.mergedTrips, tripsType))
                })
            }
            cars.add(JsonObject().apply {
                addProperty(VIN, vin)
                add(TRIPS, trips)
            })
        }
        return cars
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TripFile {
        if (!json.isJsonArray) throw JsonParseException("trips file is not a list of cars")
        return TripFile(json.asJsonArray.flatMap { car ->
            val trips = car.takeIf { it.isJsonObject }?.asJsonObject?.getAsJsonArray(TRIPS)
                ?: throw JsonParseException("car without trips")
            trips.map { element ->
                val item = element.takeIf { it.isJsonObject }?.asJsonObject ?: throw JsonParseException("trip without data")
                TripWithAlerts(
                    trip = context.deserialize<TDTrip>(item, TDTrip::class.java),
                    alerts = item.get(ALERTS)?.takeIf { it.isJsonArray }
                        ?.let { context.deserialize<List<TDTripAlerts>>(it, alertsType) } ?: emptyList(),
                    mergedTrips = item.get(MERGED_TRIPS)?.takeIf { it.isJsonArray }
                        ?.let { context.deserialize<List<TDTrip>>(it, tripsType) } ?: emptyList()
                )
            }
        })
    }

    private companion object {
        const val VIN = "vin"
        const val TRIPS = "trips"
        const val ALERTS = "alerts"
        const val MERGED_TRIPS = "mergedTrips"
    }
}
