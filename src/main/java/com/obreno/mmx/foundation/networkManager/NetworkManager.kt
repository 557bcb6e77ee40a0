/*
 * Validates a request's token type, adds token-related headers and checks the user session for
 * required credentials before handing the request to Network, then turns the ServerResult into a
 * NetworkResponse. The five public verbs only pick a RequestType, and all of them call execute.
 * Each check can return a NetworkResponse.Failure without any network call. The header additions
 * reassign headers on the NetworkRequest passed in, so the caller's object keeps them afterwards.
 */
package com.obreno.mmx.foundation.networkManager

import com.obreno.mmx.foundation.extensions.addValues
import com.obreno.mmx.foundation.extensions.toPIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.api.ServerResult
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.IUserSessionManager

class NetworkManager(private val userSessionManager: IUserSessionManager, private val network: Network) {

    /**
     * Allowed token types are compared by name, so execute accepts a tokenType only when its name
     * matches one of these five.
     */
    private val authorizedToken = listOf(
        TokenType.CVSToken.name,
        TokenType.None.name,
        TokenType.AWSToken().name,
        TokenType.External().name,
        TokenType.NotConnectedAWSToken().name
    )

    ///region API

    suspend fun <T : Any> get(request: NetworkRequest, tokenType: TokenType = TokenType.None): NetworkResponse<T> {
        // The default TokenType.None adds no headers and skips every session check.
        return execute(request, RequestType.GET, tokenType)
    }

    suspend fun <T : Any> post(request: NetworkRequest, tokenType: TokenType = TokenType.None): NetworkResponse<T> {
        return execute(request, RequestType.POST, tokenType)
    }

    suspend fun <T : Any> update(request: NetworkRequest, tokenType: TokenType = TokenType.None): NetworkResponse<T> {
        return execute(request, RequestType.UPDATE, tokenType)
    }

    suspend fun <T : Any> patch(request: NetworkRequest, tokenType: TokenType = TokenType.None): NetworkResponse<T> {
        return execute(request, RequestType.PATCH, tokenType)
    }

    suspend fun <T : Any> delete(request: NetworkRequest, tokenType: TokenType = TokenType.None): NetworkResponse<T> {
        return execute(request, RequestType.DELETE, tokenType)
    }

    ///endregion

    ///region private

    private suspend fun <T : Any> execute(
        request: NetworkRequest,
        requestType: RequestType,
        tokenType: TokenType?
    ): NetworkResponse<T> {
        PIMSLogger.d("request: $request, requestType: $requestType, tokenType: $tokenType")

        // The rejection comes before any header is added, so an unauthorized call leaves the
        // request unchanged.
        if(!authorizedToken.contains(tokenType?.name)){
            val error = PIMSFoundationError.invalidParameter("tokenType")
            PIMSLogger.w("tokenType: $tokenType is not authorized. $error")
            return NetworkResponse.Failure(error)
        }

        // add the TOKEN_TYPE to the headers
        if (tokenType is TokenType.CVSToken || tokenType is TokenType.AWSToken || tokenType is TokenType.NotConnectedAWSToken) {
            // The header value is tokenType's toString() output, not its name property.
            request.headers = request.headers.orEmpty().addValues(
                listOf(Pair("TOKEN_TYPE", "$tokenType"))
            )
        }

        // add the external token as Authorization header
        if (tokenType is TokenType.External) {
            // External carries its own value, which is sent verbatim as the Authorization header;
            // no session data is consulted for it.
            request.headers = request.headers.orEmpty().addValues(
                listOf(Pair("Authorization", tokenType.value))
            )
        }

        // check for CVS params
        if (tokenType is TokenType.CVSToken) {
            // The fields are checked in the order clientId, clientSecret, brand, environment, and
            // the first missing one names the error; with no session at all, the failure names
            // clientId.
            userSessionManager.getUserSession()?.clientId ?: return NetworkResponse.Failure(PIMSFoundationError.paramNotSet("clientId"))
            userSessionManager.getUserSession()?.clientSecret ?: return NetworkResponse.Failure(PIMSFoundationError.paramNotSet("clientSecret"))
            userSessionManager.getUserSession()?.brand ?: return NetworkResponse.Failure(PIMSFoundationError.paramNotSet("brand"))
            userSessionManager.getUserSession()?.environment ?: return NetworkResponse.Failure(
                PIMSFoundationError.paramNotSet("environment"))
        }

        // an AWS token needs one of the api keys
        if (tokenType is TokenType.AWSToken) {
            // Any one of the three keys is enough, tried in the order fcl, cognito, sdp; the call
            // fails with apikey only when all three are null or the session or its credentials are
            // absent.
            userSessionManager.getUserSession()?.fcaCredentials?.fclApiKey ?: userSessionManager.getUserSession()?.fcaCredentials?.cognitoApiKey ?: userSessionManager.getUserSession()?.fcaCredentials?.sdpApiKey
                ?: return NetworkResponse.Failure(
                    PIMSFoundationError.paramNotSet("apikey")
                )
        }

        // tokenType is passed on to toPIMSError together with the failed result; a success only
        // unwraps its body.
        val serverResult: ServerResult<T, *> = network.execute(request, requestType)
        return when (serverResult) {
            is ServerResult.Success -> NetworkResponse.Success(serverResult.body)
            is ServerResult.Failed -> NetworkResponse.Failure(serverResult.toPIMSError(tokenType))
        }
    }
    ///endregion private
}
