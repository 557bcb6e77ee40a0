/*
 * Refreshes a user's AWS credentials through three chained network calls: the current Gigya
 * session is exchanged for a JWT, the JWT is traded with Cognito for an identity id and token, and
 * those fetch AWS credentials. Each step stops at the first failure and returns its error, so the
 * stored session is written only after all three calls succeed. On success the Gigya session
 * secret goes to secure storage and the new credentials are attached to the stored user session.
 * Only execute is public, and the private steps run in a fixed order.
 */
package com.obreno.pims.fcabasicauthentication.interactors

import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import com.obreno.mmx.foundation.data.DataInterface
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.mmx.foundation.tools.UserSession
import com.obreno.mmx.foundation.userSession.model.AWSCredentials
import com.obreno.pims.fcabasicauthentication.BasicAuthentication
import com.obreno.pims.fcabasicauthentication.models.CognitoResponse
import com.obreno.pims.fcabasicauthentication.models.Configuration
import com.obreno.pims.fcabasicauthentication.models.LambdaAwsObject
import com.obreno.pims.fcabasicauthentication.providers.CognitoProvider
import com.obreno.pims.fcabasicauthentication.providers.GigyaProvider

@Suppress("UNCHECKED_CAST")
class RefreshTokenInteractor(
    private val component: BasicAuthentication,
    private val gigyaProvider: GigyaProvider,
    private val cognitoProvider: CognitoProvider,
    private val gigya: Gigya<GigyaAccount>,
    private val configuration: Configuration?
) {
    /**
     * Returns Success(Unit) once the credentials are stored, or else the Failure from the first
     * step that failed.
     */
    suspend fun execute(uid: String): ResultInteractor<Unit> {
        PIMSLogger.d("uid: $uid")
        // The JWT request is signed with the session secret, so with no active session no network
        // call is made and the caller is told that basic authentication is needed.
        val session = gigya.session ?: return ResultInteractor.Failure(PIMSFoundationError.needBasicAuthentication)
        val result =
            gigyaProvider.getJwtToken(configuration?.credential?.gigyaApiKey ?: "", uid, session.sessionSecret)
        // Successful responses carry tokens, so only failures are logged in full
        PIMSLogger.d(if (result is NetworkResponse.Failure) result.toString() else "NetworkResponse.Success")
        // A successful payload is cast to String and passed on as the raw Gigya JWT.
        when (result) {
            is NetworkResponse.Success -> return getCognitoRefreshToken(result.response as String)
            is NetworkResponse.Failure -> return ResultInteractor.Failure(result.error)
        }
    }


    private suspend fun getCognitoRefreshToken(gigyaToken: String): ResultInteractor<Unit> {
        PIMSLogger.d("gigyaToken received")
        val result =
            cognitoProvider.getCognitoToken(gigyaToken, configuration?.credential?.cognitoApiKey)
        PIMSLogger.d(if (result is NetworkResponse.Failure) result.toString() else "NetworkResponse.Success")
        // The Cognito payload is cast to LambdaAwsObject, and its identityId and token are used
        // both for the credentials request and for storage in the session.
        when (result) {
            is NetworkResponse.Success -> return getCredentials((result.response) as LambdaAwsObject)
            is NetworkResponse.Failure -> return ResultInteractor.Failure(result.error)
        }
    }

    private suspend fun getCredentials(awsObject: LambdaAwsObject): ResultInteractor<Unit> {
        PIMSLogger.d("identityId: ${awsObject.identityId}")

        val result =
            cognitoProvider.getCredentials(
                awsObject.identityId,
                awsObject.token
            )
        PIMSLogger.d(if (result is NetworkResponse.Failure) result.toString() else "NetworkResponse.Success")
        when (result) {
            is NetworkResponse.Success -> {
                // This is the only place the session is changed, so a failure at any earlier step
                // leaves the stored data untouched.
                updateUserSession(gigya, awsObject, (result.response as CognitoResponse))
                return ResultInteractor.Success(Unit)
            }
            is NetworkResponse.Failure -> {
                return ResultInteractor.Failure(result.error)
            }
        }
    }

    private fun updateUserSession(
        gigya: Gigya<GigyaAccount>,
        awsObject: LambdaAwsObject,
        credentials: CognitoResponse
    ) {
        // The secret is read again from the current Gigya session and stored securely under the
        // key gigyaSecretSession, next to the refreshed credentials.
        PIMSLogger.d("gigya:$gigya")
        (component.dataManager as DataInterface).create(
            "gigyaSecretSession",
            gigya.session?.sessionSecret ?: "",
            StoreMode.SECURE
        )

        // Reusing the stored session keeps its other fields and replaces only awsCredentials. A
        // new UserSession is created when none is stored.
        var userSession = component.userSessionManager.getUserSession()
        if (userSession == null) {
            userSession = UserSession()
        }
        // The arguments follow the constructor order: access key id, expiration, secret key,
        // session token, and then the Cognito identity id and token.
        userSession.awsCredentials = AWSCredentials(
            credentials.credentials.accessKeyId,
            credentials.credentials.expiration,
            credentials.credentials.secretKey,
            credentials.credentials.sessionToken,
            awsObject.identityId,
            awsObject.token
        )

        // The result passed to this callback is only logged and does not change the Success that
        // getCredentials returns.
        component.userSessionManager.setUserSession(userSession) {
            PIMSLogger.d("updateUserSession: $it")
        }
    }
}
