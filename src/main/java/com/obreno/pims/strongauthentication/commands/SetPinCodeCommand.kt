/*
 * Changes the user's PIN through the strong-auth component's InWebo manager, either by updating it
 * (old and new PIN) or by resetting it (new PIN plus an SMS code). execute reads the "action"
 * parameter and picks a PinCodeAction, then the update or reset branch checks the PIN parameters.
 * The on* methods validate the values and the network state. updatePin or resetPin then run the
 * InWebo call on the IO dispatcher. Each outcome is reported through failure or success, and
 * callback is invoked after it.
 */
package com.obreno.pims.strongauthentication.commands

import android.content.Context

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.connectivityStatus
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.ConnectivityStatus
import com.obreno.mmx.foundation.tools.DispatcherProvider
import com.obreno.pims.strongauthentication.StrongAuthComponent
import com.obreno.pims.strongauthentication.inWebo.InWeboManager
import com.obreno.pims.strongauthentication.inWebo.InWeboResult
import com.obreno.pims.strongauthentication.utils.StrongAuthError
import com.obreno.pims.strongauthentication.utils.isValidPin

import kotlinx.coroutines.withContext

class SetPinCodeCommand(private val dispatchers: DispatcherProvider, private val context: Context) : Command() {

    /**
     * Resolved from the component reference on every access; execute has already checked the cast
     * before any path reaches updatePin or resetPin.
     */
    private val inWebo: InWeboManager
        get() = (componentReference?.get() as StrongAuthComponent).inWeboManager

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        // The safe cast yields null both when the reference is gone and when it points to another
        // component type, and both cases end with the facadeNotInit failure.
        val facade = componentReference?.get() as? StrongAuthComponent

        if (facade == null) {
            failure(StrongAuthError.facadeNotInit.asMap())
            callback()
            return
        }

        val action: PinCodeAction
        try {

            // A null or empty map, a missing key or a blank value raise a missing-param error, and
            // a non-String value raises an invalid-param error. A value with no matching
            // PinCodeAction raises error 2102. All of these are PIMSErrors, which the catch turns
            // into a failure.
            action = parameters?.let {
                if (it.isEmpty()) throw "action".toMissingParamError()
                if (it.containsKey("action").not()) throw "action".toMissingParamError()
                if (it["action"] !is String) throw "action".toInvalidParamError()
                val value = it["action"] as String
                if (value.isBlank()) throw "action".toMissingParamError()
                PinCodeAction.values().find {
                    // The match ignores case, so "UPDATE" and "update" select the same action.
                    it.value.equals(value, true)
                } ?: throw PIMSErrorFactory.create(
                    2102,
                    ErrorMessage.invalidParams("action")
                )
            } ?: throw "action".toMissingParamError()

        } catch (e: PIMSError) {
            // The error is logged as a warning and returned as the failure payload, and the
            // command ends here.
            PIMSLogger.w(e.toString())
            failure(e.asMap())
            callback()
            return
        }

