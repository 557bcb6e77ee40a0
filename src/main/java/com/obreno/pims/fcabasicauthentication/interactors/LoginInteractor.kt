/*
 * Signs a user in by chaining three remote calls: a Gigya JWT is requested with the account uid
 * and session secret, exchanged with Cognito for an identity id and token, and those are exchanged
 * for AWS credentials that are written into the user session. Social login first signs in through
 * a provider and then runs the same chain, using the profile email as the username. If that chain
 * fails with code 2387, the sub-error status decides whether a registration token is stored or a
 * link request for the conflicting account is returned inside an error. Each call's Failure ends
 * the chain at once as ResultInteractor.Failure.
 */
package com.obreno.pims.fcabasicauthentication.interactors

import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.google.gson.JsonParseException
import com.obreno.mmx.foundation.data.DataInterface
import com.obreno.mmx.foundation.extensions.asJson
import com.obreno.mmx.foundation.extensions.internalGson
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.SubError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.mmx.foundation.tools.UserSession
import com.obreno.mmx.foundation.userSession.model.AWSCredentials
import com.obreno.pims.fcabasicauthentication.BasicAuthentication
import com.obreno.pims.fcabasicauthentication.extensions.MapExtensions.asMap
import com.obreno.pims.fcabasicauthentication.extensions.asMap
import com.obreno.pims.fcabasicauthentication.models.CognitoResponse
import com.obreno.pims.fcabasicauthentication.models.Configuration
import com.obreno.pims.fcabasicauthentication.models.LambdaAwsObject
import com.obreno.pims.fcabasicauthentication.providers.CognitoProvider
import com.obreno.pims.fcabasicauthentication.providers.GigyaProvider
import com.obreno.pims.fcabasicauthentication.utils.FCABAError

/**
 * A null configuration, or a missing key inside it, is not rejected here: the Gigya key goes out
 * as an empty string and the Cognito key as null.
 */
