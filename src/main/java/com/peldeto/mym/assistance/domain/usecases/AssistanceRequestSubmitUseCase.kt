package com.peldeto.mym.assistance.domain.usecases

import com.base.data.datasources.boModels.AssistanceBodyPost
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.SharedPreferenceRepository
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.assistance.domain.repository.AssistanceSubmissionRepository

/**
 * Sends a roadside assistance request. The id of the request the back office opened is kept for
 * the request's car, which starts the follow-up (keep track) of that car.
 */
class AssistanceRequestSubmitUseCase(
    private val assistanceSubmissionRepository: AssistanceSubmissionRepository,
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {

    /** true when the back office opened the request. */
    suspend operator fun invoke(body: AssistanceBodyPost): Boolean =
        when (val result = assistanceSubmissionRepository.sendAssistanceRequest(body)) {
            is ResultEvent.Success -> {
                val vin = body.vin
                val id: String? = result.value.id
                if (!vin.isNullOrEmpty() && !id.isNullOrEmpty()) sharedPreferenceRepository.saveSubmission(vin, id)
                true
            }
            is ResultEvent.Failure -> {
                MyMLogger.e("Assistance request not sent: code=${result.errorCode}, message=${result.errorLabel}")
                false
            }
        }
}
