/*
 * Fetches loyalty content from the remote API and turns the outcome into a ResultEvent. When the
 * device is offline it returns ERROR_NO_NETWORK without sending a request. Otherwise an error from
 * the failure handler comes first, then the body's success payload, then ERROR_UNEXPECTED.
 */
package com.base.framework.datasources.impl.loyalty

import com.base.data.datasources.loyalty.LoyaltyDataSource
import com.base.domain.entities.LoyaltyContentResponse
import com.base.domain.entities.ResultEvent
import com.base.framework.network.AbstractErrorEvent.Companion.ERROR_NO_NETWORK
import com.base.framework.network.AbstractErrorEvent.Companion.ERROR_UNEXPECTED
import com.base.framework.network.BaseRestAPIv2
import com.base.framework.network.FailureHandler
import com.base.utils.NetworkUtils

class LoyaltyDataSourceImpl (
    private val apiV2: BaseRestAPIv2,
    private val networkUtils: NetworkUtils,
    private val failureHandler: FailureHandler
    ) : LoyaltyDataSource {

    override suspend fun getLoyaltyContentAllServicesData(
        loyaltyType: String?,
        language: String?
    ): ResultEvent<LoyaltyContentResponse> {
        try {
            return if (networkUtils.isOnline()) {
                val response = apiV2.getLoyaltyContentAllServicesData(loyaltyType, language)

                // A non-null result from getBOError is returned unchanged. The body is read only
                // when that result is null, and a null body falls through to ERROR_UNEXPECTED.
                failureHandler.getBOError(response) ?: response.body()?.let {
                    ResultEvent.Success(it.success)
                } ?: ResultEvent.Failure(ERROR_UNEXPECTED)
            } else {
                ResultEvent.Failure(ERROR_NO_NETWORK)
            }
        } catch (e: Exception) {
            // Any exception thrown by the online check or by the API call is reported as
            // ERROR_UNEXPECTED.
            return ResultEvent.Failure(ERROR_UNEXPECTED)
        }
    }

}
