/*
 * Checks once whether the tracked assistance ticket of the selected car has reached a status whose
 * action type is none, and if so forgets it. invoke reuses AssistanceFollowUpUseCase to fetch the
 * current Assistance, maps its status to a cached AssistanceRsaStatus and deletes the keep-track
 * id for the selected VIN.
 */
package com.peldeto.mym.assistance.domain.usecases

import com.base.data.datasources.boModels.AssistanceRsaStatus
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckIfAssistanceTicketDoneUseCase(
    private val assistanceFollowUpUseCase: AssistanceFollowUpUseCase,
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val carRepository: CarRepository
) {

    suspend operator fun invoke(): Unit = withContext(Dispatchers.Default) {
        assistanceFollowUpUseCase.invoke().let { result ->
            when (result) {
                is ResultEvent.Success -> {
                    val rsa = getAssistanceRsaStatusById(result.value.status)
                    rsa?.let { assistanceRsaStatus ->
                        if (assistanceRsaStatus.actionType == ACTIONTYPE_NONE) {
                            sharedPreferenceRepository.deleteIdForKeepTrack(carRepository.getSelectedCarVin())
                        }
                    }
                }
                is ResultEvent.Failure -> {}
            }
        }
    }

    private fun getAssistanceRsaStatusById(id: String): AssistanceRsaStatus? {
        val list = sharedPreferenceRepository.getAssistanceRsaStatuses()
        return if (list.isNotEmpty()) {
            // The match here is case-insensitive and the first one wins; an empty or unmatched
            // list gives null, which skips deletion.
            list.firstOrNull { it.id.equals(id, true) }
        } else {
            null
        }
    }
}
