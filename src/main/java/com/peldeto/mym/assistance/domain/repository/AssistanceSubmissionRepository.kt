package com.peldeto.mym.assistance.domain.repository

import com.base.data.datasources.boModels.Assistance
import com.base.data.datasources.boModels.AssistanceBodyPost
import com.base.domain.entities.ResultEvent

/**
 * Sends roadside assistance requests to the back office.
 */
interface AssistanceSubmissionRepository {

    /** The request the back office opened (its id is what the follow-up polls). */
    suspend fun sendAssistanceRequest(body: AssistanceBodyPost): ResultEvent<Assistance>
}
