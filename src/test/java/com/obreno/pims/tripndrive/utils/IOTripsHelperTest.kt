/*
 * Round-trips trips through IOTripsHelper: export writes a list of TripWithAlerts as text, and
 * import reads that text back. The result must equal the input, alerts and merged trips included.
 */
package com.obreno.pims.tripndrive.utils

import com.obreno.pims.tripndrive.data.entities.TDPosition
import com.obreno.pims.tripndrive.data.entities.TDTrip
import com.obreno.pims.tripndrive.data.entities.TDTripAlerts
import com.obreno.pims.tripndrive.data.entities.TDTripSource
import com.obreno.pims.tripndrive.data.entities.TripWithAlerts
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Trips file: what export writes, import reads back.
 */
class IOTripsHelperTest {

    /**
     * A merged trip has no trip number, while others reuse their id; positions fill only some
     * fields, so unset fields must survive the round trip as well.
     */
    private fun trip(id: Long, source: TDTripSource, mergedId: Long? = null) = TDTrip(
        id = id, mergedId = mergedId, vin = "VIN", user = "u", tripNumber = if (source == TDTripSource.MERGED) null else id,
        start = TDPosition(date = Date(1_000L), latitude = 48.0, city = "Paris"), end = TDPosition(mileage = 12.5f),
        destination = null, distance = 3.5f, category = "1", source = source
    )

    @Test
    fun exportedFileImportsBackWithAlertsAndMergedTrips() {
        val merged = TripWithAlerts(
            trip = trip(3, TDTripSource.MERGED),
            alerts = listOf(TDTripAlerts(id = 9, tripId = 3, code = 4)),
            mergedTrips = listOf(trip(1, TDTripSource.CEA, mergedId = 3), trip(2, TDTripSource.CEA, mergedId = 3))
        )
        val single = TripWithAlerts(trip = trip(4, TDTripSource.ALTRAN))

        val file = IOTripsHelper.export(listOf(merged, single))
        val imported = IOTripsHelper.import(file).trips

        // Data-class equality compares every field, dates and nested lists included, so any field
        // that export drops fails here.
        assertEquals(listOf(merged, single), imported)
        // The source is written under its display name Merged rather than the enum name.
        assertTrue(file.contains("\"source\": \"Merged\""))
    }
}
