/*
 * Decides on the IO dispatcher whether the privilege pop-up should show for the selected car, and
 * records it as shown in the same call. The result is true only when a VIN is selected, its "club"
 * contract exists with status 1, and no preference is stored yet for this user and VIN. The true
 * path writes that preference, so a second call for the same car returns false.
 */
package com.base.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.UserPreferenceRepository
import com.base.domain.repository.UserRepository
import com.peldeto.logger.MyMLogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IsPrivilegePopUpDisplayedUseCase(
    private val userRepository: UserRepository,
    private val userPreferenceRepository: UserPreferenceRepository,
    private val carRepository: CarRepository
) {

    suspend operator fun invoke(): Boolean {
        return withContext(Dispatchers.IO) {
            val vin = carRepository.getSelectedCarVin()
            if (vin.isEmpty()) {
                MyMLogger.i("Vin is not present")
                return@withContext false
            }
            val contract = userRepository.getUserContract(vin, "club")
            if (contract == null) {
                return@withContext false
            }
            // Only status 1 is logged as standby; any other status ends the check here.
            if (contract.status != 1) {
                MyMLogger.i("Status of club contract is not standby - ${contract.status}")
                return@withContext false
            }
            MyMLogger.i("Status of club contract is standby - ${contract.status}")
            // The key includes the VIN, so each car is tracked on its own; for example, VIN X
            // gives PREF_PRIVILEGE_POPUP_IS_DISPLAY_X.
            var pref = userPreferenceRepository.getUserPreference(
                userRepository.getUserEmail(),
                key = "PREF_PRIVILEGE_POPUP_IS_DISPLAY_" + vin
            )
            if (!pref.isNullOrEmpty()) {
                MyMLogger.i("privilege popup is already displayed")
                return@withContext false
            }
            MyMLogger.i("privilege popup is not displayed")
            // The preference is written before true is returned, so the pop-up counts as displayed
            // even if the caller never shows it.
            userPreferenceRepository.updateUserPreference(
                userRepository.getUserEmail(),
                preferenceKey = "PREF_PRIVILEGE_POPUP_IS_DISPLAY_" + vin,
                preferenceValue = "ok"
            )
            return@withContext true
        }
    }
}
