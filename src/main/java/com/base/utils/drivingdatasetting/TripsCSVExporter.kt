/*
 * Writes a list of trips to a semicolon-separated CSV file in the app cache directory and returns
 * a content URI for it through FileProvider. exportTrips loads every trip category into an
 * id-keyed map, writes a byte-order mark, the header from buildHeaderFields, then one buildLine
 * row per categorized trip. Header and rows use the same column order, so any column change must
 * be made in both. The date and number formatters are instance fields shared by every row of every
 * export.
 */
package com.base.utils.drivingdatasetting

import android.content.Context
import android.net.Uri
import android.text.format.DateUtils
import android.util.SparseArray

import androidx.core.content.FileProvider

import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripCategoryMyM
import com.base.domain.repository.TripCategoryRepository
import com.base.utils.formatElapsedTime
import com.base.utils.toCultureContext
import com.base.utils.MapUtils
import com.base.utils.UnitService
import com.peldeto.mym.R

import java.io.File
import java.io.FileOutputStream
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.text.Charsets

class TripsCSVExporter(
    private val context: Context,
    private val tripCategoryRepository: TripCategoryRepository,
    private val unitService: UnitService,
    private val mapUtils: MapUtils
) {

    /**
     * The date pattern comes from a localized string resource and the formatter is built once per
     * exporter. SimpleDateFormat keeps internal state, so concurrent exports on one instance would
     * share it.
     */
    private val simpleDateFormat =
        SimpleDateFormat(context.getString(R.string.Common_LocalDateFormat), Locale.getDefault())

    /**
     * Keeps at most one decimal and drops trailing zeros, e.g. 6.28 gives "6.3" and 6.0 gives "6".
     * The separator follows the default locale.
     */
    private val decimalFormat = DecimalFormat("#.#")
    /**
     * Keeps up to two decimals, e.g. 1.5 gives "1.5" and 1.256 gives "1.26".
     */
    private val decimalFormatPrice = DecimalFormat("#.##")

     suspend fun exportTrips(
        filename: String,
        tripList: List<TripBOMyM>
    ): Uri {
        val allCategoryList = tripCategoryRepository.getTripCategoryList(true)
        // SparseArray maps int ids to categories without boxing. If two categories share an id,
        // the last one put wins.
        val categoryMap = SparseArray<TripCategoryMyM>(allCategoryList.size)
        allCategoryList.forEach {
            categoryMap.put(it.id, it)
        }

        // FileOutputStream truncates any existing cache file with the same name, so repeated
        // exports overwrite each other.
        val csvFile = File(getCacheDir(context), filename)
        // use closes the writer even when a write throws. The exception then propagates to the
        // caller and no URI is returned.
        FileOutputStream(csvFile).bufferedWriter(Charsets.UTF_8).use { writer ->
            //write UTF-8 BOM
            writer.write(0xFEFF)
            writer.write(buildHeaderFields())
            writer.newLine()
            // Trips without a category are left out entirely. A category whose id is not in the
            // map reaches buildLine as null.
            tripList.forEach {
                val category = it.category
                if (category != null) {
                    writer.write(buildLine(it, categoryMap.get(category.id)))
                    writer.newLine()
                }
            }
        }
        // getUriForFile throws IllegalArgumentException unless this authority and the cache
        // directory are declared for a FileProvider.
        val fileProviderAuthority = context.getString(R.string.file_provider_authority)
        return FileProvider.getUriForFile(
            context,
            fileProviderAuthority,
            csvFile
        )
    }

    /**
     * Unit labels come from unitService, the same service buildLine uses to convert values, so
     * headers and figures agree.
     */
    private fun buildHeaderFields(): String {
        val cultureContext = context.toCultureContext()
        return cultureContext.getString(R.string.TripsExportToCSV_Date) + ";" +
                cultureContext.getString(R.string.TripsExportToCSV_StarHour) + ";" +
                cultureContext.getString(R.string.TripsExportToCSV_EndHour) + ";" +
                cultureContext.getString(R.string.TripsExportToCSV_Duration) + ";" +
                cultureContext.getString(R.string.TripsExportToCSV_StartAddress) + ";" +
                cultureContext.getString(R.string.TripsExportToCSV_EndAddress) + ";" +
                cultureContext.getString(R.string.TripsExportToCSV_Distance) + ";" +
                cultureContext.getString(R.string.TripsExportToCSV_Mileage) +
                " (" + unitService.getDistanceUnit() + ")" + ";" +
                cultureContext.getString(R.string.TripsExportToCSV_Consumption) +
                " (" + unitService.getAverageConsumptionUnit() + ")" + ";" +
                cultureContext.getString(R.string.TripsExportToCSV_FuelCost) +
                " (" + unitService.getFuelPriceUnit() + ")" + ";" +
                cultureContext.getString(R.string.TripsExportToCSV_Cost) +
                " (" + unitService.getPriceUnit() + ")" + ";" +
                cultureContext.getString(R.string.TripsExportToCSV_Categories) + ";"
    }

    private fun buildLine(trip: TripBOMyM, tripCategory: TripCategoryMyM?): String {
        val cultureContext = context.toCultureContext()
        val lineBuilder = StringBuilder()
        // A missing start date falls back to the epoch, Date(0), so the column is never empty.
        lineBuilder.append(escapeWithQuotes(simpleDateFormat.format(trip.carInfoStart?.dateInfo ?: Date(0))))
        lineBuilder.append(";")
        // Writes the time only, following the device 12/24-hour setting. It is not wrapped in
        // quotes.
        lineBuilder.append(
            DateUtils.formatDateTime(
                context,
                trip.carInfoStart?.dateInfo?.time ?: Date(0).time,
                DateUtils.FORMAT_SHOW_TIME
            )
        )
        lineBuilder.append(";")
        lineBuilder.append(
            DateUtils.formatDateTime(
                context,
                trip.carInfoEnd?.dateInfo?.time ?: Date(0).time,
                DateUtils.FORMAT_SHOW_TIME
            )
        )
        lineBuilder.append(";")
        lineBuilder.append(escapeWithQuotes(formatElapsedTime(trip.length, "%02d:%02d")))
        lineBuilder.append(";")
        // Prefers the address. Otherwise it writes "lat, lon" when the coordinates are valid, with
        // missing values passed to validation as 0f. Otherwise the field is empty.
        if (trip.carInfoStart?.address.isNullOrEmpty().not()) {
            // "\\n" is the two characters backslash and n, so that literal sequence is replaced by
            // a space.
            val startAdress = trip.carInfoStart?.address?.replace("\\n", " ")?.let { escapeWithQuotes(it) }
            lineBuilder.append(startAdress)
        } else {
            if (mapUtils.isValidCoordinates(
                    trip.carInfoStart?.latitude ?: 0f,
                    trip.carInfoStart?.longitude ?: 0f
                )
            ) {
                lineBuilder.append(escapeWithQuotes("${trip.carInfoStart?.latitude}, ${trip.carInfoStart?.longitude}"))
            } else {
                lineBuilder.append("")
            }
        }
        lineBuilder.append(";")
        // The end point follows the same address, then coordinates, then empty rule as the start.
        if (trip.carInfoEnd?.address.isNullOrEmpty().not()) {
            val endAdress = trip.carInfoEnd?.address?.replace("\\n", " ")?.let { escapeWithQuotes(it) }
            lineBuilder.append(endAdress)
        } else {
            if (mapUtils.isValidCoordinates(
                    trip.carInfoEnd?.latitude ?: 0f,
                    trip.carInfoEnd?.longitude ?: 0f
                )
            ) {
                lineBuilder.append(escapeWithQuotes("${trip.carInfoEnd?.latitude}, ${trip.carInfoEnd?.longitude}"))
            } else {
                lineBuilder.append("")
            }
        }
        lineBuilder.append(";")
        lineBuilder.append(escapeWithQuotes(unitService.getRoundedDistanceMI(trip.distance).toString()))
        lineBuilder.append(";")
        // Mileage is the end odometer, or 0 when missing, and is written without quotes.
        lineBuilder.append(unitService.getRoundedDistanceMI(trip.carInfoEnd?.mileage?:0f).toString())

        lineBuilder.append(";")
        val averageConso = unitService.getAverageConso(trip.distance, trip.consumption)
        // A non-positive average is written as "-" instead of a number.
        if (averageConso > 0) {
            lineBuilder.append(escapeWithQuotes(decimalFormat.format(averageConso)))
        } else {
            lineBuilder.append("-")
        }
        lineBuilder.append(";")
        lineBuilder.append(escapeWithQuotes(decimalFormatPrice.format(unitService.getConvertedPricePerConsumptionUnit(trip.pricePerLiter))))
        lineBuilder.append(";")
        // Cost is consumption times price per liter, e.g. 5 × 1.8 gives "9".
        lineBuilder.append(escapeWithQuotes(decimalFormatPrice.format(trip.consumption * trip.pricePerLiter)))
        lineBuilder.append(";")
        // A null category means its id was missing from the map, so the localized "other" label is
        // written. A category with a null label gives an empty field.
        if (tripCategory == null) {
            lineBuilder.append(escapeWithQuotes(cultureContext.getString(R.string.TripsCategory_Other)))
        } else {
            lineBuilder.append(tripCategory.label?.let { escapeWithQuotes(it) } ?: "")
        }

        return lineBuilder.toString()
    }

}
