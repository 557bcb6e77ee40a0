/*
 * Declares file helpers for driving data settings: reading content from a Uri, exporting trips to
 * an Excel file and producing a Uri for dumped text.
 */
package com.base.domain.repository

import android.net.Uri
import com.base.domain.entities.TripBOMyM

interface DrivingDataSettingsRepository {

    fun getFileContent(settingsUri: Uri): String?

    suspend fun exportExcel(outputFileName: String, trips: List<TripBOMyM>?): Uri

    fun getExportFileUri(contentToDumpIntoFile: String): Uri
}
