/*
 * Returns the version last recorded in the seen state for the selected car, for either the map or
 * the software part. The stored "version:counter" string is split on ":" and its first part is
 * returned, so "5.3:1" gives "5.3". The result is an empty string when no car is selected, when
 * the stored string is empty, or when updateType is neither MAP nor SOFT. Each branch logs what it
 * read.
 */
package com.base.domain.usecases.mapsoftupdate

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.userprofile.implementation.entity.MapSoft

class GetMapSoftVersionUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val carRepository: CarRepository
) {

    operator fun invoke(updateType: MapSoft): String {
        var version = ""
        val selectedMyM = carRepository.getSelectedCar()

        if (selectedMyM != null) {
            val vin = selectedMyM.vin
            if (updateType == MapSoft.MAP) {
                val mapVersionSeen = sharedPreferenceRepository.getMapVersionSeenState(vin)
                MyMLogger.i("GetMapSoftVersionUseCase mapVersionSeen $mapVersionSeen")
                if (mapVersionSeen.isNotEmpty()) {
                    version = mapVersionSeen.split(":")[0]
                    MyMLogger.i("GetMapSoftVersionUseCase Map Version $version")
                    return version
                }
            } else if (updateType == MapSoft.SOFT) {
                val softVersionSeen = sharedPreferenceRepository.getSoftVersionSeenState(vin)
                MyMLogger.i("GetMapSoftVersionUseCase softVersionSeen $softVersionSeen")
                if (softVersionSeen.isNotEmpty()) {
                    version = softVersionSeen.split(":")[0]
                    MyMLogger.i("GetMapSoftVersionUseCase Soft Version $version")
                    return version
                }
            } else {
                MyMLogger.i("Not Getting any update type neither MAP nor SOFT")
                return version
            }
        }
        // Reached when no car is selected or when the requested seen-state string is empty; the
        // version is still "".
        MyMLogger.i("vin is getting null")
        return version
    }
}
