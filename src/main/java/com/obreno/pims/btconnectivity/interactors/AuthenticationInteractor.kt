package com.obreno.pims.btconnectivity.interactors

import com.obreno.cd2.vehicleconnection.IVehicleConnection
import com.obreno.cd2.vehicleconnection.model.VCUserCode
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.extensions.introspectRealm
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.Brand
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.mmx.foundation.userSession.model.TokenResponse
import com.obreno.pims.btconnectivity.models.Result
import com.obreno.pims.btconnectivity.providers.results.SsoResult
import com.obreno.pims.btconnectivity.request.RequestFactory
import com.obreno.pims.btconnectivity.utils.asPIMSError
import com.obreno.pims.btconnectivity.utils.toBrandUrl

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Interactor class used to handle all authentication flow
 *
 * @property vehicleConnection interface to connect to the VehicleConnection application or SDK
 * @property userSessionManager the userSessionManager instance to get the token, brand/environment
 * @property communicationManager the network manager
 *
 */
class AuthenticationInteractor(private val vehicleConnection: IVehicleConnection, private val communicationManager: ICommunicationManager, private val userSessionManager: IUserSessionManager) {

    /**
     * Called to get the user code and to handle the authentication flow
     */
    fun execute(): Flow<Result<String>> = callbackFlow {
        PIMSLogger.v("")
        vehicleConnection.subscribeUserCodeInfo(success = {
            trySend(Result.Results("Subscriber code attached"))
        }, result = { resultCode ->
            launch {
                // The launched coroutine runs in the callbackFlow scope, so it is cancelled when
                // the collector stops collecting.
                val result: Result<String> = getToken(TokenType.IDToken)
                PIMSLogger.d("tokenResult: $result")
                when (result) {
                    is Result.Success -> {
                        val brand: Brand? = userSessionManager.getUserSession()?.brand
                        val clientId: String? = userSessionManager.getUserSession()?.clientId
                        // Once a session exists, its environment must be set, because the null
                        // check below covers only brand, clientId and the URL.
                        val baseUrlFoundation: String? = userSessionManager.getUserSession()?.brand?.toBrandUrl(userSessionManager.getUserSession()?.environment!!)?.url

                        if (clientId != null && brand != null && baseUrlFoundation != null) {
                            // All later steps emit into this same channel, so one collector sees
                            // the whole SSO and deviceUser sequence.
                            ssoRequest(baseUrl = baseUrlFoundation, idToken = result.response, clientId = clientId, resultCode = resultCode, brand = brand, flow = this@callbackFlow)
                        } else trySend(Result.Failure(PIMSFoundationError.paramNotSet("Brand or ClientId")))

                    }
                    is Result.Failure -> {
                        // A token failure is emitted as a value and does not close the flow, so
                        // later user codes are still handled.
                        trySend(Result.Failure(result.error))
                    }
                    else -> Unit
                }
            }
        }, error = { error ->
            trySend(Result.Failure(error.asPIMSError()))
        })
        // callbackFlow requires this suspension; without it the builder ends and throws
        // IllegalStateException. The flow stays open until the collector cancels, so no emission
        // here ends it.
        awaitClose {
            PIMSLogger.i("flow.closed")
        }
    }

    /**
     * Called to set error code to VC
     *
     * @param resultCode the result code to set the error code
     * @param errorCode the errorCode
     * @param flow the flow to listen on result
     *
     */
    private fun setUserAuthenticationErrorCode(resultCode: String, errorCode: String, flow: SendChannel<Result<String>>) {
        // The user code is sent to VC as an integer, so a code that is not numeric, including the
        // caller's fallback to "", is emitted as a failure instead.
        val code: Int = resultCode.toIntOrNull() ?: run {
            flow.trySend(Result.Failure(PIMSFoundationError.paramNotSet("User code")))
            return
        }
        vehicleConnection.setUserAuthenticationErrorCode(code = code, success = {
            flow.trySend(Result.Results(errorCode))
        }, error = { error ->
            flow.trySend(Result.Failure(error.asPIMSError()))
        })
    }

    /**
     * Called to handle the second step of authentication, the userRequest
     * This will send the deviceUser foundation request by using the factory
     *
     * @param code the user code from VC
     * @param tokenId the token Id
     * @param clientId the client Id
     * @param flow the flow to listen on result
     *
     * @return the network response
     */
    private suspend fun userRequest(code: VCUserCode, tokenId: String, clientId: String, flow: SendChannel<Result<String>>): NetworkResponse<*> {
        // TokenType.None is used here because the token travels explicitly in the request built by
        // the factory.
        val result = communicationManager.post<Any>(RequestFactory.deviceUser(url = code.url ?: "", userCode = code.code ?: "", idToken = tokenId, clientId = clientId), TokenType.None)

        when (result) {
            is NetworkResponse.Failure -> {
                // Ensure the error code is 2000 that means success
                if (result.error?.code == 2000) flow.trySend(Result.Success("Authentication succeeded"))
                else setUserAuthenticationErrorCode(resultCode = code.code ?: "", errorCode = result.toString(), flow = flow)
            }
            is NetworkResponse.Success -> {
                flow.trySend(Result.Results(result.response.toString()))
                // Collectors receive the raw response as Results first, then the Success marker;
                // the flow is not closed by either.
                flow.trySend(Result.Success("Authentication succeeded"))
            }
        }
        return result
    }

    /**
     * Called to handle the token needed for the authentication.
     * This will request to UserSessionManager to retrieve the tokenId or accessToken
     *
     * @param type the Token Type to request
     *
     * @return the Result object
     */
    private suspend fun getToken(type: TokenType): Result<String> = suspendCoroutine { continuation ->
        PIMSLogger.v("type: $type")
        // This callback must fire exactly once, because resuming the continuation a second time
        // throws IllegalStateException.
        userSessionManager.getToken(type) {
            PIMSLogger.d("result: $it")
            when (it) {
                is TokenResponse.Success -> continuation.resume(Result.Success(it.token))
                is TokenResponse.Failure -> continuation.resume(Result.Failure(it.error ?: PIMSFoundationError.unknownError("Unknown error when getToken is called")))
            }
        }
    }

    /**
     * Called to handle the authentication first step,the sso request
     * This will send the ssoAuth foundation request by using the factory
     *
     * @param baseUrl the baseUrl to handle sso request
     * @param idToken the tokenId  to request
     * @param clientId the client id to request
     * @param resultCode the user code to set error if any
     * @param brand the foundation brand
     * @param flow the flow to listen on result
     *
     * @return the network response
     */
    private suspend fun ssoRequest(baseUrl: String, idToken: String, clientId: String, resultCode: VCUserCode, brand: Brand, flow: SendChannel<Result<String>>): NetworkResponse<SsoResult> {
        // The realm must not be null for the brand, or this request fails with a
        // NullPointerException before it is sent.
        val result: NetworkResponse<SsoResult> = communicationManager.post(RequestFactory.ssoAuth(baseUrl = baseUrl, realm = brand.introspectRealm()!!, clientId = clientId, accessToken = idToken), TokenType.None)

        PIMSLogger.d(result.toString())

        when (result) {
            is NetworkResponse.Failure -> {
                setUserAuthenticationErrorCode(resultCode = resultCode.code ?: "", errorCode = result.toString(), flow = flow)
            }
            is NetworkResponse.Success -> {
                flow.trySend(Result.Results(result.response.toString()))
                // The deviceUser request uses the tokenId returned by the SSO response, not the ID
                // token fetched earlier.
                userRequest(code = resultCode, tokenId = result.response.tokenId, clientId = clientId, flow = flow)
            }
        }

        return result
    }
}
