/*
 * Checks whether the vehicle has a car key and reports the outcome through the command's success
 * or failure hooks, then calls the given callback. execute first rejects a blank inherited
 * transactionId, then suspends on the vehicle session for car data. It then fetches a CVS token
 * and posts a car key request built from that data and the transaction id. The response is reduced
 * to a GetCarKeyCommandResult, which execute turns into either a result map or an error map. The
 * two handleSuccess overloads differ in role: one maps the API response, and the other publishes
 * the final map.
 */
package com.obreno.pims.carkey.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.tools.jsonadapters.Exclude
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.mmx.foundation.vehicleSession.VehicleResponse
import com.obreno.pims.carkey.api.model.CarKeyResponse
import com.obreno.pims.carkey.api.request.RequestFactory
import com.obreno.pims.carkey.network.provider.UserSessionProvider
import com.obreno.pims.carkey.network.result.TokenResult
import com.obreno.pims.carkey.utils.extensions.api
import com.obreno.pims.carkey.utils.extensions.format
import com.obreno.pims.carkey.utils.extensions.toDate

import java.util.Date

import kotlin.Result

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * timeout defaults to TIMER_DELAY and is excluded, like the token provider and scope, by the
 * Exclude annotation.
 */
class GetCarKeyStatusCommand(
    private val vehicleSessionManager: IVehicleSessionManager,
    @Exclude private val tokenProvider: UserSessionProvider,
    @Exclude private val scope: CoroutineScope,
    @Exclude internal val timeout: Long = TIMER_DELAY,
) :
    Command() {

    override suspend fun execute(callback: () -> Unit) {

        PIMSLogger.v("")

        // A blank transaction id fails early with code 2101, before any vehicle session or network
        // work starts.
        if (transactionId.isBlank()) {
            val e=
                PIMSErrorFactory.create(2101, ErrorMessage.missingParams("xTransactionId"))
            PIMSLogger.w("error $e")
            return handleFailure(e, callback)
        }

        val result = getCarData()
        PIMSLogger.w("$result")
        if (result is GetCarDataResult.Failed) {
            return handleFailure(result.error, callback)
        }
        if (result !is GetCarDataResult.Success) {
            return
        }

        val xTransactionId = transactionId
        val carKeyResult = checkCarData(xTransactionId, result.carData)
        PIMSLogger.w("${carKeyResult.javaClass.simpleName}")
        if (carKeyResult is GetCarKeyCommandResult.Failed) {
            handleFailure(carKeyResult.error, callback)
        } else if (carKeyResult is GetCarKeyCommandResult.Success) {
            handleSuccess(
                carKeyResult.hasCarKey,
                carKeyResult.vin,
                carKeyResult.securityCode,
                carKeyResult.securityExpiration, callback
            )
        }
    }

    private fun handleSuccess(
        hasCarKey: Boolean,
        vin: String?,
        securityCode: String?,
        securityExpirationDate: Date?,
        callback: () -> Unit
    ) {
        PIMSLogger.d("hasCarKey $hasCarKey ,vin $vin securityExpiration $securityExpirationDate")
        // This map is the payload handed to success, with keys hasCarKey, vin, securityCode and
        // securityExpiration.
        val result = mapOf<String, Any?>(
            "hasCarKey" to hasCarKey,
            "vin" to vin,
            "securityCode" to securityCode,
            "securityExpiration" to securityExpirationDate.format()
        )

        success(result)
        callback()
    }

    private fun handleFailure(error: PIMSError?, callback: () -> Unit) {
        PIMSLogger.w("$error}")
        // The error may be null here; asMap is called on the nullable value.
        failure(error.asMap())
        callback()
    }

    // Bridges the vehicle session callback into a suspending call
    private suspend fun getCarData() = suspendCancellableCoroutine<GetCarDataResult> { continuation ->
        vehicleSessionManager.getCarData {
           PIMSLogger.d("$it")

            // Both a vehicle success and a vehicle failure resume normally, so a failure arrives
            // as GetCarDataResult.Failed rather than an exception, and execute branches on the
            // type.
            when (it) {
                is VehicleResponse.Success -> {
                    continuation.resumeWith(
                        Result.success(
                            GetCarDataResult.Success(
                                it.value
                            )
                        )
                    )
                }

                is VehicleResponse.Failure -> {
                    continuation.resumeWith(Result.success(GetCarDataResult.Failed(it.error)))
                }

                else -> Unit
            }
        }
    }

    private suspend fun checkCarData(xTransactionId: String, carData: String): GetCarKeyCommandResult {

        PIMSLogger.v("carData: $carData, xTransactionId: $xTransactionId")

        // A token is required before any request is built; a token failure is returned as Failed
        // with its error and the API is not called.
        val result = tokenProvider.getCVSToken()
        return when (result) {
            is TokenResult.Success -> {
                fetchApi(result.token, xTransactionId, carData)
            }

            is TokenResult.Failed -> {
                GetCarKeyCommandResult.Failed(result.error)
            }
        }
    }

    private suspend fun fetchApi(
        token: String,
        xTransactionId: String,
        carData: String
    ): GetCarKeyCommandResult {

        PIMSLogger.v("xTransactionId: $xTransactionId , carData: $carData")

        val request: NetworkRequest = RequestFactory.getCarkeyRequest(
            xTransactionId,
            carData
        )

        // The post is authorised with the CVS token type, and a successful body is cast to
        // CarKeyResponse before mapping.
        val response = api().post<CarKeyResponse>(request, TokenType.CVSToken)
        PIMSLogger.d(response.javaClass.simpleName)
        return when (response) {
            is NetworkResponse.Success -> {
                handleSuccess(response.response as CarKeyResponse)
            }

            is NetworkResponse.Failure -> {
                GetCarKeyCommandResult.Failed(response.error)
            }
        }
    }

    private fun handleSuccess(response: CarKeyResponse): GetCarKeyCommandResult {

        // The log uses a copy with securityCode set to null, so the code itself is never written
        // to the log.
        PIMSLogger.v("${response.copy(securityCode = null)}")

        // The match ignores case, so "Validated" or "VALIDATED" also count as having a car key.
        return if (response.result.equals(
                Validated,
                ignoreCase = true
            )
        ) {
            // A missing expiration string yields a null date rather than an error.
            val securityExpirationDate =
                response.securityCodeExpirationDate?.toDate()

            PIMSLogger.d("Result: hasCarKey:true, vin: ${response.vin}, securityExpirationDate: $securityExpirationDate")
            GetCarKeyCommandResult.Success(
                true,
                response.vin,
                response.securityCode,
                securityExpirationDate
            )
        } else {
            // Reasons are matched exactly against the constants, so "Invalid Signature" maps to
            // 2355, while "invalid signature" falls through to 2000.
            val error = when (response.reason) {
                INVALID_KEY_CAR_POSITION -> PIMSErrorFactory.create(2354, "Invalid key car position")
                INVALID_SIGNATURE -> PIMSErrorFactory.create(2355, "Invalid signature")
                INVALID_TIMESTAMP -> PIMSErrorFactory.create(2356, "Invalid timestamp")
                else -> PIMSErrorFactory.create(2000,"Unknown error ${response.reason ?: ""}".trimEnd())
            }
            PIMSLogger.w("$error")
            GetCarKeyCommandResult.Failed(error)
        }
    }
}
