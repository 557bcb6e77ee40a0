/*
 * Reads the raw resource named countries through the culture-configuration wrapped context and
 * parses its JSON array into CountryModel objects with the shared Gson instance. The path runs
 * from resolving the resource id by name, to reading the whole stream into a string, to
 * deserializing. A missing file or read error is logged and ends as an empty list, not an
 * exception.
 */
package com.peldeto.mym.utilities

import android.content.Context
import android.content.res.Resources

import com.base.domain.entities.CountryModel
import com.base.utils.GsonHelper
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationContext
import com.peldeto.logger.MyMLogger

import java.io.IOException
import java.io.InputStream

class CountryJSONParser(private val context: Context) {

    private val FILENAME = "countries"

    fun load(): List<CountryModel> {
        val cultureConfigurationContext = CultureConfigurationContext.getInstance().getWrappedContext(context.applicationContext)
        val json = loadJSONfromRawResources(cultureConfigurationContext, FILENAME)
        // Gson returns null for null or empty input, which the elvis turns into an empty list.
        return GsonHelper.gson.fromJson(json, Array<CountryModel>::class.java)?.toList() ?: emptyList()
    }

    private fun loadJSONfromRawResources(context: Context, filenameWithoutExtension: String): String? {
        try {
            // If no resource has that name, getIdentifier returns 0 and openRawResource throws
            // Resources.NotFoundException, which is caught below.
            context.resources.openRawResource(context.resources.getIdentifier(filenameWithoutExtension, "raw", context.packageName)).let {
                return readFile(it)
            }
        } catch (e: Resources.NotFoundException) {
            MyMLogger.e(e, "File Not found : ${e.message}")
            return null
        }
    }

    private inline fun readFile(countryHelpersJson: InputStream): String? {
        try {
            // The buffer is sized from available() and filled by a single read. A read returning
            // zero or -1 is only logged, and the buffer is still converted, giving an empty string
            // when available() was 0.
            val buffer = ByteArray(countryHelpersJson.available())
            if (countryHelpersJson.read(buffer) <= 0) {
                MyMLogger.e("Could not read file")
            }
            countryHelpersJson.close()

            return String(buffer)
        } catch (e: IOException) {
            MyMLogger.e(e, "An error occured =>")
            return null
        }
    }
}
