package com.peldeto.mym.assistance.data.datasources

import com.base.data.datasources.boModels.Assistance
import com.base.data.datasources.boModels.AssistanceBodyPost
import com.base.domain.entities.ResultEvent

/**
 * The back office call that opens a roadside assistance request.
 */
interface AssistanceSubmissionDataSource {

    suspend fun sendAssistanceRequest(body: AssistanceBodyPost): ResultEvent<Assistance>
}
