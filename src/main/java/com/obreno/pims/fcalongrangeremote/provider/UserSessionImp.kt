/*
 * Adapts the foundation user and vehicle session managers to IUserSession. Each property reads the
 * current session on every access, so values follow session changes. A missing session or value
 * becomes an empty string, except baseUrl, which stays null. getToken turns the manager's callback
 * into a suspend call. getCognitoCredentialsProvider combines identityId, cognitoToken and the
 * region derived from identityId into a caching Cognito provider.
 */
package com.obreno.pims.fcalongrangeremote.provider

import android.content.Context
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.regions.Regions
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.mmx.foundation.userSession.model.TokenResponse
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.pims.fcalongrangeremote.mqtt.utils.getCognitoIdentityProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class UserSessionImp(
    private val manager: IUserSessionManager,
    private val vehicleSessionManager: IVehicleSessionManager,
    private val scope: CoroutineScope,
) : IUserSession {

    /**
     * Launches on the Main dispatcher in the given scope, then resumes once with the mapped
     * result. The caller stays suspended until the callback fires, and a second callback would
     * throw, since a continuation resumes only once.
     */
    override suspend fun getToken(type: TokenType): TokenResult =
        suspendCoroutine { continuation ->
            scope.launch(Dispatchers.Main) {
                manager.getToken(type) {
                    PIMSLogger.d("result: $it")
                    when (it) {
                        is TokenResponse.Success -> {
                            continuation.resume(TokenResult.Success(it.token))
                        }

                        is TokenResponse.Failure -> {
                            continuation.resume(TokenResult.Failure(it.error))
                        }
                    }
                }
            }
        }

    override val customerId: String
        get() = manager.getUserSession()?.customerId ?: ""

    override val brand: String
        get() = manager.getUserSession()?.brand?.name ?: ""

    override val market: String
        get() = manager.getUserSession()?.market?.name ?: ""

    override val baseUrl: String?
        get() = manager.getUserSession()?.sdprBaseUrl()

    override val vin: String
        get() = vehicleSessionManager.userVIN ?: ""

    override val cognitoToken: String
        get() = manager.getUserSession()?.awsCredentials?.cognitoToken ?: ""

    override val identityId: String
        get() = manager.getUserSession()?.awsCredentials?.identityId ?: ""

    /**
     * The URL of the web sockets server to connect to established mqtt communication.
     */
    override val mqttUrl: String
        get() {
            // A null URL is logged and returned as an empty string, so callers get no null.
            val url = manager.getUserSession()?.fcaCredentials?.mqttUrl
            return if (url != null)
                url
            else {
                PIMSLogger.e("The mqtt Url param is empty")
                ""
            }
        }

    override val region: Regions
        get() {
            // Uses the same prefix-before-colon parsing as getCognitoIdentityProvider; an identity
            // id without a known region name makes Regions.fromName throw.
            val regionString: String = identityId.split(":")[0]
            return Regions.fromName(regionString)
        }


    override fun getCognitoCredentialsProvider(context: Context): AWSCredentialsProvider {
        val identityProvider = getCognitoIdentityProvider(
          identityId,
          cognitoToken,
        )

        // The provider gets the Android context for its credential cache. The region getter parses
        // identityId again here.
        return CognitoCachingCredentialsProvider(
            context,
            identityProvider,
            region,
        )
    }

}
