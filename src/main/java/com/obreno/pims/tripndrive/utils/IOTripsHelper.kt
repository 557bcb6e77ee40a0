/*
 * Turns trip lists into JSON text and back through one shared Gson instance, so both directions
 * use the same adapter, date format and null handling.
 */
package com.obreno.pims.tripndrive.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.obreno.pims.tripndrive.data.entities.TripWithAlerts
import com.obreno.pims.tripndrive.models.TripFile
import com.obreno.pims.tripndrive.utils.gson.TripFileAdapter

object IOTripsHelper {
    /**
     * Built once, it writes null fields instead of dropping them and indents its output.
     * TripFile::class.java in import is the same Type the adapter is registered under, so parsing
     * also goes through TripFileAdapter.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(
            object : TypeToken<TripFile>() {}.type,
            TripFileAdapter()
        ).serializeNulls()
        .setDateFormat(Constants.DATE_FORMAT)
        .setPrettyPrinting()
        .create()

    fun export(trips: List<TripWithAlerts>): String = gson.toJson(TripFile(trips))
    fun import(data: String): TripFile = gson.fromJson(data, TripFile::class.java)
}
