package com.obreno.pims.fcabasicauthentication.providers

import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.IConnectivityManager
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.pims.fcabasicauthentication.callbacks.GigyaResponseCallBack
import com.obreno.pims.fcabasicauthentication.callbacks.LoginCallback
import com.obreno.pims.fcabasicauthentication.extensions.convertParamsForGigya
import com.obreno.pims.fcabasicauthentication.models.Configuration
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Provider to send request to Gigya.
 * This class manages the interactions with the Gigya service, providing methods to
 * perform various authentication-related with Gigya : login, signup, resetPassword, socialLogin, getConflictingAccount
 * getProfileDetail, updateProfileDetail, logout.
 *
 * Users of this class should ensure they provide a valid instance of `Gigya` and
 * `IConnectivityManager` for it to function properly.
 *
 * @property gigya The instance of the Gigya SDK used for various authentication processes.
 * @property connectivityManager Component that manages the network connectivity
 * @constructor Creates the GigyaProvider with specific instances of Gigya and a connectivity manager.
 */
class GigyaProvider(
    private val gigya: Gigya<GigyaAccount>,
    private val connectivityManager: IConnectivityManager,
) {
    /**
     * Attempts to log in using the provided username and password.
     * @param userName The username for the login attempt. It can be null.
     * @param password The password for the login attempt. It can be null.
     * @param sessionExpiration The duration for which the session should remain valid.
     * @param isSocial A flag indicating whether the login is done through a social media platform.
     * @return A [NetworkResponse] containing either a [GigyaAccount] on success or an [NetworkError] on failure.
     */
    suspend fun login(
        userName: String?,
        password: String?,
        sessionExpiration: Int,
        isSocial: Boolean,
    ): NetworkResponse<GigyaAccount> {
        // The password is left out of this log line; only the login ID and flags are written.
        PIMSLogger.v("userName: $userName,sessionExpiration: $sessionExpiration, isSocial: $isSocial")
        // The coroutine resumes only when LoginCallback resumes the continuation. No cancellation
        // handler is registered here, so cancelling the caller does not stop the SDK request.
        return suspendCancellableCoroutine { continuation ->
            val getProfile: MutableMap<String, Any?> =
                mutableMapOf(
                    "loginID" to userName,
                    "password" to password,
                    "sessionExpiration" to sessionExpiration,
                    "isSocial" to isSocial,
                )

            // Null userName or password values are passed on as null map entries rather than being
            // rejected here.
            gigya.login(getProfile, LoginCallback(continuation))
        }
    }

    /**
     * Retrieves a JWT token from Gigya for the given parameters.
     * This function interacts with Gigya's API to get a JSON Web Token (JWT) using the provided parameters like Gigya API key,
     * user ID (UID), and session secret.
     *
     * @param gigyaApiKey The API key used to authenticate the request.
     * @param uid The user ID associated with the token.
     * @param sessionSecret The session secret for the request.
     * @return A [NetworkResponse] containing either the JWT token on success or a [NetworkError] on failure.
     */
    suspend fun getJwtToken(
        gigyaApiKey: String?,
        uid: String?,
        sessionSecret: String?,
    ): NetworkResponse<String> {
        // These are joined into the single "fields" value
        // "data.disclaimerCodeGSDP,country,locale", with commas and no spaces, which Gigya
        // includes in the JWT request.
        val customFields =
            listOf(
                "data.disclaimerCodeGSDP",
                "country",
                "locale",
            )

        // The session secret, API key and target UID are sent as request parameters, so null
        // arguments are forwarded as null entries.
        val getProfile: MutableMap<String, Any?> =
            mutableMapOf(
                "secret" to sessionSecret,
                "apiKey" to gigyaApiKey,
                "targetUID" to uid,
                "fields" to customFields.joinToString(","),
            )

        // The parameter map is built before suspending, so it is fixed before the request is sent.
        return suspendCancellableCoroutine { continuation ->
            gigya.send(
                API_ACCOUNT_GET_JWT,
                getProfile,
                GigyaResponseCallBack(continuation) { response ->
                    val token = response?.asMap()?.get("id_token") as? String
                    // Only whether a token arrived is logged, so the JWT value itself never
                    // reaches the log.
                    PIMSLogger.d("token received: ${!token.isNullOrBlank()}")
                    // A missing, non-String or blank "id_token" becomes a Failure with
                    // invalidReturnParam("JWT"), even though Gigya answered the call.
                    if (token.isNullOrBlank()) {
                        NetworkResponse.Failure(PIMSFoundationError.invalidReturnParam("JWT"))
                    } else {
                        NetworkResponse.Success(token)
                    }
                },
            )
        }
    }

    /**
     * Logs out the user associated with the current session.
     *
     * @return A [NetworkResponse] containing either a success object on logout or an [NetworkError] on failure.
     */
    suspend fun logout(): NetworkResponse<Unit> =
        suspendCancellableCoroutine { continuation ->
            gigya.logout(GigyaResponseCallBack(continuation) { NetworkResponse.Success(Unit) })
        }

    /**
     * Verifies the login for a given Gigya UID.
     * This function uses the Gigya SDK to verify the validity of a user's login session based on the provided user ID.
     *
     * @param gigyaUid The unique user ID assigned by Gigya.
     * @return A [NetworkResponse] containing either the [GigyaAccount] on success or an [NetworkError] on failure.
     */
    suspend fun verifyGigyaLogin(gigyaUid: String?): NetworkResponse<GigyaAccount> =
        suspendCancellableCoroutine { continuation ->
            gigya.verifyLogin(gigyaUid, LoginCallback(continuation))
        }

    /**
     * Registers a new user with the given profile details.
     * This function takes in user profile details and attempts to register a new user using the Gigya SDK.
     *
     * @param configuration The [Configuration] object containing the configuration details.
     * @param gigya The [Gigya<GigyaAccount>] instance used for making API calls to Gigya.
     * @param registerProfile The map containing the user's profile details to be used for registration.
     * @param email The user's email address for the account.
     * @param password The user's password for the account.
     * @return A [NetworkResponse] containing either the newly registered [GigyaAccount] on success or an [NetworkError] on failure.
     */
    suspend fun register(
        configuration: Configuration?,
        gigya: Gigya<GigyaAccount>,
        registerProfile: MutableMap<String, Any?>?,
        email: String?,
        password: String?,
    ): NetworkResponse<GigyaAccount> {
        // Here and in resetPassword, socialLogin, getConflictingAccountsInfo and setAccountInfo,
        // `gigya` refers to the parameter, which shadows the constructor property. The call
        // therefore goes to whichever instance the caller passes.
        PIMSLogger.v("gigya:$gigya, registerProfile: $registerProfile, email:$email")
        // Registration converts the profile with `true`, while setAccountInfo converts it with
        // `false`. Apart from the endpoint, this flag is the only difference in how the same
        // profile map is prepared.
        val registrationParams = registerProfile?.convertParamsForGigya(true, configuration)
        return suspendCancellableCoroutine { continuation ->
            gigya.register(email, password, registrationParams, LoginCallback(continuation))
        }
    }

    /**
     * Sends a password reset request to Gigya for the given email address.
     *
     * @param gigya An instance of the Gigya SDK.
     * @param email The email address of the account for which the password needs to be reset.
     * @return A [NetworkResponse] containing either a boolean indicating success of the operation or a [NetworkError] on failure.
     */
    suspend fun resetPassword(
        gigya: Gigya<GigyaAccount>,
        email: String?,
    ): NetworkResponse<Boolean> {
        PIMSLogger.d("email:$email")
        return suspendCancellableCoroutine { continuation ->
            val getProfile = mapOf("loginID" to email)

            // The Boolean is true only when the response's errorCode is 0. A null response yields
            // Success(false), not a Failure.
            gigya.send(
                API_ACCOUNT_SET_ACCOUNT_RESET_PASSWORD,
                getProfile,
                GigyaResponseCallBack(continuation) { response ->
                    NetworkResponse.Success((response?.errorCode == 0))
                },
            )
        }
    }

    /**
     * Attempts to log in using a social provider (like Facebook, Google, etc.).
     *
     * @param gigya An instance of the Gigya SDK.
     * @param provider The social provider to be used for the login.
     * @return A [NetworkResponse] containing either a [GigyaAccount] on success or an [NetworkError] on failure.
     */
    suspend fun socialLogin(
        gigya: Gigya<GigyaAccount>,
        provider: String?,
    ): NetworkResponse<GigyaAccount> {
        PIMSLogger.d("gigya:$gigya, gigya: $gigya, provider:$provider")

        // The provider name is passed both as the login argument and as the "provider" entry in
        // the parameter map.
        return suspendCancellableCoroutine { continuation ->
            gigya.login(provider, mutableMapOf("provider" to provider), LoginCallback(continuation))
        }
    }

    /**
     * Retrieves information about conflicting accounts based on the provided registration token.
     *
     * @param gigya An instance of the Gigya SDK.
     * @param regToken The registration token to be used to check for conflicts.
     * @return A [NetworkResponse] containing [GigyaApiResponse] on success or an [NetworkError] on failure.
     */
    suspend fun getConflictingAccountsInfo(
        gigya: Gigya<GigyaAccount>,
        regToken: String?,
    ): NetworkResponse<GigyaApiResponse?> {
        PIMSLogger.d("regToken:$regToken")
        return suspendCancellableCoroutine { continuation ->
            val getProfile = mapOf("regToken" to regToken)

            // The raw GigyaApiResponse is returned without inspection, so callers must read the
            // conflicting-account data themselves.
            gigya.send(
                API_ACCOUNT_CONFLICT_ACCOUNT_INFO,
                getProfile,
                GigyaResponseCallBack(continuation) { response ->
                    NetworkResponse.Success(response)
                },
            )
        }
    }

    /**
     * Sets the account information for a user using the provided profile details.
     *
     * @param configuration The [Configuration] object containing the configuration details.
     * @param gigya An instance of the Gigya SDK.
     * @param registerProfile A map containing user profile details.
     * @return A [NetworkResponse] containing the account UID, if returned, on success or an [NetworkError] on failure.
     */
    suspend fun setAccountInfo(
        configuration: Configuration?,
        gigya: Gigya<GigyaAccount>,
        registerProfile: MutableMap<String, Any?>?,
    ): NetworkResponse<String?> {
        PIMSLogger.d("registerProfile: $registerProfile")
        // The `false` flag selects the update conversion rather than the registration one used in
        // register.
        val registrationParams = registerProfile?.convertParamsForGigya(false, configuration)
        return suspendCancellableCoroutine { continuation ->
            gigya.send(
                API_ACCOUNT_SET_ACCOUNT_INFO,
                registrationParams,
                GigyaResponseCallBack(continuation) { response ->
                    val uid = response?.asMap()?.get("uid") as? String
                    // The UID is optional in the result. When "uid" is absent or not a String, the
                    // call still succeeds with null.
                    NetworkResponse.Success(uid)
                },
            )
        }
    }

    /**
     * Sets advanced account details for a user.
     *
     * @param params A Map containing the parameters to set advanced account details.
     * @return A [NetworkResponse] containing an empty map on success or an [NetworkError] on failure.
     */
    suspend fun setAccountDetails(params: Map<String, Any>?): NetworkResponse<Any> {
        PIMSLogger.v("params: $params")
        // The params go to accounts.setAccountInfo as given, without convertParamsForGigya. The
        // success value is always an empty map, whatever Gigya returns.
        return suspendCancellableCoroutine { continuation ->
            gigya.send(
                API_ACCOUNT_SET_ACCOUNT_INFO,
                params,
                GigyaResponseCallBack(continuation) { NetworkResponse.Success(mapOf<String, String>()) },
            )
        }
    }

    /**
     * Retrieves profile details for a user based on the provided parameters.
     *
     * @param getProfile A Map containing parameters to fetch the user's profile details.
     * @return A [NetworkResponse] containing a map of the user's profile details on success or an [NetworkError] on failure.
     */
    suspend fun getProfileDetails(getProfile: Map<String, Any?>?): NetworkResponse<Map<String, Any?>?> {
        PIMSLogger.d("getProfile: $getProfile")
        // The whole response map is returned as the success value. A null response gives
        // Success(null), not a Failure.
        return suspendCancellableCoroutine { continuation ->
            gigya.send(
                API_ACCOUNT_GET_ACCOUNT_INFO,
                getProfile,
                GigyaResponseCallBack(continuation) { response ->
                    NetworkResponse.Success(response?.asMap().dLog())
                },
            )
        }
    }

    /**
     * Checks if the provided email is available for registration.
     *
     * @param emailMap A Map containing the details to check the email's availability.
     * @return A [NetworkResponse] containing a boolean indicating whether the email is available on success or a [NetworkError] on failure.
     */
    suspend fun checkEmailAvailable(emailMap: Map<String, String>?): NetworkResponse<Boolean> {
        PIMSLogger.v("getProfile: $emailMap")
        // A missing or non-Boolean "isAvailable" value is reported as false, so an unreadable
        // answer reads as "not available" rather than as an error.
        return suspendCancellableCoroutine { continuation ->
            gigya.send(
                API_ACCOUNT_GET_ACCOUNT_IS_LOGINID_AVAILABLE,
                emailMap,
                GigyaResponseCallBack(continuation) { response ->
                    NetworkResponse.Success((response?.asMap()?.get("isAvailable") as? Boolean) ?: false)
                },
            )
        }
    }

    /**
     * These are Gigya REST method names passed to gigya.send, and they must match the service's
     * method names exactly.
     */
    companion object {
        private const val API_ACCOUNT_SET_ACCOUNT_RESET_PASSWORD = "accounts.resetPassword"
        private const val API_ACCOUNT_SET_ACCOUNT_INFO = "accounts.setAccountInfo"
        private const val API_ACCOUNT_GET_ACCOUNT_INFO = "accounts.getAccountInfo"
        private const val API_ACCOUNT_GET_ACCOUNT_IS_LOGINID_AVAILABLE = "accounts.isAvailableLoginID"
        private const val API_ACCOUNT_CONFLICT_ACCOUNT_INFO = "accounts.getConflictingAccount"
        private const val API_ACCOUNT_GET_JWT = "accounts.getJWT"
    }
}
