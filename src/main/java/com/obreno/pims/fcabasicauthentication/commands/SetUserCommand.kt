/*
 * Runs one authentication request chosen by the "action" parameter: password or social login,
 * logout, password or social account creation, or password reset. Each branch reads its inputs
 * through the private param and enumParam helpers at the bottom of the file, which throw
 * PIMSError; every read catches that error, logs it, reports failure and stops the branch.
 * Outcomes go out through the inherited success and failure calls, and the caller's callback is
 * invoked after the branch returns. Plain account creation is a chain: disclaimer code lookup,
 * then Gigya registration, then the login interactor. Social creation ends after Gigya
 * setAccountInfo instead. The component field is set at the start of execute and read by the later
 * helpers, so execute must run before any of them.
 */
package com.obreno.pims.fcabasicauthentication.commands

import com.gigya.android.sdk.account.models.GigyaAccount
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.EnumValue
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.DataValidation
import com.obreno.mmx.foundation.tools.Market
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.pims.fcabasicauthentication.BasicAuthentication
import com.obreno.pims.fcabasicauthentication.IIteractorsProvider
import com.obreno.pims.fcabasicauthentication.interactors.ResultInteractor
import com.obreno.pims.fcabasicauthentication.models.Consent
import com.obreno.pims.fcabasicauthentication.models.DisclaimerCode

/**
 * Command that uses interactorsProvider.interactors for the login, disclaimer code, Gigya provider
 * and configuration steps of each action.
 */
internal class SetUserCommand(private val interactorsProvider: IIteractorsProvider) : Command() {

    /**
     * Stays null until execute resolves it. Helpers reach it only through safe calls, so with a
     * null component clearCache removes nothing, and registration receives a null configuration.
     */
    private var component: BasicAuthentication? = null

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v(" ")

        // The safe cast means a reference of another type is treated like a missing one, and
        // execute stops with the facade-not-initialised error.
        this.component = componentReference?.get() as? BasicAuthentication
        if (this.component == null) {
            val errorInitFacade = PIMSFoundationError.facadeNotInit
            PIMSLogger.w(errorInitFacade.toString())
            failure(errorInitFacade.asMap())
            callback()
            return
        }

        // An action string that matches no Action constant, ignoring case, fails here with the
        // 2102 error from enumParam before any branch runs.
        val action = try {
            this.parameters.enumParam<Action>("action")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            callback()
            return
        }

