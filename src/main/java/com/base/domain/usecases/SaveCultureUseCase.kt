package com.base.domain.usecases

import com.base.domain.entities.MaintenanceResponse
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.BOUserServiceRepository
import com.base.domain.repository.CultureConfigurationRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.utils.maintenanceDisplayStatus
import com.peldeto.bouser.mym.bo.MaintenanceValues

/**
 * Saves the country the user chose and then asks the back office, for that country, whether the
 * app is under maintenance or must be updated before going on.
 */
class SaveCultureUseCase(
    private val cultureConfigurationRepository: CultureConfigurationRepository,
    private val boUserServiceRepository: BOUserServiceRepository,
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {

    /** Starts listening for the back-office answers; pair with unregister. */
    fun register() = boUserServiceRepository.registerBus()

    fun unregister() = boUserServiceRepository.unregisterBus()

    operator fun invoke(locale: java.util.Locale) = cultureConfigurationRepository.saveCulture(locale)

    /**
     * Marks the culture as changed, so the application reloads its texts for it.
     */
    fun updateCultureSavedApplication() = sharedPreferenceRepository.setCultureSavedUpdateNeeded(true)

    /**
     * callback gets MANDATORY_UPDATE or MAINTENANCE_BLOCKING when an Android (or all platforms)
     * message of that type is running now, START_ON_BOARDING otherwise, a failed request
     * included.
     */
    fun getMaintenanceDetails(callback: (MaintenanceResponse) -> Unit) {
        boUserServiceRepository.getMaintenanceDetails { result ->
            val values: List<MaintenanceValues> = (result as? ResultEvent.Success)?.value.orEmpty()
            callback(toMaintenanceResponse(values))
        }
    }

    private fun toMaintenanceResponse(values: List<MaintenanceValues>): MaintenanceResponse {
        val running = values.filter {
            val os = it.osType?.lowercase()
            (os == "android" || os == "all") &&
                maintenanceDisplayStatus(it.maintenanceStartDateLabel, it.maintenanceEndDateLabel)
        }
        return when {
            running.any { it.maintenanceType.equals("mandatory_update", ignoreCase = true) } ->
                MaintenanceResponse.MANDATORY_UPDATE
            running.any { it.maintenanceType.equals("blocking", ignoreCase = true) } ->
                MaintenanceResponse.MAINTENANCE_BLOCKING
            else -> MaintenanceResponse.START_ON_BOARDING
        }
    }
}
