/*
 * Runs a digital-key command whose "action" parameter picks one of two flows for the vehicle tied
 * to the current session: configuring the secure element or starting pairing. execute first
 * resolves the owning component, then checks the parameters, then reads the VIN from the session
 * manager. Any failure in those steps is reported through failure and ends the command early. The
 * chosen flow returns an Either, which is reported as success or failure. Each early return and
 * the normal end invoke callback once, after the result has been reported.
 */
package com.obreno.pims.pimsdigitalkey.commands

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Either
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.pims.pimsdigitalkey.PIMSDigitalKeyComponent
import com.obreno.pims.pimsdigitalkey.data.model.PwdPairingInfoResponse
import com.obreno.pims.pimsdigitalkey.extensions.serializeToMap
import com.obreno.pims.pimsdigitalkey.interactors.DigitalKeyConfigurationDataInteractor
import com.obreno.pims.pimsdigitalkey.interactors.InitPairingInteractor
import com.obreno.pims.pimsdigitalkey.interactors.InteractorResult

class SetDigitalKeyCommand(
    private val configurationDataInteractor: DigitalKeyConfigurationDataInteractor,
    private val initPairingInteractor: InitPairingInteractor,
    private val vehicleSessionManager: IVehicleSessionManager
) : Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        // The component is needed for its Context, which configureSecureElement uses to launch the
        // pairing password URL.
        val component = componentReference?.get() as? PIMSDigitalKeyComponent
        if (component == null) {
            PIMSFoundationError.facadeNotInit.let {
                PIMSLogger.w(it.toString())
                failure(it.asMap())

            }
            callback.invoke()
            return
        }

        val action: ActionType
        try {
            val args =
                parameters ?: throw "action".toMissingParamError()
            // validate : args is not empty, contains "action" key, is a String, not blank
            when {
                args.isEmpty() -> throw "action".toMissingParamError()
                !args.containsKey("action") -> throw "action".toMissingParamError()
                // This type check must come before the String cast on the next line, so a
                // non-String action gives an invalid-param error rather than a ClassCastException.
                args["action"] !is String -> throw "action".toInvalidParamError()
                (args["action"] as String).isBlank() -> throw "action".toMissingParamError()
            }
            // not a known ActionType value => invalid param error
            action = ActionType.values().firstOrNull {
                // Matching ignores case and takes the first ActionType whose value matches. If
                // nothing matches, error 2102 is thrown.
                it.value.equals(args["action"] as String, ignoreCase = true)
            }
                ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("action"))
        } catch (error: PIMSError) {
            // Only PIMSError is caught here, so each validation failure is reported and ends the
            // command before any interactor runs.
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback.invoke()
            return
        }

        // Neither flow can run without the user's VIN, so a missing one is logged and reported as
        // paramNotSet("vin").
        val vin = vehicleSessionManager.userVIN ?: run {
            val error = PIMSFoundationError.paramNotSet("vin").wLog()
            failure(error.asMap())
            callback.invoke()
            return
        }

        // This when is an expression, so adding an ActionType value requires a new branch here.
        val eitherResult: Either<Map<String, Any?>, PIMSError> = when (action) {
            ActionType.ConfigureSecureElement -> configureSecureElement(vin, component.context)
            ActionType.InitPairing -> initPairing(vin)
        }

        when (eitherResult) {
            is Either.Positive -> success(eitherResult.value)
            is Either.Negative -> failure(eitherResult.value.asMap())
        }
        callback.invoke()
    }

    private suspend fun initPairing(vin: String): Either<Map<String, Any?>, PIMSError> {
        vin.dLog()
        val interactorResult = initPairingInteractor.execute(vin)
        // A Failure with a null error becomes unknownError, so the Negative side always holds an
        // error.
        return when (interactorResult) {
            is InteractorResult.Failure -> Either.Negative(interactorResult.error ?: PIMSFoundationError.unknownError)
            is InteractorResult.Success -> Either.Positive(interactorResult.result.serializeToMap())
        }
    }

    private suspend fun configureSecureElement(
        vin: String,
        context: Context
    ): Either<Map<String, Any?>, PIMSError> {
        vin.dLog()
        val interactorResult = configurationDataInteractor.execute(vin)
        return when (interactorResult) {
            is InteractorResult.Failure -> Either.Negative(interactorResult.error ?: PIMSFoundationError.unknownError)
            is InteractorResult.Success -> {
                try {
                    // The cast expects a PwdPairingInfoResponse. Any other result type throws, and
                    // the catch below turns that into an unknownError.
                    val data = interactorResult.result as PwdPairingInfoResponse
                    val browserIntent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(data.data.pairingPasswordUrl))
                    // Opening the URL in an external viewer is the whole success outcome, so the
                    // reported map is empty.
                    context.startActivity(browserIntent)
                    Either.Positive(emptyMap())
                } catch (e: Exception) {
                    // Any exception from the cast, the parse or startActivity is reported with its
                    // message, or with a fixed text when the message is null.
                    Either.Negative(PIMSFoundationError.unknownError(e.message ?: "can't open pairing password url"))
                }
            }
        }
    }
}
