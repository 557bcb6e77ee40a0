/*
 * Refreshes the locally stored map and software update record for the currently selected car, then
 * keeps the per-car "seen" state up to date. invoke fetches the update response for the car's vin.
 * On success it deletes the old record, flattens the response into a MapSoftUpdateData with
 * getMapSoftUpdateData, stores it, and then passes it to updateVersionSeenState. That step writes
 * "version:1" strings and a badge flag to shared preferences, and the other use cases in this
 * package read them back. On a failure with an error code other than -1, the stored record is
 * deleted.
 */
package com.base.domain.usecases.mapsoftupdate

import com.base.domain.entities.MapSoftUpdateResponse
import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.utils.Result
import com.base.utils.getDate
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.userprofile.implementation.entity.MapSoft
import com.peldeto.mmx.userprofile.implementation.entity.MapSoftUpdateData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class FetchMapSoftUpdateBOUseCase(
    private val carRepository: CarRepository,
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {
    /**
     * Returns nothing; every outcome is written through the two repositories, and the body runs on
     * the IO dispatcher.
     */
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            val selectedMyM = carRepository.getSelectedCar() ?: return@withContext
            val vin = selectedMyM.vin
            // Proceeds only for a car with a non-empty vin whose isOrder is exactly false; a null
            // isOrder also returns early.
            if (vin.isNullOrEmpty() || selectedMyM.isOrder != false) {
                // order MyM.
                return@withContext
            }

            val result = carRepository.getMapSoftUpdate(vin = vin)

            if (result is Result.Success) {
                val mapSoftUpdateResponse = result.value
                // The old record for this vin is deleted before the new one is inserted, so the
                // stored record is replaced rather than added to.
                val deleteResult = carRepository.deleteMapSoftUpdateData(vin)
                MyMLogger.i("On success, is old data deleted: $deleteResult")

                MyMLogger.d("Response: $mapSoftUpdateResponse")
                val updatedData = getMapSoftUpdateData(mapSoftUpdateResponse, vin)
                MyMLogger.d("Modified Data: $updatedData")
                val mapSoftRemoteInsertionResponse = carRepository.insertMapSoftUpdateData(updatedData)
                MyMLogger.i("On success, is new data inserted: $mapSoftRemoteInsertionResponse")
                // Tab counter: compare updateStatus/version in the received response with those already seen
                updateVersionSeenState(vin, updatedData)
            } else if (result is Result.Failure) {
                // On API failure, delete the stored data (except for error code -1)
                val code = result.errorCode ?: return@withContext

                // A Failure with a null errorCode has already returned here, without logging and
                // without deleting anything.
                MyMLogger.e("Error in getting Map&Soft from BO: ${result.errorCode} - ${result.message}")
                // Error code -1 keeps the previously stored record; any other non-null code
                // deletes it below.
                if (code == -1) {
                    return@withContext
                }
                val deleteResult = carRepository.deleteMapSoftUpdateData(vin)
                MyMLogger.i("On failure, is old data deleted: $deleteResult")
            }

        }
    }


    /**
     * Builds the record stamped with the current time in epoch milliseconds. Fields whose source
     * is absent keep whatever defaults MapSoftUpdateData sets.
     */
    private fun getMapSoftUpdateData(
        mapSoftUpdateResponse: MapSoftUpdateResponse,
        vin: String
    ): MapSoftUpdateData {

        val updateData = MapSoftUpdateData(
            vin,
            updateDate = Date().time,
            updateType = mapSoftUpdateResponse.updateType,
            updateJourneyType = mapSoftUpdateResponse.updateJourneyType
        )
        updateData.urlHelp = mapSoftUpdateResponse.urlHelp

        // Without updateInfo, the record holds only the vin, the timestamp, the update and journey
        // types and urlHelp.
        val updateInfoDto = mapSoftUpdateResponse.updateInfo ?: return updateData
        //toolsDto
        for (item in updateInfoDto.tools) {
            // The OS is matched case-insensitively, so "pc" also fills osPCUrl; if several tools
            // share an OS, the last one wins.
            if (item.os.equals(OS_PC, ignoreCase = true)) {
                updateData.osPCUrl = item.url
            }

            if (item.os.equals(OS_MAC, ignoreCase = true)) {
                updateData.osMacUrl = item.url
            }
        }

        //mapInfoDto
        var mapInfo = updateInfoDto.mapInfo
        mapInfo?.let {
            updateData.mapInfoUrl = mapInfo.url
            updateData.mapInfoVersion = mapInfo.version
            if (!mapInfo.date.isNullOrEmpty()) {
                // A date that cannot be parsed with this pattern is stored as 0; a null or empty
                // date leaves the field unset.
                val date = getDate(mapInfo.date, "yyyy-MM-dd HH:mm:ss.SSS")
                updateData.mapInfoDate = date?.time ?: 0
            }
            updateData.mapInfoUpdateStatus = mapInfo.updateStatus
            // A null licence URL or activation code is stored as an empty string.
            updateData.mapInfoLicenceUrl = mapInfo.licenceUrl ?: ""
            updateData.mapInfoActivationCode = mapInfo.activationCode ?: ""
            if (!mapInfo.freeDownloadEndDate.isNullOrBlank()) {
                val date = getDate(
                    mapInfo.freeDownloadEndDate,
                    "yyyy-MM-dd HH:mm:ss.SSS"
                )
                updateData.mapInfoFreeDownloadEndDate = date?.time ?: 0
            }
        }
        //softInfoDto
        val softInfo = updateInfoDto.softInfo
        softInfo?.let {
            updateData.softInfoUrl = softInfo.url
            updateData.softInfoVersion = softInfo.version
            if (!softInfo.date.isNullOrEmpty()) {
                val date = getDate(
                    softInfo.date,
                    "yyyy-MM-dd HH:mm:ss.SSS"
                )
                updateData.softInfoDate = date?.time ?: 0
            }
            updateData.softInfoUpdateStatus = softInfo.updateStatus
            updateData.softInfoLicenceUrl = softInfo.licenceUrl ?: ""
            updateData.softInfoActivationCode = softInfo.activationCode ?: ""
            if (!softInfo.freeDownloadEndDate.isNullOrEmpty()) {
                val date = getDate(
                    softInfo.freeDownloadEndDate,
                    "yyyy-MM-dd HH:mm:ss.SSS"
                )
                updateData.softInfoFreeDownloadEndDate = date?.time ?: 0
            }
        }

        return updateData
    }


    /**
     * Marks map and soft updates as unread in shared preferences. Example: the stored map state is
     * "5.2:1" and a NEW_VERSION response carries "5.3". Then "5.2" != "5.3", so "5.3:1" is written
     * and hasUnreadItem becomes true.
     */
    private fun updateVersionSeenState(vin: String, updateData: MapSoftUpdateData) {
        var hasUnreadItem = false
        // Only a non-empty version whose status is NEW_VERSION can mark anything unread.
        if (updateData.mapInfoVersion.isNotEmpty() && updateData.mapInfoUpdateStatus == MapSoft.NEW_VERSION) {

            val mapVersionSeen = sharedPreferenceRepository.getMapVersionSeenState(vin)

            if (mapVersionSeen.isNotEmpty()) {
                val mapVersion = mapVersionSeen.split(":")
                // Only the version part before ":" is compared. If the version is the same, the
                // stored string, including its counter, is left as it is.
                if (mapVersion[0] != updateData.mapInfoVersion) {
                    sharedPreferenceRepository.setMapVersionSeenState(
                        vin,
                        "${updateData.mapInfoVersion}:1"
                    )
                    hasUnreadItem = true
                }
            } else {
                sharedPreferenceRepository.setMapVersionSeenState(
                    vin,
                    "${updateData.mapInfoVersion}:1"
                )
                hasUnreadItem = true
            }
        }

        if (updateData.softInfoVersion.isNotEmpty() && updateData.softInfoUpdateStatus == MapSoft.NEW_VERSION) {
            val softVersionSeen = sharedPreferenceRepository.getSoftVersionSeenState(vin)

            if (softVersionSeen.isNotEmpty()) {
                val softVersion = softVersionSeen.split(":")
                if (softVersion[0] != updateData.softInfoVersion) {
                    sharedPreferenceRepository.setSoftVersionSeenState(
                        vin,
                        "${updateData.softInfoVersion}:1"
                    )
                    hasUnreadItem = true
                }
            } else {
                sharedPreferenceRepository.setSoftVersionSeenState(
                    vin,
                    "${updateData.softInfoVersion}:1"
                )
                hasUnreadItem = true
            }
        }
        // Written on every call: false when neither the map nor the soft state was rewritten.
        sharedPreferenceRepository.setMapSoftTabBadgeCountShown(vin, hasUnreadItem)
    }
}
