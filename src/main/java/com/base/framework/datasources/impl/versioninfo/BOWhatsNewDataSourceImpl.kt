/*
 * Fetches what's-new data from the remote API and wraps the outcome in a ResultEvent. It checks
 * connectivity first and turns errors into Failure values instead of throwing.
 */
package com.base.framework.datasources.impl.versioninfo

import com.base.data.datasources.versioninfo.BOWhatsNewDataSource
import com.base.domain.entities.ResultEvent
import com.base.framework.network.AbstractErrorEvent
import com.base.framework.network.BaseRestAPIv2
import com.base.framework.network.FailureHandler
import com.base.utils.NetworkUtils
import com.peldeto.bouser.mym.bo.WhatsNewData

class BOWhatsNewDataSourceImpl constructor(private val apiV2: BaseRestAPIv2,
                                           private val networkUtils: NetworkUtils,
                                           private val failureHandler: FailureHandler) :
        BOWhatsNewDataSource {

    override suspend fun getWhatsNewDataBO(language: String?, country: String?): ResultEvent<WhatsNewData> {
        return try {
            // The offline check runs before any request, so no API call is made without network.
            if (networkUtils.isOnline().not()) {
                ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK)
            } else {
                val response = apiV2.getWhatsNewInformation(language, country)
                response.run {
                    // A non-null error from failureHandler takes precedence. Otherwise a present
                    // body yields Success with its success field, and a missing body yields
                    // ERROR_UNEXPECTED.
                    failureHandler.getBOError(response) ?: response.body()?.run {
                        ResultEvent.Success(success)
                    } ?: ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED)
                }
            }
        } catch (e: Exception) {
            // Any exception from the call or from reading the response becomes ERROR_UNEXPECTED,
            // so callers get a Failure rather than the exception.
            ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED)
        }
    }
}
