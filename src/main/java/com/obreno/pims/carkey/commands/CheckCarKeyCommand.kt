/*
 * Reports whether the current vehicle's car keys are verified, along with a CVS status and a max
 * reactivation date. execute checks that the CarKeyComponent and a VIN are available. Then
 * checkCarKey obtains a CVS token, fetchApi calls the cartitles-status endpoint, and
 * handleCheckCarKeyResponse reduces the returned car titles to one result. execute turns that
 * result into a success or failure map, and each path that returns calls success or failure before
 * the callback.
 */
package com.obreno.pims.carkey.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.tools.jsonadapters.Exclude
import com.obreno.pims.carkey.CarKeyComponent
import com.obreno.pims.carkey.api.model.CheckCarKeyResponse
import com.obreno.pims.carkey.api.request.RequestFactory
import com.obreno.pims.carkey.enums.CVSStatus
import com.obreno.pims.carkey.network.provider.UserSessionProvider
import com.obreno.pims.carkey.network.result.TokenResult
import com.obreno.pims.carkey.utils.extensions.api
import com.obreno.pims.carkey.utils.extensions.format
import com.obreno.pims.carkey.utils.extensions.snakeToCamelCase
import com.obreno.pims.carkey.utils.extensions.toCVSStatus
import com.obreno.pims.carkey.utils.extensions.toMaxReactivationDate
import java.util.Date
import kotlinx.coroutines.CoroutineScope

/**
 * tokenProvider supplies the CVS token that must be obtained before the status request is sent.
 */