        when (action) {
            PinCodeAction.Update -> {
                // The nullable type check lets an absent or null value through and rejects only
                // non-String values, so a numeric 1234 fails here as an invalid PIN.
                if (this.parameters?.get("oldPIN") !is String? || this.parameters?.get("newPIN") !is String?) {
                    failure(StrongAuthError.invalidParam("PIN").asMap())
                    return callback()
                }
                // Absent or null values become "", which onUpdatePin then reports as a missing PIN
                // instead of an invalid one.
                val oldPin = this.parameters?.get("oldPIN") as String? ?: ""
                val newPin = this.parameters?.get("newPIN") as String? ?: ""
                onUpdatePin(oldPin = oldPin, newPin = newPin, callback)
            }
            PinCodeAction.Reset -> {
                if (this.parameters?.get("pinCode") !is String?) {
                    failure(StrongAuthError.invalidParam("PIN").asMap())
                    return callback()
                }
                if (this.parameters?.get("smsCode") !is String?) {
                    failure(StrongAuthError.invalidParam("sms code").asMap())
                    return callback()
                }
                // Same defaulting as the update branch: missing values become "" and are reported
                // as missing by onReset's blank checks.
                val smsCode = this.parameters?.get("smsCode") as String? ?: ""
                val pinCode = this.parameters?.get("pinCode") as String? ?: ""
                onReset(pinCode = pinCode, smsCode = smsCode, callback)
            }
        }
    }

    private suspend fun onUpdatePin(oldPin: String, newPin: String, callback: () -> Unit) {
        PIMSLogger.d("oldPin: ****, newPin: ****")

        // The checks run in order: blank, then format of the new PIN, then equality. For example,
        // old "1234" and a valid new "1234" pass the first two checks and fail with
        // newPasswordEqualsOld.
        if (oldPin.isBlank() || newPin.isBlank()) {
            failure(StrongAuthError.missingParam("PIN").asMap())
            return callback()
        }

        if (newPin.isValidPin().not()) {
            failure(StrongAuthError.invalidParam("PIN").asMap())
            return callback()
        }

        if (oldPin == newPin) {
            failure(StrongAuthError.newPasswordEqualsOld.asMap())
            return callback()
        }

        // Unknown connectivity is treated like offline and reported as a network problem without
        // calling InWebo.
        when (context.connectivityStatus) {
            ConnectivityStatus.Connected -> updatePin(oldPin = oldPin, newPin = newPin, callback)
            ConnectivityStatus.NotConnected, ConnectivityStatus.Unknown -> {
                StrongAuthError.networkProblem.also {
                    PIMSLogger.w(it.toString())
                    failure(it.asMap())
                }
                callback()
            }
            else -> Unit
        }
    }

    private suspend fun updatePin(oldPin: String, newPin: String, callback: () -> Unit) {
        PIMSLogger.d("oldPin: ****, newPin: ****")

        // The InWebo call runs on the IO dispatcher; its result comes back to the calling
        // coroutine and is mapped there to failure or success.
        withContext(dispatchers.io()) {
            inWebo.updatePin(oldPin, newPin)
        }.also { updateResult ->
            PIMSLogger.d("updateResult: $updateResult")
            when (updateResult) {
                is InWeboResult.Failure -> failure(updateResult.error.asMap())
                is InWeboResult.Success -> success(emptyMap())
            }
            callback()
        }
    }

    private suspend fun onReset(pinCode: String, smsCode: String, callback: () -> Unit) {
        PIMSLogger.d("smsCode: ****, pinCode: ****")

        // The PIN is checked before the SMS code, so when both are blank only the missing-PIN
        // error is reported.
        if (pinCode.isBlank()) {
            failure(StrongAuthError.missingParam("PIN").asMap())
            return callback()
        }

        if (pinCode.isValidPin().not()) {
            failure(StrongAuthError.invalidParam("PIN").asMap())
            return callback()
        }

        if (smsCode.isBlank()) {
            failure(StrongAuthError.missingParam("sms code").asMap())
            return callback()
        }

        when (context.connectivityStatus) {
            ConnectivityStatus.Connected -> resetPin(pinCode = pinCode, smsCode = smsCode, callback)
            ConnectivityStatus.NotConnected, ConnectivityStatus.Unknown -> {
                StrongAuthError.networkProblem.also {
                    PIMSLogger.w(it.toString())
                    failure(it.asMap())
                }
                callback()
            }
            else -> Unit
        }
    }

    private suspend fun resetPin(pinCode: String, smsCode: String, callback: () -> Unit) {
        // The reset request runs on the IO dispatcher, and its InWeboResult is mapped to failure
        // with the manager's error or to success with an empty map.
        withContext(dispatchers.io()) {
            inWebo.resetPin(pinCode, smsCode)
        }.also {
            PIMSLogger.d("inWeboResult: $it")
            when (it) {
                is InWeboResult.Failure -> failure(it.error.asMap())
                is InWeboResult.Success -> success(emptyMap())
            }
            callback()
        }
    }
}
