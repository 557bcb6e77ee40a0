/*
 * Answers one account question chosen by the "type" parameter: whether the device is activated, or
 * the account's blocked status. execute first checks that the component reference is a
 * StrongAuthComponent, then validates "type" and maps it to an AccountType, reporting any
 * PIMSError through failure. Each handler runs its lookups on the IO dispatcher and reports
 * success or failure on the main dispatcher. Each path ends by invoking the callback once.
 */
package com.obreno.pims.strongauthentication.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.DispatcherProvider
import com.obreno.pims.strongauthentication.StrongAuthComponent
import com.obreno.pims.strongauthentication.inWebo.InWeboManager
import com.obreno.pims.strongauthentication.inWebo.InWeboResult
import com.obreno.pims.strongauthentication.interactors.DeviceActivationInteractor
import com.obreno.pims.strongauthentication.interactors.ResultInteractor
import com.obreno.pims.strongauthentication.utils.StrongAuthError
import kotlinx.coroutines.withContext

class GetAccountCommand(
    private val activationInteractor: DeviceActivationInteractor,
    private val dispatchers: DispatcherProvider
) : Command() {

    /**
     * Re-reads and casts the component on every access, so it throws unless execute's type check
     * has already passed.
     */
    private val inWebo: InWeboManager get() = (componentReference?.get() as StrongAuthComponent).inWeboManager

    override suspend fun execute(callback: () -> Unit) {

        PIMSLogger.v("")
        // A null reference or another component type fails here, before any parameter parsing,
        // which is what keeps the inWebo cast from throwing later.
        if (componentReference?.get() !is StrongAuthComponent) {
            failure(StrongAuthError.facadeNotInit.asMap())
            return callback()
        }

        val type = try {
            val params = parameters
            // An absent map, an empty map or a missing key counts as a missing parameter. A
            // non-string value such as 42 is invalid, and a blank string like " " is missing.
            if (params == null || params.isEmpty() || !params.containsKey("type")) {
                throw "type".toMissingParamError()
            }
            // "type" must be a non-blank string
            val param = params["type"] as? String ?: throw "type".toInvalidParamError()
            if (param.isBlank()) {
                throw "type".toMissingParamError()
            }
            // Matching ignores case against each AccountType value, and a string that matches none
            // raises error 2102.
            AccountType.values().find { it.value.equals(param, ignoreCase = true) }
                ?: throw PIMSErrorFactory.create(
                    2102,
                    ErrorMessage.invalidParams("type")
                )
        } catch (error: PIMSError) {
            // Only PIMSError is caught here. The error is logged and reported, and the command
            // ends.
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            return callback()
        }

        when (type) {
            AccountType.IsDeviceActivated -> onIsDeviceActivated(callback)
            AccountType.IsAccountBlocked -> onIsDeviceBlocked(callback)
        }
    }

    private suspend fun onIsDeviceActivated(callback: () -> Unit) {
        PIMSLogger.d("")
        // The interactor runs on the IO dispatcher, and its result is reported back on the main
        // dispatcher.
        val isDeviceActivated = withContext(dispatchers.io()) {
            activationInteractor.execute()
        }
        PIMSLogger.d("isDeviceActivated: $isDeviceActivated")
        withContext(dispatchers.main()) {
            when (isDeviceActivated) {
                is ResultInteractor.Failure -> failure(isDeviceActivated.error.asMap())
                is ResultInteractor.Success -> success(mapOf("isDeviceActivated" to isDeviceActivated.result))
            }
            callback()
        }
    }

    private suspend fun onIsDeviceBlocked(callback: () -> Unit) {
        PIMSLogger.d("")
        val isDeviceActivated = withContext(dispatchers.io()) {
            activationInteractor.execute()
        }
        PIMSLogger.d("isDeviceActivated: $isDeviceActivated")
        withContext(dispatchers.main()) {
            when (isDeviceActivated) {
                is ResultInteractor.Failure -> failure(isDeviceActivated.error.asMap())

                is ResultInteractor.Success -> {
                    // An inactive device still yields success, with the marker string
                    // DeviceNotActivated. Callers therefore get either that marker or the InWebo
                    // response under the same key.
                    if (!isDeviceActivated.result) {
                        success(mapOf("isAccountBlocked" to "DeviceNotActivated"))
                    } else {
                        val accountResult = withContext(dispatchers.io()) {
                            inWebo.getAccountStatus()
                        }
                        PIMSLogger.d("accountResult: $accountResult")
                        withContext(dispatchers.main()) {
                            when (accountResult) {
                                is InWeboResult.Failure -> failure(accountResult.error.asMap())
                                is InWeboResult.Success -> success(mapOf("isAccountBlocked" to accountResult.response))
                            }
                        }
                    }
                }
            }
        }
        // Unlike onIsDeviceActivated, this callback runs after the main-dispatcher block has
        // ended, on the coroutine's original context.
        callback()
    }
}
