/*
 * Builds the request body from the four arguments, runs the repository call on the IO dispatcher,
 * and turns its ResultEvent into a SkipAlert. Success keeps the API answer, while Failure keeps
 * the error code and label.
 */
package com.peldeto.mym.tmts.domain.usecases

import com.base.data.datasources.boModels.SkipAlertRequestBody
import com.base.domain.entities.ResultEvent
import com.peldeto.mym.tmts.domain.entities.SkipAlert
import com.peldeto.mym.tmts.domain.entities.SkipAlertFailure
import com.peldeto.mym.tmts.domain.entities.SkipAlertState
import com.peldeto.mym.tmts.domain.repositories.AlertsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the skip of one alert with its status, sub status (the reason) and comment.
 */
class SkipAlertUseCase(private val alertsRepository: AlertsRepository) {

    suspend operator fun invoke(alertId: String, status: String, subStatus: String, comment: String): SkipAlert {
        // The caller suspends while the repository call runs on an IO thread, then resumes with
        // the mapped result.
        return withContext(Dispatchers.IO) {
            // This when is the block's value and has no else branch, so Success and Failure must
            // cover every ResultEvent.
            when (val result = alertsRepository.skipAlert(alertId, SkipAlertRequestBody(status, subStatus, comment))) {
                is ResultEvent.Success -> SkipAlert(SkipAlertState.SUCCESS, skipAlertResponse = result.value)
                is ResultEvent.Failure -> SkipAlert(
                    SkipAlertState.ERROR,
                    skipAlertFailure = SkipAlertFailure(result.errorCode, result.errorLabel)
                )
            }
        }
    }
}