class CheckCarKeyCommand(

    @Exclude
    private val tokenProvider: UserSessionProvider,
    @Exclude
    private val scope: CoroutineScope
) : Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        // A missing reference, or one that is not a CarKeyComponent, ends the command with
        // facadeNotInit, because the VIN is read from the component's session manager.
        val component = componentReference?.get() as? CarKeyComponent
            ?: run {
                val facadeNotInit = PIMSFoundationError.facadeNotInit
                PIMSLogger.w(facadeNotInit)
                failure(facadeNotInit.asMap())
                callback()
                return
            }

        val vin = component.vehicleSessionManager.userVIN
        // Null and empty VINs are both rejected before any token or network work starts.
        if (vin.isNullOrEmpty()) {
            val paramNotSet = PIMSFoundationError.paramNotSet("vin")
            PIMSLogger.w(paramNotSet)
            failure(paramNotSet.asMap())
            callback()
            return
        }

        // The command's transaction id becomes the x-transaction-id header of the status request.
        val transactionId = transactionId
        val commandResult = checkCarKey(vin, transactionId)
        when (commandResult) {
            is CommandResult.Success -> {
                handleSuccess(
                    commandResult.isCarKeysVerified,
                    commandResult.cvsStatus,
                    commandResult.maxReactivationDate,
                    callback
                )
            }
            is CommandResult.Failed -> {
                handleFailure(commandResult.error, callback)
            }
        }
    }


    private fun handleSuccess(
        isCarKeysVerified: Boolean,
        cvsStatus: CVSStatus?,
        maxReactivationDate: Date?,
        callback: () -> Unit
    ) {
        PIMSLogger.d("isCarKeysVerified $isCarKeysVerified , cvsStatus $cvsStatus , maxReactivationDate $maxReactivationDate")
        // Converts the enum name with snakeToCamelCase, and a null status stays null in the map.
        val cvsStatusResult = cvsStatus?.name?.snakeToCamelCase()
        val maxReactivationDateResult = maxReactivationDate.format()

        // Callers read these exact keys, so renaming one changes the command's output.
        success(
            mapOf(
                "isCarKeyVerified" to isCarKeysVerified,
                "cvsStatus" to cvsStatusResult,
                "maxReactivationDate" to maxReactivationDateResult
            )
        )
        callback()
    }

    private fun handleFailure(error: PIMSError?, callback: () -> Unit) {
        PIMSLogger.w(error.toString())
        failure(error.asMap())
        callback()
    }


    internal suspend fun checkCarKey(vin: String, xTransactionId: String): CommandResult {
        PIMSLogger.v("vin: $vin, xTransactionId: $xTransactionId")

        // The token is requested first, and on TokenResult.Failed its error is returned with no
        // network call made.
        return when (val cvsTokenResult = tokenProvider.getCVSToken()) {
            is TokenResult.Success -> {
                fetchApi(vin, xTransactionId)
            }
            is TokenResult.Failed -> {
                CommandResult.Failed(cvsTokenResult.error)
            }
        }
    }

    internal suspend fun fetchApi(vin: String, xTransactionId: String): CommandResult {
        PIMSLogger.v("vin: $vin, xTransactionId: $xTransactionId")

        return when (val response =
            api().get<CheckCarKeyResponse>(RequestFactory.checkCarKeyRequest(vin, xTransactionId), TokenType.CVSToken)) {
            is NetworkResponse.Success<*> -> {
                PIMSLogger.d(response.toString())
                // The success payload is cast to CheckCarKeyResponse, matching the type set in
                // RequestFactory.checkCarKeyRequest.
                handleCheckCarKeyResponse(response.response as CheckCarKeyResponse)
            }
            is NetworkResponse.Failure -> {
                PIMSLogger.d(response.toString())
                CommandResult.Failed(response.error)
            }
        }
    }

    /**
     * Picks one car title by status priority ACTIVE, then SUSPENDED, then DISABLED, and within
     * that status the title with the latest carKeysLastUpdate. compareBy orders null keys before
     * any value, so a title with a null key wins only if every title of its status has one.
     * Example: two ACTIVE titles with earlier and later update dates give the later one. Its
     * carKeysVerified then becomes isCarKeysVerified, with null counted as false.
     */
    internal fun handleCheckCarKeyResponse(response: CheckCarKeyResponse): CommandResult {
        // A null or empty title list is a success with UNKNOWN status, not a failure.
        val carTitle = response.carTitle?.takeUnless { it.isEmpty() } ?: run {
            PIMSLogger.d("isCarKeysVerified=false, cvsStatus=UNKNOWN, maxReactivationDate=null")
            return CommandResult.Success(false, CVSStatus.UNKNOWN, null)
        }

        val activeCarTitle = carTitle.filter { it.cvsStatus?.toCVSStatus() == CVSStatus.ACTIVE }
        val (isCarKeysVerified, cvsStatus, carTitleSelected) = activeCarTitle.maxWithOrNull(compareBy {
            it.carKeysLastUpdate?.toMaxReactivationDate()
        })?.let {
            // Only an ACTIVE title can report verified keys.
            Triple(it.carKeysVerified ?: false, CVSStatus.ACTIVE, it)
        } ?: run {
            val suspendedCarTitle =
                carTitle.filter { it.cvsStatus?.toCVSStatus() == CVSStatus.SUSPENDED }
            suspendedCarTitle.maxWithOrNull(compareBy {
                it.carKeysLastUpdate?.toMaxReactivationDate()
            })?.let {
                Triple(false, CVSStatus.SUSPENDED, it)
            } ?: run {
                val disabledCarTitle =
                    carTitle.filter { it.cvsStatus?.toCVSStatus() == CVSStatus.DISABLED }
                val selectedCarTitle = disabledCarTitle.maxWithOrNull(compareBy {
                    it.carKeysLastUpdate?.toMaxReactivationDate()
                })
                selectedCarTitle?.let {
                    Triple(false, CVSStatus.DISABLED, selectedCarTitle)
                } ?: run {
                    // If no title is ACTIVE, SUSPENDED or DISABLED, for example when every status
                    // is null or unrecognised, the result is still DISABLED with no date.
                    Triple(false, CVSStatus.DISABLED, null)
                }
            }
        }

        PIMSLogger.d("isCarKeysVerified=$isCarKeysVerified, cvsStatus=$cvsStatus, maxReactivationDate=${carTitleSelected?.maxReactivationDate}")
        // The returned date is the selected title's maxReactivationDate parsed by
        // toMaxReactivationDate, not the carKeysLastUpdate used for ordering.
        return CommandResult.Success(
            isCarKeysVerified,
            cvsStatus,
            carTitleSelected?.maxReactivationDate?.toMaxReactivationDate()
        )
    }
}
