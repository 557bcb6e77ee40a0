/*
 * Wraps OAuth logout and refresh-token calls, made through a Retrofit service, into ApiResult
 * values. The service is created once from the given Retrofit instance. Each call runs on the IO
 * dispatcher, logs the result and maps Success or Failed to ApiResult, with toPIMSError turning a
 * failure into a PIMSError.
 */
package com.obreno.pims.basicauthentication.api.oauth

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.basicauthentication.api.oauth.response.RefreshResponse
import com.obreno.pims.basicauthentication.api.oauth.service.OAuthService
import com.obreno.pims.basicauthentication.manager.IContextProvider
import com.obreno.pims.basicauthentication.network.NetworkResponse
import com.obreno.pims.basicauthentication.network.result.ApiResult
import com.obreno.pims.basicauthentication.utils.extensions.toAuthHeader
import com.obreno.pims.basicauthentication.utils.extensions.toPIMSError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

open class OAuthHttp(private val contextProvider: IContextProvider, restAdapter: Retrofit) {
    private val service = restAdapter.create(OAuthService::class.java)

    suspend fun logout(idToken: String?): ApiResult<Unit> {
        // token values are kept out of the log
        PIMSLogger.v("idToken: <hidden>")
        val result = withContext(Dispatchers.IO) { service.logout(idToken) }
        PIMSLogger.d("result: $result")
        // Logout reports only success or failure. Any response body is dropped and replaced by
        // Unit.
        return when (result) {
            is NetworkResponse.Success -> ApiResult.Success(Unit)
            is NetworkResponse.Failed -> ApiResult.Failure(result.toPIMSError())
        }
    }

    suspend fun getTokenWithRefreshToken(
        grantType: String?,
        refreshToken: String?
    ): ApiResult<RefreshResponse> {
        PIMSLogger.v("grantType: $grantType, refreshToken: <hidden>")
        // Credentials are read from the context provider's configuration on every call rather than
        // cached.
        val credential = contextProvider.configuration.credential
        // The header comes from toAuthHeader on "clientId:clientSecret". The grant type and
        // refresh token are passed on unchanged, including nulls.
        val result = withContext(Dispatchers.IO) {
            service.getTokenWithRefreshToken(
                "${credential.clientId}:${credential.clientSecret}".toAuthHeader(), 
                grantType, refreshToken
            )
        }
        PIMSLogger.d("result:: $result, this:$this")
        return when (result) {
            is NetworkResponse.Success -> ApiResult.Success(result.body)
            is NetworkResponse.Failed -> ApiResult.Failure(result.toPIMSError())
        }
    }
}