        when (action) {
            Action.Login -> {
                val isSocial = try {
                    // Must arrive as a real Boolean. The string "true" fails the type check in
                    // param and is reported as an invalid parameter.
                    parameters.param<Boolean>("isSocial")
                } catch (e: PIMSError) {
                    PIMSLogger.w(e)
                    failure(e.asMap())
                    callback()
                    return
                }
                // Only the social login helper takes the callback, because it calls it itself on
                // every path it controls. The other helpers just return, and the callback is
                // called here afterwards.
                when (isSocial) {
                    true -> actionSocialLogin(callback)
                    else -> {
                        actionLogin()
                        callback()
                    }
                }
            }
            Action.Logout -> {
                actionLogout()
                callback()
            }
            Action.CreateAccount -> {
                val isSocial = try {
                    parameters.param<Boolean>("isSocial")
                } catch (e: PIMSError) {
                    PIMSLogger.w(e)
                    failure(e.asMap())
                    callback()
                    return
                }
                when (isSocial) {
                    true -> {
                        actionSocialCreateAccount()
                        callback()
                    }
                    else -> {
                        actionCreateAccount()
                        callback()
                    }
                }
            }
            Action.ForgotPassword -> {
                actionForgotPassword()
                callback()
            }
            else -> callback()
        }
    }

    /**
     * Reads the "social" provider, hands its string value to the login interactor, and reports an
     * empty success map or the interactor's error.
     */
    private suspend fun actionSocialLogin(callback: () -> Unit) {
        val socialNetworkProvider = try {
            parameters.enumParam<SocialNetworkProvider>("social")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            callback()
            return
        }

        val result = this.interactorsProvider.interactors.login.executeSocialLogin(socialNetworkProvider.value).also {
            PIMSLogger.d(it.toString())
        }
        when (result) {
            is ResultInteractor.Failure -> {
                failure(result.error.asMap())
            }
            is ResultInteractor.Success -> {
                success(mapOf())
            }
        }
        callback()
    }

    /**
     * Reads its inputs in a fixed order: email, password, first name, last name, country, locale,
     * then consent. The first one that is missing or invalid is the only error reported. The
     * callback is not called here; execute calls it after this returns.
     */
    private suspend fun actionCreateAccount() {
        PIMSLogger.v(" ")

        // region Account Info
        val email = try {
            parameters.param<String>("email")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            return
        }
        // The format check runs only after the key is known to be present and non-blank. A
        // malformed address is reported as an invalid parameter, not a missing one.
        if (!DataValidation.isValidEmail(email)) {
            val errorInvalidEmail = PIMSFoundationError.invalidParameter("email")
            PIMSLogger.w(errorInvalidEmail.toString())
            failure(errorInvalidEmail.asMap())
            return
        }

        val password = try {
            parameters.param<String>("password")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            return
        }

        val firstName = try {
            parameters.param<String>("firstName")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            return
        }

        val lastName = try {
            parameters.param<String>("lastName")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            return
        }

        val country = try {
            parameters.param<String>("country")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            return
        }

        val locale = try {
            parameters.param<String>("locale")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            return
        }
        // endregion

        // region CGU
        val consentMap = try {
            parameters.param<Map<String, Any>>("consent")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            return
        }
        // The untyped consent map goes out to JSON and back so that Gson can bind its keys to the
        // Consent fields by name.
        val gson = Gson()
        val consentJsonString = gson.toJson(consentMap)
        val consent = gson.fromJson<Consent>(consentJsonString, object : TypeToken<Consent>() {}.type)
        // endregion

        // region - Disclaimer Code (CGU)
        val disclaimerCodeResponse = interactorsProvider.interactors.disclaimerCode.execute(
            locale,
            country,
            interactorsProvider.interactors.configuration?.credential?.cognitoApiKey ?: ""
        )
        // A failed lookup reports its error below and stops before anything is sent to Gigya.
        PIMSLogger.d(disclaimerCodeResponse.toString())

        when (disclaimerCodeResponse) {
            is ResultInteractor.Failure -> failure(disclaimerCodeResponse.error.asMap())

            is ResultInteractor.Success -> {

                // allprivacyconsent is the AND of the four flags. For example, marketing,
                // profiling and thirdPartiesMarketing true but thirdPartiesProfiling false gives
                // false.
                val registeredProfile = mutableMapOf<String, Any?>(
                    "email" to email,
                    "firstName" to firstName,
                    "lastName" to lastName,
                    "country" to country,
                    "locale" to locale,
                    "marketing" to consent.marketing,
                    "profiling" to consent.profiling,
                    "thirdPartiesMarketing" to consent.thirdPartiesMarketing,
                    "thirdPartiesProfiling" to consent.thirdPartiesProfiling,
                    "allprivacyconsent" to (consent.marketing && consent.profiling && consent.thirdPartiesMarketing && consent.thirdPartiesProfiling),
                    "disclaimerCode" to disclaimerCodeResponse.result.privacyDisclaimerCode
                )

                // The password is passed on its own and is never put into the profile map, so it
                // stays out of the profile log line.
                handleDisclaimerCodeSuccess(
                    registeredProfile,
                    disclaimerCodeResponse.result,
                    email,
                    password
                )
            }
        }
    }

    /**
     * Registers the profile with Gigya using the component's configuration. A successful
     * registration goes on to the login step; a failure reports its error.
     */
    private suspend fun handleDisclaimerCodeSuccess(
        registeredProfile: Map<String, Any?>,
        disclaimerCode: DisclaimerCode,
        email: String,
        password: String
    ) {
        // Logs the profile and email but not the password.
        PIMSLogger.v("registeredProfile: $registeredProfile, disclaimerCode:$disclaimerCode, email: $email")

        // Passes a new mutable copy of the profile map to the provider.
        val registerGigya = this.interactorsProvider.interactors.gigyaProvider.register(this.component?.configuration, this.interactorsProvider.interactors.gigya, registeredProfile.toMutableMap(), email, password).also {
            PIMSLogger.d(it.toString())
        }
        when (registerGigya) {
            is NetworkResponse.Failure -> {
                // In EMEA, error 2384 on registration is reported as a success
                if (this.component?.userSessionManager?.getUserSession()?.market == Market.EMEA && registerGigya.error?.code == 2384) {
                    success(mapOf())
                } else {
                    failure(registerGigya.error.asMap())
                }
            }

            is NetworkResponse.Success -> {
                val account = registerGigya.response
                // Registration alone does not finish the request. Success is reported only after
                // the login interactor also succeeds with the returned account.
                handleGigyaRegisterSuccess(account)
            }
        }
    }

    /**
     * The social path sends the profile through setAccountInfo rather than register, and reports
     * success directly, with no login step afterwards.
     */
    private suspend fun handleSocialDisclaimerCodeSuccess(registeredProfile: Map<String, Any?>) {
        // The minus operator builds a copy without regToken for the log only. The map sent to
        // Gigya still contains the token.
        PIMSLogger.d("registeredProfile: ${registeredProfile - "regToken"}")

        val registerSocialGigya = this.interactorsProvider.interactors.gigyaProvider.setAccountInfo(this.component?.configuration, this.interactorsProvider.interactors.gigya, registeredProfile.toMutableMap()).also {
            PIMSLogger.d(it.toString())
        }
        when (registerSocialGigya) {
            is NetworkResponse.Failure -> {
                failure(registerSocialGigya.error.asMap())
            }

            is NetworkResponse.Success -> {
                success(mapOf())
            }
        }
    }

    /**
     * Same validation chain as actionCreateAccount, but without a password. It reads the social
     * provider first and the regToken last, so a missing provider is reported ahead of every other
     * missing field.
     */
    private suspend fun actionSocialCreateAccount() {
        PIMSLogger.v("")

        // region - Social
        val socialNetworkProvider = try {
            parameters.enumParam<SocialNetworkProvider>("social")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            return
        }
        // endregion

        // region - Account Info
        val email = try {
            parameters.param<String>("email")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            return
        }
        if (!DataValidation.isValidEmail(email)) {
            val errorInvalidEmail = PIMSFoundationError.invalidParameter("email")
            PIMSLogger.w(errorInvalidEmail.toString())
            failure(errorInvalidEmail.asMap())
            return
        }

        val firstName = try {
            parameters.param<String>("firstName")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            return
        }

        val lastName = try {
            parameters.param<String>("lastName")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            return
        }

        val country = try {
            parameters.param<String>("country")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            return
        }

        val locale = try {
            parameters.param<String>("locale")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            return
        }
        // endregion

        // region - CGU
        val consentMap = try {
            parameters.param<Map<String, Any>>("consent")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            return
        }
        val gson = Gson()
        val consentJsonString = gson.toJson(consentMap)
        val consent = gson.fromJson<Consent>(consentJsonString, object : TypeToken<Consent>() {}.type)
        // endregion

        val regToken = try {
            // regToken is required, and a blank value counts as missing.
            parameters.param<String>("regToken")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            return
        }

        // region - Disclaimer Code (CGU)
        val diclaimerCodeResponse = interactorsProvider.interactors.disclaimerCode.execute(
            locale,
            country,
            interactorsProvider.interactors.configuration?.credential?.cognitoApiKey ?: ""
        ).also {
            PIMSLogger.d(it.toString())
        }

        when (diclaimerCodeResponse) {
            is ResultInteractor.Failure -> failure(diclaimerCodeResponse.error.asMap())

            is ResultInteractor.Success -> {

                // The map stores the SocialNetworkProvider constant itself under "social". Social
                // login, by contrast, passes only its value string.
                val registeredProfile = mutableMapOf<String, Any?>(
                    "email" to email,
                    "firstName" to firstName,
                    "lastName" to lastName,
                    "country" to country,
                    "locale" to locale,
                    "marketing" to consent.marketing,
                    "profiling" to consent.profiling,
                    "thirdPartiesMarketing" to consent.thirdPartiesMarketing,
                    "thirdPartiesProfiling" to consent.thirdPartiesProfiling,
                    "allprivacyconsent" to (consent.marketing && consent.profiling && consent.thirdPartiesMarketing && consent.thirdPartiesProfiling),
                    "disclaimerCode" to diclaimerCodeResponse.result.privacyDisclaimerCode,
                    "regToken" to regToken,
                    "social" to socialNetworkProvider
                )

                handleSocialDisclaimerCodeSuccess(registeredProfile)
            }
        }
    }

    /**
     * Final step of plain registration. It logs the user into the session through the login
     * interactor and reports its result.
     */
    private suspend fun handleGigyaRegisterSuccess(account: GigyaAccount) {
        PIMSLogger.v("account: $account")

        // The registered email address, read earlier in actionCreateAccount, is passed as the user name to the login interactor.
        val loginResult = interactorsProvider.interactors.login.execute(parameters.param<String>("email"), account).also {
            PIMSLogger.d(it.toString())
        }

        when (loginResult) {
            is ResultInteractor.Failure -> failure(loginResult.error.asMap())
            is ResultInteractor.Success -> {
                success(mapOf())
            }
        }
    }

    /**
     * Reads username, password and sessionExpiration in that order, signs in through the Gigya
     * provider, and on success passes the account to the login interactor.
     */
    private suspend fun actionLogin() {
        // region // USERNAME PARAMETER
        val userName = try {
            parameters.param<String>("username")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            return
        }
        // endregion // USERNAME PARAMETER

        // region // PASSWORD PARAMETER
        val password = try {
            parameters.param<String>("password")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            return
        }
        // endregion // PASSWORD PARAMETER

        // region // SESSION EXPIRATION PARAMETER
        val sessionExpiration = try {
            // The value must be an Int. A number decoded as Long or Double, for example 3600.0,
            // fails the type check in param and is reported as an invalid parameter.
            parameters.param<Int>("sessionExpiration")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            return
        }
        // endregion // SESSION EXPIRATION PARAMETER

        val loginResult = this.interactorsProvider.interactors.gigyaProvider.login(userName, password, sessionExpiration, false).also {
            PIMSLogger.d(it.toString())
        }

        when (loginResult) {
            is NetworkResponse.Success -> {
                // A successful Gigya login is not enough on its own. The overall result depends on
                // the login interactor run inside getGigyaAccount.
                getGigyaAccount(userName, loginResult)
            }

            is NetworkResponse.Failure -> {
                failure(loginResult.error.asMap())
            }
        }
    }

    /**
     * Runs the login interactor with the username and the account from the Gigya login, and
     * reports success or the interactor's error.
     */
    private suspend fun getGigyaAccount(
        userName: String,
        loginResult: NetworkResponse.Success<GigyaAccount>
    ) {
        PIMSLogger.v("userName: $userName")

        val result = interactorsProvider.interactors.login.execute(userName, loginResult.response).also {
            PIMSLogger.d(it.toString())
        }
        when (result) {
            is ResultInteractor.Success -> success(mapOf())
            is ResultInteractor.Failure -> failure(result.error.asMap())
        }
    }

    /**
     * Signs out from Gigya first. Local session data is cleared only if that call succeeds; on
     * failure everything stays as it was.
     */
    private suspend fun actionLogout() {
        PIMSLogger.v("")

        val gigyaLogoutResponse = this.interactorsProvider.interactors.gigyaProvider.logout().also {
            PIMSLogger.d(it.toString())
        }

        when (gigyaLogoutResponse) {
            is NetworkResponse.Success -> {
                // clearCache reports the success itself, so this branch adds no success call.
                clearCache()
            }

            is NetworkResponse.Failure -> {
                failure(gigyaLogoutResponse.error.asMap())
            }
        }
    }

    /**
     * Clears the user session, deletes the secure "gigyaSecretSession" entry and the
     * application-level "profile" entry, then reports success. Success is reported even when the
     * component is null and nothing is removed.
     */
    private fun clearCache() {
        PIMSLogger.v(" ")
        this.component?.userSessionManager?.clearUserSession { }
        this.component?.dataManager?.delete("gigyaSecretSession", StoreMode.SECURE)
        this.component?.dataManager?.delete("profile", StoreMode.APPLICATION)

        success(mapOf())
    }

    private suspend fun actionForgotPassword() {
        PIMSLogger.v("")

        // Forgot password needs only an email, checked for presence and then format before the
        // reset request is sent.
        val email = try {
            parameters.param<String>("email")
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            return
        }

        if (!DataValidation.isValidEmail(email)) {
            val invalidParameterError = PIMSFoundationError.invalidParameter("email")
            PIMSLogger.w(invalidParameterError)
            failure(invalidParameterError.asMap())
            return
        }

        // Passes the Gigya instance and email to the provider's resetPassword and reports its
        // result with an empty success map.
        val response = this.interactorsProvider.interactors.gigyaProvider.resetPassword(this.interactorsProvider.interactors.gigya, email).also {
            PIMSLogger.d(it.toString())
        }
        when (response) {
            is NetworkResponse.Success -> {
                success(mapOf())
            }
            is NetworkResponse.Failure -> failure(response.error.asMap())
        }
    }
}

