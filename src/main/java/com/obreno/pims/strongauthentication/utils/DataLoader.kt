/*
 * Persists internal data and a PIN per customer and package, writing each to a file in the app's
 * files directory and to private SharedPreferences. Construction first moves files named with the
 * key derived from brand label, login and package name to the key derived from customer ID and
 * package name. Reads prefer the file and fall back to preferences.
 */
package com.obreno.pims.strongauthentication.utils

import android.content.Context
import android.content.SharedPreferences
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Brand
import com.obreno.pims.strongauthentication.enums.DataType
import com.obreno.pims.strongauthentication.inWebo.InWeboUtil
import java.io.File

class DataLoader(
        private val context: Context,
        packageName: String,
        brand: Brand,
        login: String,
        customerID: String
) {
    private val settings: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    /**
     * Brands without a label contribute an empty label.
     */
    private val oldDataKey = InWeboUtil.getOldDataKey(brand.toLabel() ?: "", login, packageName)
    private val dataKey = InWeboUtil.getDataKey(customerID, packageName)

    var internalData: String
        get() = getFile(DataType.DATA)
        set(value) {
            saveFile(DATA_PREF_NAME, value)
        }

    var pin: String
        get() = getFile(DataType.PIN)
        set(value) {
            saveFile(PIN_KEY, value)
        }

    /**
     * Runs after the property initializers above, which Kotlin executes in declaration order, so
     * dataKey and oldDataKey are already set.
     */
    init {
        migrateData(DataType.DATA)
        migrateData(DataType.PIN)
    }

    // Renames a file stored under the old key to the new key, unless a file with the new key already exists
    private fun migrateData(type: DataType) {
        val dataDir = context.filesDir.absolutePath.let { File(it) }
        val oldFile = dataDir.getDataFile(oldDataKey, type, true)
        // The old name matches ignoring case, the new one exactly.
        val newFile = dataDir.getDataFile(dataKey, type, false)

        if (oldFile != null && newFile == null) {
            oldFile.renameTo(File(oldFile.parentFile, type.prefix + dataKey))
        }
    }

    private fun getFile(type: DataType): String {
        return try {
            val dataDir = context.filesDir.absolutePath.let { File(it) }
            val dataFile = dataDir.getDataFile(dataKey, type)
            if (dataFile?.exists() == true) {
                // Lines are rejoined with the default ", " separator; when nothing is stored
                // anywhere, the result is an empty string.
                dataFile.readLines().joinToString()
            } else settings.getString(type.prefix + dataKey, "") ?: ""
        } catch (ex: Exception) {
            PIMSLogger.e(ex, "cannot load internal data")
            settings.getString(type.prefix + dataKey, "") ?: ""
        }
    }

    private fun saveFile(prefix: String, content: String) {
        try {
            // A failed file write is only logged; the preference write still runs.
            File(context.filesDir, prefix + dataKey).writeText(content)
        } catch (ex: Exception) {
            PIMSLogger.e(ex, "cannot save internal data")
        }
        settings.edit().putString(prefix + dataKey, content).apply()
    }
}
