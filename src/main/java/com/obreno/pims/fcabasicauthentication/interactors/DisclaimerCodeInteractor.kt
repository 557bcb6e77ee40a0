package com.obreno.pims.fcabasicauthentication.interactors

import android.content.Context
import android.net.Uri
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.extensions.applicationName
import com.obreno.mmx.foundation.extensions.applicationVersion
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.tools.Utils
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.pims.fcabasicauthentication.models.DisclaimerCode

/**
 * The `DisclaimerCodeInteractor` class is responsible for executing the retrieval of a disclaimer code.
 * It fetches the disclaimer code data from the network manager based on the provided locale and country.
 *
 * @property context The application context, necessary for retrieving application-related information.
 * @property userSessionManager The user session manager providing the base URL.
 * @property networkManager The network manager responsible for making network requests.
 */
class DisclaimerCodeInteractor(
    private val context: Context,
    private val userSessionManager: IUserSessionManager,
    private val networkManager: ICommunicationManager
) {
    /**
     * Executes the disclaimer code retrieval process.
     * This function constructs a network request with the necessary headers and makes a GET request
     * using the provided locale and country. The disclaimer code is then returned as part of a [ResultInteractor].
     *
     * @param locale The locale to identify the user's locale for the disclaimer code.
     * @param country The country code for the disclaimer code.
     * @param cognitoApiKey The API key sent with the request.
     * @return A [ResultInteractor] containing either the success response with a `DisclaimerCode` or a failure with a `PIMSError`.
     */
    suspend fun execute(
        locale: String,
        country: String,
        cognitoApiKey: String
    ): ResultInteractor<DisclaimerCode> {
        // clientrequestid and requestId are generated anew on every call, so no two requests share
        // them.
        val headers = mapOf(
            "x-clientapp-name" to context.applicationName(),
            "content-type" to "application/json",
            "locale" to Utils.getLocale(),
            "x-originator-type" to "app",
            "clientrequestid" to Utils.generateClientRequestId(),
            "x-clientapp-version" to context.applicationVersion(),
            "x-api-key" to cognitoApiKey,
            "requestId" to Utils.generateRandomHexString(16)
        )
        // With no user session, the base URL is interpolated as the text "null".
        val baseUrl = userSessionManager.getUserSession()?.sdprBaseUrl()
        PIMSLogger.d("baseUrl: $baseUrl")
        // Locale and country are joined with an underscore into one path segment. For example,
        // "en" and "GB" give ".../privacy-disclaimer-code/en_GB/".
        val uri =
            Uri.parse("$baseUrl/v1/config/privacy-disclaimer-code/${locale}_$country/")
        PIMSLogger.d("uri: $uri")
        val request = NetworkRequest(
            DisclaimerCode::class.java,
            uri,
            headers,
            null,
            null
        )
        // The request uses TokenType.None. The x-api-key header is the only credential sent.
        val result = networkManager.get<DisclaimerCode>(request = request, tokenType = TokenType.None)
        PIMSLogger.d(result.toString())
        // The failure error is passed through unchanged, with no fallback.
        return when (result) {
            is NetworkResponse.Success -> ResultInteractor.Success(result.response)
            is NetworkResponse.Failure -> ResultInteractor.Failure(result.error)
        }
    }
}
