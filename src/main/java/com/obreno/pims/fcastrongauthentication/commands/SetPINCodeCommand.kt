/*
 * Handles a command that creates or changes a PIN for the current user session. execute reads the
 * "action" parameter and sends control to actionCreate or actionUpdate. Each path checks its
 * parameters with readString and readEnum and then calls the PIN code interactor with the
 * session's customer id. The biometric create path first needs device support and a passed
 * biometric check, and after the interactor succeeds it stores the PIN through the component's
 * data manager. Every outcome is reported through success or failure, and execute calls the
 * callback once dispatch returns.
 */
package com.obreno.pims.fcastrongauthentication.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.EnumValue
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.DataValidation
import com.obreno.mmx.foundation.tools.Either
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.pims.fcastrongauthentication.StrongAuthentication
import com.obreno.pims.fcastrongauthentication.interactors.InteractorFactory
import com.obreno.pims.fcastrongauthentication.interactors.ResultInteractor
import com.obreno.pims.fcastrongauthentication.manager.BioMetricManager
import com.obreno.pims.fcastrongauthentication.utils.FCAStrongAuthError

internal class SetPINCodeCommand(
        private val interactors: InteractorFactory,
        private val bioMetricManager: BioMetricManager): Command() {

    /**
     * Set at the start of execute from componentReference; the other methods read it, so they only
     * work after execute has assigned it.
     */
    private var component: StrongAuthentication? = null

    @Suppress("SwallowedException")
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        // If the reference is missing or is not a StrongAuthentication, the cast gives null and
        // the elvis branch reports facadeNotInit.
        component = componentReference?.get() as? StrongAuthentication
        component?.let { component ->

            val action = try {
                readEnum<Action>("action")
            } catch (pimsError: PIMSError) {
                PIMSLogger.w("$pimsError")
                // Leaves only the let block with a Unit result, which is non-null, so the
                // facadeNotInit branch is skipped and the callback still runs.
                return@let failure(pimsError.asMap())
            }

            when (action) {
                Action.Create -> actionCreate()
                Action.Update -> actionUpdate()
            }

        } ?: run {
            val facadeNotInit = PIMSFoundationError.facadeNotInit
            PIMSLogger.w("$facadeNotInit")
            failure(facadeNotInit.asMap())
        }
        // Runs on every path, failures included, after the chosen action method returns.
        callback()
    }

    // Reads a required, non-blank string parameter
    private fun readString(key: String): String {
        val params = parameters
        // A null or empty map or an absent key is a missing-parameter error, a non-string value is
        // an invalid-parameter error, and a blank value such as "  " also counts as missing.
        if (params == null || params.isEmpty() || !params.containsKey(key)) {
            throw key.toMissingParamError()
        }
        val value = params[key] as? String ?: throw key.toInvalidParamError()
        if (value.isBlank()) {
            throw key.toMissingParamError()
        }
        return value
    }

    // Reads a required string parameter and matches it case-insensitively against the enum values
    private inline fun <reified T> readEnum(key: String): T where T : Enum<T>, T : EnumValue {
        val value = readString(key)
        // Matching ignores case, so input that differs from an entry's value only in letter case
        // still selects that entry; no match raises error 2102 with an invalid-params message for
        // the key.
        return enumValues<T>().firstOrNull { it.value.equals(value, ignoreCase = true) }
                ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams(key))
    }

    private suspend fun actionCreate() {
        PIMSLogger.v("")
        val type = try {
            readEnum<PinType>("type")
        } catch (pimsError: PIMSError) {
            PIMSLogger.w("$pimsError")
            return failure(pimsError.asMap())
        }

        val pinCode = try {
            readString("pinCode")
        } catch(pimsError: PIMSError) {
            PIMSLogger.w("$pimsError")
            return failure(pimsError.asMap())
        }

        // The PIN rules live in DataValidation; a rejected value is reported as an invalid pinCode
        // parameter.
        if (!DataValidation.isValidPIN(pinCode)) {
            val error = PIMSFoundationError.invalidParameter("pinCode")
            PIMSLogger.w("$error")
            return failure(error.asMap())
        }

        when (type) {
            PinType.Code -> {
                // A new PIN has no previous value, so an empty string is sent as the old PIN.
                performAction(pinCode, "")
            }
            PinType.Biometric -> {
                // The authentication prompt runs only when the support check is positive; a
                // Negative from either step is logged and its value is reported as the failure.
                when (val result = bioMetricManager.isDevieSupportsBiometric()) {
                    is Either.Positive -> when (val authResult = bioMetricManager.authenticateWithBioMetric()) {
                        is Either.Positive -> {
                            setPinWithBiometric(pinCode, "")
                        }
                        is Either.Negative -> {
                            PIMSLogger.w(authResult.value)
                            failure(authResult.value.asMap())
                        }
                    }
                    is Either.Negative -> {
                        PIMSLogger.w(result.value)
                        failure(result.value.asMap())
                    }
                }
            }
        }

    }

    private suspend fun actionUpdate() {
        val oldPin = try {
            readString("oldPIN")
        } catch(pimsError: PIMSError) {
            PIMSLogger.w("$pimsError")
            return failure(pimsError.asMap())
        }

        if (!DataValidation.isValidPIN(oldPin)) {
            val error = PIMSFoundationError.invalidParameter("oldPIN")
            PIMSLogger.w("$error")
            return failure(error.asMap())
        }

        val pinCode = try {
            readString("newPIN")
        } catch(pimsError: PIMSError) {
            PIMSLogger.w("$pimsError")
            return failure(pimsError.asMap())
        }

        if (!DataValidation.isValidPIN(pinCode)) {
            val error = PIMSFoundationError.invalidParameter("newPIN")
            PIMSLogger.w("$error")
            return failure(error.asMap())
        }

        // Both PINs have already passed validation here, and the comparison is exact string
        // equality.
        if (oldPin == pinCode) {
            val error = FCAStrongAuthError.newPasswordEqualsOld
            PIMSLogger.w("$error")
            return failure(error.asMap())
        }

        // Update does not read "type", so it always goes through performAction and never touches
        // the biometric store.
        performAction(pinCode, oldPin)
    }

    private suspend fun performAction(pinCode: String, oldPinCode: String) {

        // The session is fetched again for each field; a null or blank customer id means basic
        // authentication is needed first.
        val customerId = component?.userSessionManager?.getUserSession()?.customerId
        if (customerId.isNullOrBlank()) {
            return failure(
                    PIMSFoundationError.needBasicAuthentication.wLog().asMap()
            )
        }

        // Only checked for null; the interactor call below does not take it.
        val environment = component?.userSessionManager?.getUserSession()?.environment
        if (environment == null) {
            val facadeNotInit = PIMSFoundationError.facadeNotInit
            PIMSLogger.w("$facadeNotInit")
            return failure(facadeNotInit.asMap())
        }

        val result = interactors.getPinCodeInteractor().execute(customerId, pinCode, oldPinCode)
        PIMSLogger.d("$result")

        // The interactor's outcome maps directly onto the command result, with an empty map on
        // success.
        when (result) {
            is ResultInteractor.Success -> {
                success(emptyMap())
            }
            is ResultInteractor.Failure -> {
                failure(result.error.asMap())
            }
        }
    }

    /**
     * Same session checks and interactor call as performAction, but a successful PIN change is
     * also saved under "biometricPincode" in secure mode.
     */
    private suspend fun setPinWithBiometric(pinCode: String, oldPinCode: String) {

        val customerId = component?.userSessionManager?.getUserSession()?.customerId
        if (customerId.isNullOrBlank()) {
            return failure(
                PIMSFoundationError.needBasicAuthentication.wLog().asMap()
            )
        }

        val environment = component?.userSessionManager?.getUserSession()?.environment
        if (environment == null) {
            val facadeNotInit = PIMSFoundationError.facadeNotInit
            PIMSLogger.w("$facadeNotInit")
            return failure(facadeNotInit.asMap())
        }

        val result = interactors.getPinCodeInteractor().execute(customerId, pinCode, oldPinCode)
        PIMSLogger.d("$result")

        when (result) {
            is ResultInteractor.Success -> {
                // The command result comes from the store callback, so a failed save turns an
                // accepted PIN into a noDataSaved failure. If dataManager is null, neither success
                // nor failure is called.
                component?.dataManager?.create(
                        key = "biometricPincode",
                        data = pinCode,
                        mode = StoreMode.SECURE
                ) { isSuccess ->

                    if (isSuccess) {
                        success(emptyMap())
                    } else {
                        val error = PIMSFoundationError.noDataSaved("pinCode").wLog()
                        failure(
                            error.wLog().asMap()
                        )
                    }
                }
            }
            is ResultInteractor.Failure -> {
                failure(
                    result.error.wLog().asMap()
                )
            }
        }
    }
}
