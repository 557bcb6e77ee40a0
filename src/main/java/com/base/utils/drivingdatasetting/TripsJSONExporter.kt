package com.base.utils.drivingdatasetting

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.peldeto.mym.R
import java.io.File

/**
 * Writes serialised trips to a JSON file in the export directory and shares it through the app's
 * FileProvider, so PIMS or another app can read it back by URI. TripsJSONImporter reads such a
 * file.
 */
class TripsJSONExporter(private val context: Context) {

    /**
     * Each export gets its own file name, so an import still reading an earlier file is not
     * disturbed.
     */
    fun exportFile(data: String): Uri {
        val jsonFile = File(getCacheDir(context), "$FILE_PREFIX${System.currentTimeMillis()}.json")
        jsonFile.writeText(data, Charsets.UTF_8)
        return FileProvider.getUriForFile(
            context,
            context.getString(R.string.file_provider_authority),
            jsonFile
        )
    }

    private companion object {
        const val FILE_PREFIX = "trips_"
    }
}
