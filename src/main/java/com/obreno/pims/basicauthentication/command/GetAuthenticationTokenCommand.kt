/*
 * Turns a token request into a token type and a get-or-refresh flag, then fetches that token and
 * reports it. `execute` first needs `componentReference` to resolve to a
 * `PIMSBasicAuthentication`. It then reads and validates the "type" and "action" parameters, and
 * on any failure it reports an error and calls `callback` before returning. ID and CVS tokens come
 * from their interactors with the refresh flag passed on. Customer AT is taken from the cache
 * unless it is missing or a refresh is asked for, and otherwise comes from `customerAtInteractor`.
 */
package com.obreno.pims.basicauthentication.command

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.basicauthentication.interactors.base.InteractorResult
import com.obreno.pims.basicauthentication.interactors.useCase.GetCVSTokenInteractor
import com.obreno.pims.basicauthentication.interactors.useCase.GetCustomerAtInteractor
import com.obreno.pims.basicauthentication.interactors.useCase.GetIdTokenInteractor
import com.obreno.pims.basicauthentication.manager.PIMSBasicAuthentication
import com.obreno.pims.basicauthentication.manager.model.TokenAction
import com.obreno.pims.basicauthentication.manager.model.TokenType
import com.obreno.pims.basicauthentication.storage.CacheManager
import kotlinx.coroutines.CoroutineScope

/***
 * Get or refresh an authentication token of the requested type
 */

