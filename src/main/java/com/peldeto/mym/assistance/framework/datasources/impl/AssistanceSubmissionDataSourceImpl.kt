/*
 * Turns one submission into a single ResultEvent. The network is checked before anything is sent,
 * and a back office error found by the FailureHandler is returned as it is. A missing success
 * payload and any thrown exception are both logged and collapse into ERROR_UNEXPECTED.
 */
package com.peldeto.mym.assistance.framework.datasources.impl

import com.base.data.datasources.boModels.Assistance
import com.base.data.datasources.boModels.AssistanceBodyPost
import com.base.domain.entities.ResultEvent
import com.base.framework.network.AbstractErrorEvent
import com.base.framework.network.BaseRestAPIv2
import com.base.framework.network.FailureHandler
import com.base.utils.NetworkUtils
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.assistance.data.datasources.AssistanceSubmissionDataSource

/**
 * POST /car/v1/rsa/assistance on the back office (v2 API). Offline gives ERROR_NO_NETWORK before
 * any request; a back office error comes back with its code and label.
 */
class AssistanceSubmissionDataSourceImpl(
    private val apiV2: BaseRestAPIv2,
    private val failureHandler: FailureHandler,
    private val networkUtils: NetworkUtils
) : AssistanceSubmissionDataSource {

    override suspend fun sendAssistanceRequest(body: AssistanceBodyPost): ResultEvent<Assistance> {
        if (networkUtils.isOnline().not()) return ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK)
        return try {
            val response = apiV2.sendInfoForAssistance(body)
            // This return leaves the whole function and skips the body read, so a back office
            // error is never reported as unexpected.
            failureHandler.getBOError(response)?.let { return it }
            val assistance = response.body()?.success
            // A reply that passed the error check but carries no success payload still counts as a
            // failure.
            if (assistance == null) {
                MyMLogger.e("Assistance request: response body is null")
                ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED)
            } else {
                ResultEvent.Success(assistance)
            }
        } catch (e: Exception) {
            MyMLogger.e("Assistance request failed: ${e.message}")
            ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED)
        }
    }
}
