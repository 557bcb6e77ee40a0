/*
 * Sends the PLP terms-and-conditions confirmation and maps every outcome to a ResultEvent. Offline
 * returns Failure(-1) without a request, an error found by the failure handler is returned as is,
 * a null body or any thrown exception gives Failure(-999), and otherwise Success wraps the body's
 * success value.
 */
package com.peldeto.mym.plp.framework.datasources.impl

import com.base.domain.entities.PLPResponse
import com.base.domain.entities.PLPTermsAndConditionsConfirmBodyPost
import com.base.domain.entities.ResultEvent
import com.base.framework.network.BaseRestAPIv2
import com.base.framework.network.FailureHandler
import com.base.utils.NetworkUtils
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.plp.data.datasources.PLPDataSource

class PLPDataSourceImpl(
    private val apiV2: BaseRestAPIv2,
    private val failureHandler: FailureHandler,
    private val networkUtils: NetworkUtils
) : PLPDataSource {

    override suspend fun confirmPLPTermsAndConditions(): ResultEvent<PLPResponse> {
        // Checked before building the request, so no network call is attempted while offline.
        if (networkUtils.isOnline().not()) {
            return ResultEvent.Failure(-1)
        }

        try {
            // The request body is built with its default constructor values; no caller data is
            // sent.
            val plpTermsAndConditionsConfirmBodyPost = PLPTermsAndConditionsConfirmBodyPost()

            val response = apiV2.confirmPLPTermsAndConditions(plpTermsAndConditionsConfirmBodyPost)

            // A non-null result here is already a ResultEvent failure and is passed straight back
            // to the caller.
            val failure = failureHandler.getBOError(response)
            return if (failure == null) {
                val body = response.body()
                if (body == null) {
                    MyMLogger.e("Error: response body is null")
                    ResultEvent.Failure(-999)
                } else {
                    // Only the body's success field is wrapped, not the whole response body.
                    ResultEvent.Success(body.success)
                }
            } else {
                failure
            }
        } catch (e: Exception) {
            MyMLogger.e("Error: ${e.message}")
            return ResultEvent.Failure(-999)
        }
    }
}