/**
 * Reads a required parameter of type [T]: a missing key or a blank string is a missing-parameter error,
 * a value of another type is an invalid-parameter error.
 */
private inline fun <reified T> Map<String, *>?.param(key: String): T {
    // A null map, an empty map or an absent key is reported as a missing parameter.
    if (this == null || isEmpty() || !containsKey(key)) {
        throw key.toMissingParamError()
    }
    val value = get(key)
    // A present key holding null fails this check for a non-nullable T. So {"email": null} gives
    // an invalid-parameter error, not a missing one. For a generic T such as Map<String, Any>,
    // only the Map type is checked, because type arguments are erased.
    if (value !is T) {
        throw key.toInvalidParamError()
    }
    // A whitespace-only string such as "  " counts as missing, even though the key exists.
    if (value is String && value.isBlank()) {
        throw key.toMissingParamError()
    }
    return value as T
}

/**
 * Reads a required string parameter and maps it, ignoring case, to the enum constant with the same value.
 */
private inline fun <reified E : Enum<E>> Map<String, *>?.enumParam(key: String): E {
    // Reading through param first means a non-string value is rejected as an invalid parameter
    // before any enum lookup.
    val value = param<String>(key)
    val found = try {
        // Constants are scanned in declaration order, so if two share a value ignoring case, the
        // first one declared wins.
        enumValues<E>().firstOrNull { (it as EnumValue).value.equals(value, ignoreCase = true) }
    } catch (e: IllegalArgumentException) {
        null
    }
    // When no constant matches, the error is code 2102 with the invalid-parameters message for
    // this key.
    return found ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams(key))
}
