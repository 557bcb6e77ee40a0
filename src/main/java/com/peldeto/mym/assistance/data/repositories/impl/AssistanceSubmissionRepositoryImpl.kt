/*
 * Forwards each request body to the submission data source and returns its ResultEvent unchanged,
 * so the network check and all error mapping stay in that data source.
 */
package com.peldeto.mym.assistance.data.repositories.impl

import com.base.data.datasources.boModels.Assistance
import com.base.data.datasources.boModels.AssistanceBodyPost
import com.base.domain.entities.ResultEvent
import com.peldeto.mym.assistance.data.datasources.AssistanceSubmissionDataSource
import com.peldeto.mym.assistance.domain.repository.AssistanceSubmissionRepository

class AssistanceSubmissionRepositoryImpl(
    private val assistanceSubmissionDataSource: AssistanceSubmissionDataSource
) : AssistanceSubmissionRepository {

    override suspend fun sendAssistanceRequest(body: AssistanceBodyPost): ResultEvent<Assistance> =
        assistanceSubmissionDataSource.sendAssistanceRequest(body)
}
