/*
 * Counts unread map and software updates for the selected car, returning 0, 1 or 2. It reads the
 * "version:counter" strings that FetchMapSoftUpdateBOUseCase writes into shared preferences, and
 * each part whose counter is above zero adds one. If no car is selected, the result is 0. invoke
 * is not suspending, so it does its repository reads on the caller's thread.
 */
package com.base.domain.usecases.mapsoftupdate

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository

class GetMapSoftUnseenCountUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val carRepository: CarRepository
) {

    /**
     * For the tab drawer, the count is returned only when the drawer-count flag is set for this
     * vin; otherwise it is always computed.
     */
    operator fun invoke(isTabDrawerCount: Boolean): Int {
        var unSeenCount = 0
        val selectedMyM = carRepository.getSelectedCar()
        if (selectedMyM != null) {
            val vin = selectedMyM.vin
            if (isTabDrawerCount) {
                if (sharedPreferenceRepository.isMapSoftTabDrawerCountShown(vin)) {
                    unSeenCount = getUnseenCount(vin)
                }
            } else {
                unSeenCount = getUnseenCount(vin)
            }
        }

        return unSeenCount
    }

    private fun getUnseenCount(vin: String): Int {
        var unSeenCount = 0
        val mapVersionSeen = sharedPreferenceRepository.getMapVersionSeenState(vin)
        if (mapVersionSeen.isNotEmpty()) {
            val mapVersion = mapVersionSeen.split(":")
            // The counter is the part after ":"; for example, "5.3:1" gives 1 > 0, which counts as
            // unseen.
            if (mapVersion[1].toInt() > 0) {
                unSeenCount = 1
            }
        }

        val softVersionSeen = sharedPreferenceRepository.getSoftVersionSeenState(vin)
        if (softVersionSeen.isNotEmpty()) {
            val softVersion = softVersionSeen.split(":")
            if (softVersion[1].toInt() > 0) {
                unSeenCount += 1
            }
        }

        return unSeenCount
    }
}
