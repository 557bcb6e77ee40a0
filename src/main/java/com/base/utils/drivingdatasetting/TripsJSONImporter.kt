/*
 * Reads the whole content behind a content URI as one UTF-8 string. It returns null when the
 * resolver yields no stream or when any exception occurs, which is logged.
 */
package com.base.utils.drivingdatasetting

import android.content.Context
import android.net.Uri

import com.base.domain.repository.PIMSTripNDriveRepository
import com.peldeto.logger.MyMLogger

import kotlin.text.Charsets

class TripsJSONImporter(
    private val context: Context,
    private val pimsTripNDriveRepository: PIMSTripNDriveRepository
) {
    fun getFileContent(fileURI: Uri): String? {
        var result: String? = null
        try {
            val inputStream = context.contentResolver.openInputStream(fileURI)
            if (inputStream != null) {
                // use closes the stream after the full read.
                inputStream.use {
                    result = it.readBytes().toString(Charsets.UTF_8)
                }
            }

        } catch (e: Exception) {
            MyMLogger.e(e, "Error opening file URI : ${e.message}")
        }

        return result
    }


}
