/*
 * Requests an EV route calculation from the backend and wraps the outcome in a ResultEvent. The
 * order is fixed: check connectivity, send the call, let the failure handler turn an error
 * response into a failure, and only then read the body. Each failure path logs its reason before
 * returning.
 */
package com.peldeto.mym.evrouting.framework.datasources.impl

import com.base.domain.entities.CalculateEVRouteResponse
import com.base.domain.entities.ResultEvent
import com.base.framework.network.AbstractErrorEvent
import com.base.framework.network.BaseRestAPIv2
import com.base.framework.network.FailureHandler
import com.base.utils.NetworkUtils
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.evrouting.data.datasources.BOEVRoutingDataSource

class BOEVRoutingDataSourceImpl(
    private val apiV2: BaseRestAPIv2,
    private val networkUtils: NetworkUtils,
    private val failureHandler: FailureHandler
) : BOEVRoutingDataSource {
    
    override suspend fun calculateEVRoute(
        vin: String,
        lcdv: String?,
        startArrivalPosition: String,
        currentCharge: Int,
        minChargeAtDestination: Int,
        traffic: Int,
        avoidTolls: Int,
        plugType: String,
        fullResponse: Int
    ): ResultEvent<CalculateEVRouteResponse> {
        // When offline, it returns a no-network failure before any request is made.
        if (!networkUtils.isOnline()) {
            MyMLogger.e("calculateEVRoute error - no network")
            return ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK)
        }
        
        val response = apiV2.calculateEVRoute(
            vin,
            lcdv,
            startArrivalPosition,
            currentCharge,
            minChargeAtDestination,
            traffic,
            avoidTolls,
            plugType,
            fullResponse
        )
        
        // A non-null result from the failure handler is already a failure event and is returned as
        // is. The body is read only for responses the handler accepts.
        val boError = failureHandler.getBOError(response)
        if (boError != null) {
            MyMLogger.e("calculateEVRoute error - ${boError.errorCode} ${boError.errorLabel}")
            return boError
        }
        val body = response.body()
        // A missing body is reported as an unexpected error rather than as an empty success.
        if (body == null) {
            MyMLogger.e("calculateEVRoute error - no result from BO")
            return ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED)
        }
        return ResultEvent.Success(body.success)
    }
}