internal class LoginInteractor(
    private val component: BasicAuthentication,
    private val gigyaProvider: GigyaProvider,
    private val cognitoProvider: CognitoProvider,
    private val gigya: Gigya<GigyaAccount>,
    private val configuration: Configuration?
) {

    /**
     * The username is only stored as userLogin at the end. A missing uid or session secret is sent
     * as an empty string rather than stopping the call early.
     */
    suspend fun execute(username: String, account: GigyaAccount): ResultInteractor<Unit> {
        PIMSLogger.v("username: $username, account: $account")
        val data = gigyaProvider.getJwtToken(
            configuration?.credential?.gigyaApiKey ?: "",
            account.uid ?: "",
            gigya.session?.sessionSecret ?: "",
        )
        PIMSLogger.d("getJwtToken: ${data::class.java.simpleName}")
        return when (data) {
            is NetworkResponse.Success -> {
                // Uses a hard cast, so a Success for this call must carry a String token.
                val gigyaToken = data.response as String
                getCognitoToken(gigyaToken, username, account)
            }
            is NetworkResponse.Failure -> ResultInteractor.Failure(data.error)
        }
    }

    /**
     * On a successful provider login, the result depends on execute; only its failures are
     * examined further.
     */
    suspend fun executeSocialLogin(socialProvider: String): ResultInteractor<Unit> {
        val data = gigyaProvider.socialLogin(gigya, socialProvider)
        PIMSLogger.d(data.toString())
        return when (data) {
            is NetworkResponse.Failure -> ResultInteractor.Failure(data.error)
            is NetworkResponse.Success -> {
                val account = data.response as GigyaAccount
                handleSocialLoginSuccess(account, socialProvider)
            }
        }
    }

    private suspend fun handleSocialLoginSuccess(
        account: GigyaAccount,
        socialProvider: String
    ): ResultInteractor<Unit> {
        PIMSLogger.d("account: $account, socialProvider: $socialProvider")
        // The profile email becomes the username, or an empty string when the profile or email is
        // missing.
        val result = execute(account.profile?.email ?: "", account)
        PIMSLogger.d(result.toString())
        return when (result) {
            is ResultInteractor.Success -> {
                ResultInteractor.Success(Unit)
            }
            is ResultInteractor.Failure -> {
                handleSocialLoginError(result.error, socialProvider)
            }
        }
    }

    private suspend fun handleSocialLoginError(
        error: PIMSError?,
        socialProvider: String
    ): ResultInteractor<Unit> {
        PIMSLogger.v("error:$error, socialProvider: $socialProvider")
        // Only code 2387 is inspected further; any other error, including null, is passed through
        // unchanged. Inside this branch error is smart-cast to non-null.
        return if (error?.code == 2387) {
            when (error.subError?.status) {
                200010 -> {
                    // The cast is non-null, so the sub-error body must hold a string regToken;
                    // conflict uses a nullable cast instead.
                    val regToken = error.subError?.body.asMap()["regToken"] as String
                    // The token is stored in SECURE mode, but the original error is still returned
                    // so the caller learns that registration is pending.
                    component.dataManager.create(
                        "regToken",
                        regToken,
                        StoreMode.SECURE
                    )
                    ResultInteractor.Failure(error)
                }
                // Status 403043 means another account already owns the identity, so its details
                // are fetched to offer linking.
                403043 -> conflict(error.subError, socialProvider)
                else -> ResultInteractor.Failure(error)
            }
        } else ResultInteractor.Failure(error)
    }

    // 403043 case
    private suspend fun conflict(error: SubError?, socialProvider: String): ResultInteractor<Unit> {
        PIMSLogger.d("error:$error, socialProvider:$socialProvider")
        // A missing or non-string regToken becomes null and is still passed to the lookup.
        val regToken = error?.body.asMap()["regToken"] as? String

        val data =
            gigyaProvider.getConflictingAccountsInfo(gigya, regToken)
        PIMSLogger.d(data.toString())
        // Both branches fail. On a successful lookup the link map is serialized to JSON and
        // wrapped in accountConflict, keeping the sub-error status.
        return when (data) {
            is NetworkResponse.Failure -> ResultInteractor.Failure(data.error)
            is NetworkResponse.Success -> ResultInteractor.Failure(
                FCABAError.accountConflict(
                    error?.status,
                    linkHandler(data, socialProvider, regToken).asJson()
                )
            )
        }
    }

    private suspend fun getCognitoToken(
        gigyaToken: String,
        username: String,
        account: GigyaAccount
    ): ResultInteractor<Unit> {
        PIMSLogger.v("username: $username, account: $account")
        val data = cognitoProvider.getCognitoToken(
            gigyaToken,
            configuration?.credential?.cognitoApiKey
        )
        PIMSLogger.d("getCognitoToken: ${data::class.java.simpleName}")
        return when (data) {
            is NetworkResponse.Success -> {
                // The identityId and token from this object are used twice: for the credentials
                // request and again in the stored session.
                val awsObject = data.response as LambdaAwsObject
                getCredentials(awsObject, username, account)
            }
            is NetworkResponse.Failure -> ResultInteractor.Failure(data.error)
        }
    }

    private suspend fun getCredentials(
        awsObject: LambdaAwsObject,
        username: String,
        account: GigyaAccount,
    ): ResultInteractor<Unit> {
        PIMSLogger.v("identityId: ${awsObject.identityId}, username: $username, account: $account")
        val data = cognitoProvider.getCredentials(
            awsObject.identityId,
            awsObject.token
        )
        PIMSLogger.d("getCredentials: ${data::class.java.simpleName}")
        return when (data) {
            is NetworkResponse.Success -> {
                // The session is written before Success is returned. A failure passed to the
                // setUserSession callback is only logged, so the result stays Success.
                updateUserSession(
                    account,
                    gigya,
                    username,
                    awsObject,
                    data.response as CognitoResponse
                )
                ResultInteractor.Success(Unit)
            }
            is NetworkResponse.Failure -> ResultInteractor.Failure(data.error)
        }
    }

    private fun updateUserSession(
        account: GigyaAccount,
        gigya: Gigya<GigyaAccount>,
        username: String,
        awsObject: LambdaAwsObject,
        credentials: CognitoResponse
    ) {
        PIMSLogger.v("")
        (component.dataManager as DataInterface).create(
            "gigyaSecretSession",
            gigya.session?.sessionSecret ?: "",
            StoreMode.SECURE
        )
        // The profile map includes the uid. It is stored as JSON in APPLICATION mode, falling back
        // to "{}" when the profile is null or serialization throws JsonParseException. The session
        // secret above goes to SECURE mode instead.
        val profile = account.profile.asMap(account.uid)
        (component.dataManager as DataInterface).create(
            "profile",
            profile?.let {
                try {
                    internalGson.toJson(it, Map::class.java)
                } catch (e: JsonParseException) {
                    "{}"
                }
            } ?: "{}",
            StoreMode.APPLICATION
        )
        // An existing session is updated in place, so fields not set below keep their previous
        // values; otherwise a fresh UserSession is filled.
        val userSession = component.userSessionManager.getUserSession() ?: UserSession()
        userSession.apply {
            userLogin = username
            // The argument order is access key id, expiration, secret key, session token, identity
            // id and then the Cognito token.
            awsCredentials = AWSCredentials(
                credentials.credentials.accessKeyId,
                credentials.credentials.expiration,
                credentials.credentials.secretKey,
                credentials.credentials.sessionToken,
                awsObject.identityId,
                awsObject.token
            )
            customerId = account.uid
        }
        component.userSessionManager.setUserSession(
            userSession
        ) { userSessionFailure ->
            PIMSLogger.d("updateUserSession: $userSessionFailure")
        }
    }

    private fun linkHandler(data: NetworkResponse.Success<GigyaApiResponse?>, provider: String, regToken: String?): Map<String, String?> {
        val accountData = data.response?.asMap()
        val conflictingAccount =
            accountData?.get("conflictingAccount") as? Map<String, Any?>
        // toString on a missing value yields the text "null", not a null entry.
        val loginId = conflictingAccount?.get("loginID").toString()

        return mapOf(
            "loginMode" to "link",
            "loginId" to loginId,
            "regToken" to regToken,
            "provider" to provider
        )
    }
}
