/*
 * Builds a what's-new alert on the default dispatcher from the what's-new text in the resources
 * repository and the launch date in shared preferences.
 */
package com.base.domain.usecases.whatsnew

import com.base.domain.repository.ResourcesRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.peldeto.bouser.mym.bo.AlertModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

const val WHATS_NEW_ALERT_ID = "whatsNewAlertId"

class GetWhatsNewAlertUseCase(
    val resourcesRepository: ResourcesRepository,
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {

    suspend operator fun invoke(): AlertModel = withContext(Dispatchers.Default) {

        val whatsNew = resourcesRepository.getWhatsNew()
        val whatsNewLaunchDate = sharedPreferenceRepository.getWhatsNewLaunchDate()

        // Every call gives the same id, type 3, status OLD and priority 1; only the text and date
        // change.
        val alertToReturn = AlertModel(
            alertType = 3,
            annualDate = whatsNewLaunchDate,
            id = WHATS_NEW_ALERT_ID,
            messageExtraPart = whatsNew,
            status = "OLD",
            priority = 1
        )

        alertToReturn
    }

}
