/*
 * Turns an "action" parameter and a locale string into one of several authentication operations
 * and reports the outcome through the base Command's success or failure. execute first requires
 * the PIMSBasicAuthentication component, then checks both parameters and dispatches to one helper
 * per action. Each helper runs its interactor, maps the Either or InteractorResult onto success or
 * failure, and then signals completion. Logins and logouts also update the component's user
 * session and send an Available or Unavailable notification.
 */
package com.obreno.pims.basicauthentication.command

import android.content.Context
import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.extensions.withLog
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Either
import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.pims.basicauthentication.interactors.base.InteractorResult
import com.obreno.pims.basicauthentication.interactors.useCase.CreateAccountInteractor
import com.obreno.pims.basicauthentication.interactors.useCase.LoginInteractor
import com.obreno.pims.basicauthentication.interactors.useCase.LogoutInteractor
import com.obreno.pims.basicauthentication.interactors.useCase.UpdateLoginInteractor
import com.obreno.pims.basicauthentication.interactors.useCase.UpdatePasswordInteractor
import com.obreno.pims.basicauthentication.manager.PIMSBasicAuthentication
import com.obreno.pims.basicauthentication.manager.model.UserAction
import java.util.Locale

internal class SetAuthenticationUserCommand(
    private val context: Context,
    private val createAccountInteractor: CreateAccountInteractor,
    private val updatePasswordInteractor: UpdatePasswordInteractor,
    private val updateLoginInteractor: UpdateLoginInteractor,
    private val loginInteractor: LoginInteractor,
    private val logoutInteractor: LogoutInteractor,
) : Command() {

    companion object {
        /**
         * Set to the command being executed, but only after the component check passes; nothing in
         * this class reads it.
         */
        var instance: SetAuthenticationUserCommand? = null
    }

    /**
     * Resolved again on each execute; the session helpers use safe calls, so they do nothing while
     * it is null.
     */
    private var component: PIMSBasicAuthentication? = null
    /**
     * Holds execute's callback so that helpers without a callback parameter can finish the
     * command. It must be assigned before updatePassword, createAccount, updateLogin or logout
     * run, or reading it throws.
     */
    private lateinit var endCallback: () -> Unit

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        component = componentReference?.get() as? PIMSBasicAuthentication

        // Fails with code 2001 and finishes before any parameter is read, because no session could
        // be updated without the facade.
        if (component == null) {
            val error = PIMSError(2001, "Facade not initialized")
            PIMSLogger.d(error.toString())
            failure(error.asMap())
            callback()
            return
        }

        instance = this
        this.endCallback = callback
        // Each check throws a PIMSError, which the catch logs, reports and ends on. Matching
        // ignores letter case, so a value that differs from an action's value only in case still
        // selects it; an unknown value fails with 2102.
        val action = try {
            val params = parameters ?: throw "action".toMissingParamError()
            if (params.isEmpty() || !params.containsKey("action")) throw "action".toMissingParamError()
            val value = params["action"] as? String ?: throw "action".toInvalidParamError()
            if (value.isBlank()) throw "action".toMissingParamError()
            UserAction.values().firstOrNull { it.value.equals(value, ignoreCase = true) }
                ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("action"))
        } catch (error: PIMSError) {
            PIMSLogger.w(error)
            failure(error.asMap())
            callback()
            return
        }
        // A missing "local" parameter falls back to the device locale
        val local = try {
            val params = parameters ?: throw "local".toMissingParamError()
            if (params.isEmpty() || !params.containsKey("local")) throw "local".toMissingParamError()
            val value = params["local"] as? String ?: throw "local".toInvalidParamError()
            if (value.isBlank()) throw "local".toMissingParamError()
            value
        } catch (error: PIMSError) {
            // Only code 2101 falls back to the device locale; any other error, such as a
            // non-String value, fails the command.
            if (error.code == 2101) getDefaultLanguageTag()
            else {
                PIMSLogger.w(error)
                failure(error.asMap())
                callback()
                return
            }
        }
        // Login and ForceLogin receive the callback directly; the other actions finish through
        // endCallback, which holds the same function.
        when (action) {
            UserAction.UpdatePassword -> updatePassword(local)
            UserAction.CreateAccount -> createAccount(local)
            UserAction.UpdateLogin -> updateLogin(local)
            UserAction.Login -> login(callback, local)
            UserAction.ForceLogin -> forceLogin(callback, local)
            UserAction.Logout -> logout()
        }
    }

    /**
     * Gives a BCP 47 tag from the JVM default locale, e.g. "en-US" for US English.
     */
    fun getDefaultLanguageTag(): String {
        return Locale.getDefault().toLanguageTag()
    }

    /**
     * Logs the error before reporting failure; either way endCallback runs after the interactor
     * returns.
     */
    internal suspend fun updatePassword(local: String) {
        updatePasswordInteractor.execute(local).apply {
            when (this) {
                is Either.Negative -> failure(value.withLog().asMap())
                is Either.Positive -> success(value.dLog())
            }
        }
        endCallback()
    }

    /**
     * Same Either-to-result mapping as updatePassword.
     */
    internal suspend fun createAccount(local: String) {
        createAccountInteractor.execute(local).apply {
            when (this) {
                is Either.Negative -> failure(value.withLog().asMap())
                is Either.Positive -> success(value.dLog())
            }
        }
        endCallback()
    }

    /**
     * Same Either-to-result mapping as updatePassword, with the locale logged first.
     */
    internal suspend fun updateLogin(local: String) {
        PIMSLogger.v("local: $local")
        updateLoginInteractor.execute(local).apply {
            when (this) {
                is Either.Negative -> failure(value.withLog().asMap())
                is Either.Positive -> success(value.dLog())
            }
        }
        endCallback()
    }

    internal suspend fun login(callback: () -> Unit, local: String) {
        dLog("login")

        // The third argument is false here and true in forceLogin; otherwise the two paths match.
        val result = loginInteractor.execute(context, local, false).dLog()
        when (result) {
            is Either.Negative -> failure(result.value.asMap())
            is Either.Positive -> {
                // The session is updated and announced before success is reported.
                updateUserSession()
                success()
            }
        }
        callback()
    }

    internal suspend fun forceLogin(callback: () -> Unit, local: String) {
        dLog("force login")

        // Same flow as login, except the interactor receives true.
        val result = loginInteractor.execute(context, local, true).dLog()

        when (result) {
            is Either.Negative -> failure(result.value.asMap())
            is Either.Positive -> {
                updateUserSession()
                success()
            }
        }
        callback()
    }

    internal fun logout() {
        PIMSLogger.v("")
        // The outcome arrives in this lambda, so endCallback runs there rather than when logout
        // returns.
        logoutInteractor.execute(true) { result ->
            PIMSLogger.d("result::$result")
            when (result) {
                is InteractorResult.Success -> {
                    clearUserSession()
                    success(HashMap())
                }

                is InteractorResult.Failed -> {
                    // Only code 2202 is reported as failure; any other failure still clears the
                    // session and reports success with an empty map.
                    if (result.error.code != 2202) {
                        clearUserSession()
                        success(HashMap())
                    } else failure(result.error.asMap())
                }
            }
            this.endCallback()
        }
    }

    /**
     * Updates the component's session, then notifies listeners that it is available.
     */
    private fun updateUserSession() {
        PIMSLogger.v("")
        component?.updateUserSession()
        component?.communicationManager?.sendNotification(PIMSNotification.UserSession.Available)
    }

    /**
     * Mirrors updateUserSession: clears the session, then notifies that it is unavailable.
     */
    fun clearUserSession() {
        PIMSLogger.v("")
        component?.clearUserSession()
        component?.communicationManager?.sendNotification(PIMSNotification.UserSession.Unavailable)
    }
}
