package com.peldeto.mym.tmts.framework.datasources.impl

import com.base.data.datasources.boModels.SkipAlertRequestBody
import com.base.domain.entities.GetAlerts
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.SkipAlertAPIResponse
import com.base.framework.network.AbstractErrorEvent
import com.base.framework.network.BaseRestAPIv2
import com.base.framework.network.FailureHandler
import com.base.utils.NetworkUtils
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.tmts.data.datasources.AlertsDataSource
import retrofit2.Response
import com.base.data.datasources.boModels.BOResponse

/**
 * Alert calls of the back office (v2 API). Offline gives ERROR_NO_NETWORK before any request, so
 * the list use case can fall back on the stored alerts.
 */
class AlertsDataSourceImpl(
    private val apiV2: BaseRestAPIv2,
    private val failureHandler: FailureHandler,
    private val networkUtils: NetworkUtils
) : AlertsDataSource, com.base.data.datasources.AlertsDataSource {

    /** The app-wide alert count reads the list as the home screen does, without a page source. */
    override suspend fun getAlertsList(): ResultEvent<GetAlerts> = getAlertsList(false)


    override suspend fun getAlertsList(isFromList: Boolean): ResultEvent<GetAlerts> {
        if (networkUtils.isOnline().not()) return ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK)
        return call {
            // The list screen tells the back office where the request comes from.
            if (isFromList) apiV2.getAlerts(PAGE_SOURCE_ALERT_LIST) else apiV2.getAlerts()
        }
    }

    override suspend fun skipAlert(alertId: String, skipAlertBody: SkipAlertRequestBody): ResultEvent<SkipAlertAPIResponse> {
        if (networkUtils.isOnline().not()) return ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK)
        return call { apiV2.skipAlerts(alertId, skipAlertBody) }
    }

    private suspend fun <T> call(request: suspend () -> Response<BOResponse<T>>): ResultEvent<T> {
        return try {
            val response = request()
            val failure = failureHandler.getBOError(response)
            if (failure != null) return failure
            val success = response.body()?.success
            if (success == null) {
                MyMLogger.e("Error: response body is null")
                ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED)
            } else {
                ResultEvent.Success(success)
            }
        } catch (e: Exception) {
            MyMLogger.e("Error: ${e.message}")
            ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED)
        }
    }

    companion object {
        private const val PAGE_SOURCE_ALERT_LIST = "alert_list"
    }
}
