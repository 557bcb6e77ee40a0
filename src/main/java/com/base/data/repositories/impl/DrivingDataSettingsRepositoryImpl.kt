/*
 * Moves trip data to and from files. Trips are written through TripsCSVExporter and a prepared
 * string through TripsJSONExporter, and file content is read back with TripsJSONImporter, with
 * each call taking or yielding an Android Uri.
 */
package com.base.data.repositories.impl

import android.net.Uri
import com.base.domain.entities.TripBOMyM
import com.base.domain.repository.DrivingDataSettingsRepository
import com.base.utils.drivingdatasetting.TripsCSVExporter
import com.base.utils.drivingdatasetting.TripsJSONExporter
import com.base.utils.drivingdatasetting.TripsJSONImporter

class DrivingDataSettingsRepositoryImpl(private val tripsCSVExporter: TripsCSVExporter, private val tripsJSONExporter: TripsJSONExporter, private val tripsJSONImporter: TripsJSONImporter) : DrivingDataSettingsRepository {
    /**
     * A null list is turned into an empty one, so the exporter always receives a list.
     */
    override suspend fun exportExcel(filename: String, list: List<TripBOMyM>?): Uri {
        return tripsCSVExporter.exportTrips(filename, list.orEmpty())
    }

    override fun getExportFileUri(data: String): Uri {
        return tripsJSONExporter.exportFile(data)
    }

    override fun getFileContent(uri: Uri): String? {
        return tripsJSONImporter.getFileContent(uri)
    }
}