internal class GetAuthenticationTokenCommand(
    private val idTokenInteractor: GetIdTokenInteractor,
    private val customerAtInteractor: GetCustomerAtInteractor,
    private val cvsTokenInteractor: GetCVSTokenInteractor,
    private val cache: CacheManager,
    val scope: CoroutineScope
) : Command() {

    /**
     * Reassigned at the start of every `execute`; it is only checked for null here, so a stale
     * value from an earlier call is never relied on.
     */
    private var component: PIMSBasicAuthentication? = null

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        // The safe cast gives null both when the reference is gone and when it holds some other
        // type, so both cases end in error 2001 below.
        component = componentReference?.get() as? PIMSBasicAuthentication

        if (component == null) {
            PIMSErrorFactory.create(2001, "Facade not initialized").run {
                PIMSLogger.w(this.toString())
                failure(this.asMap())
            }
            // `callback` is still called on this early exit, as on every other exit of `execute`.
            callback()
            return
        }

        // For example, a null or empty map or a missing key gives a missing-param error. A
        // non-String value such as 5 gives an invalid-param error, a blank string such as "  "
        // gives a missing-param error, and a string matching no constant gives 2102.
        val type: TokenType = try {
            val params = parameters
            if (params.isNullOrEmpty() || !params.containsKey("type")) {
                throw "type".toMissingParamError()
            }
            val value = params["type"] as? String ?: throw "type".toInvalidParamError()
            if (value.isBlank()) {
                throw "type".toMissingParamError()
            }
            // Case-insensitive lookup by the enum's external value
            val found = try {
                // The match is on each constant's `value`, not its enum name, so it depends on how
                // those values are spelled.
                TokenType.values().firstOrNull { it.value.equals(value, ignoreCase = true) }
            } catch (e: IllegalArgumentException) {
                null
            }
            found ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("type"))
        } catch (e: PIMSError) {
            // Only `PIMSError` is caught, so any other exception thrown while parsing leaves
            // `execute` without calling `failure` or `callback`.
            PIMSLogger.w(e, "Failed to get type")
            failure(e.asMap())

            callback()
            return
        }

        // Parsed with the same rules and error codes as "type", so a request with both bad gets
        // only the type error.
        val action: TokenAction = try {
            val params = parameters
            if (params.isNullOrEmpty() || !params.containsKey("action")) {
                throw "action".toMissingParamError()
            }
            val value = params["action"] as? String ?: throw "action".toInvalidParamError()
            if (value.isBlank()) {
                throw "action".toMissingParamError()
            }
            val found = try {
                TokenAction.values().firstOrNull { it.value.equals(value, ignoreCase = true) }
            } catch (e: IllegalArgumentException) {
                null
            }
            found ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("action"))
        } catch (e: PIMSError) {
            PIMSLogger.w(e, "Failed to get action")
            failure(e.asMap())

            callback()
            return
        }

        PIMSLogger.d("type: $type, action: $action")

        // As a `when` expression with no `else`, this compiles only because `Get` and `Refresh`
        // cover every `TokenAction` constant.
        val refresh: Boolean = when (action) {
            TokenAction.Get -> {
                false
            }

            TokenAction.Refresh -> {
                true
            }
        }

        when (type) {
            TokenType.CustomerAt -> getOrRefreshCustomerAt(refresh, callback)

            TokenType.IDToken -> getOrRefreshIDToken(refresh, callback)

            TokenType.Cvs -> getOrRefreshCVSToken(refresh, callback)

            else -> {
                // Reached for any `TokenType` constant other than the three handled above; the
                // error uses the same code, 2102, as an unknown type string.
                PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("type")).run {
                    PIMSLogger.w(this, "Failed to get token for type: $type")
                    failure(this.asMap())
                    callback()
                    return
                }
            }
        }
    }

    /**
     * Get or refresh ID token
     */
    internal fun getOrRefreshIDToken(refresh: Boolean, callback: () -> Unit) {
        PIMSLogger.v("refresh: $refresh")
        // `callback` runs inside the result lambda, so it fires only once the interactor delivers
        // a result, after `success` or `failure`.
        idTokenInteractor.execute(refresh = refresh) { response ->

            PIMSLogger.d("result::$response")
            when (response) {
                is InteractorResult.Success -> {
                    // The "type" entry is the enum constant name, "IDToken", not its external
                    // `value`.
                    val data = mapOf(
                        "token" to response.response,
                        "type" to TokenType.IDToken.name,
                    )
                    success(data)
                }
                is InteractorResult.Failed -> {
                    failure(response.error.asMap())
                }
            }

            callback()
        }
    }

    /**
     * Get customer AT.
     *
     * Returns the cached value unless it is missing or a refresh is requested.
     */
    internal fun getOrRefreshCustomerAt(refresh: Boolean, callback: () -> Unit) {
        PIMSLogger.v("refresh: $refresh")
        val customerAt = cache.getCustomerAt()

        // For example, cached "abc" with `refresh` false is returned at once. A null or "" cache
        // value, or `refresh` true, falls through to the interactor.
        if (customerAt.isNullOrEmpty().not() && refresh.not()) {
            PIMSLogger.d("customerAt found: $customerAt")
            val data = mapOf(
                "token" to customerAt,
                "type" to "customerAt",
            )
            success(data)
            callback()
            return
        }

        // From here `refreshCustomerAt` owns the `callback` call.
        refreshCustomerAt(callback)
    }

    /**
     * Get CVS token
     */
    internal fun getOrRefreshCVSToken(refresh: Boolean, callback: () -> Unit) {
        PIMSLogger.v("refresh: $refresh")
        cvsTokenInteractor.execute(refresh = refresh) { response ->

            PIMSLogger.d("result::$response")
            when (response) {
                is InteractorResult.Success -> {
                    // The type reported here is the constant name "Cvs".
                    val data = mapOf(
                        "token" to response.response,
                        "type" to TokenType.Cvs.name,
                    )
                    success(data)
                }
                is InteractorResult.Failed -> {
                    failure(response.error.asMap())
                }
            }

            callback()
        }
    }

    /**
     * Refresh customer AT.
     */
    internal fun refreshCustomerAt(callback: () -> Unit) {
        PIMSLogger.v("")

        // No refresh flag is passed, unlike the ID and CVS paths; this call is reached only on a
        // cache miss or when a refresh is requested.
        customerAtInteractor.execute(result = {
            PIMSLogger.d("result::$it")

            when (it) {
                is InteractorResult.Success -> {
                    // Uses the same literal "customerAt" as the cached path, so callers see one
                    // type string whichever way the token was got.
                    val data = mapOf(
                        "token" to it.response,
                        "type" to "customerAt",
                    )
                    success(data)
                }
                is InteractorResult.Failed -> {
                    failure(it.error.asMap())
                }
            }

            callback()
        })
    }
}
