/*
 * Reads the required "extensionInformation" string from the command parameters, passes it to the
 * coordinates interactor from the factory, and returns the resolved NavigationLocation as a map.
 * Validation runs synchronously: any PIMSError raised there is logged, reported through failure,
 * and the callback is invoked before returning. The interactor runs in a coroutine launched on the
 * supplied scope, so execute returns before the result arrives, and the callback fires later from
 * inside that coroutine.
 */
package com.obreno.pims.sendtonav.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.sendtonav.interactors.InteractorResult
import com.obreno.pims.sendtonav.interactors.InteractorsFactory
import com.obreno.pims.sendtonav.model.NavigationLocation
import com.obreno.pims.sendtonav.utils.asMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class GetCoordinateCommand(
    private val interactorsFactory: InteractorsFactory,
    val scope: CoroutineScope,
) : Command() {
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        val encodedExtInfo = try {
            // Null parameters become an empty map, so the next check reports a missing parameter
            // instead of failing on null.
            val param = (parameters ?: emptyMap())
            if (param.isNullOrEmpty()) {
                throw "extensionInformation".toMissingParamError()
            }
            if (!param.containsKey("extensionInformation")) {
                throw "extensionInformation".toMissingParamError()
            }
            // A present value of another type, such as the number 42, is reported as invalid
            // rather than missing.
            if (param["extensionInformation"] !is String) {
                throw "extensionInformation".toInvalidParamError()
            }
            if (param["extensionInformation"] is String) {
                val value: String = param["extensionInformation"] as String
                // A whitespace-only string such as "  " is treated as missing.
                if (value.isBlank()) {
                    throw "extensionInformation".toMissingParamError()
                }
            }
            if (param["extensionInformation"] !is String){
                throw "extensionInformation".toMissingParamError()
            }

            (param["extensionInformation"] as String)
        } catch (ex: PIMSError) {
            PIMSLogger.w(ex.toString())
            failure(ex.asMap())
            callback()
            return
        }

        // The callback is invoked only in the Failed or Success branch below.
        scope.launch {
            val getCoordinatesInteractor = interactorsFactory.getCoordinates()
            val result = getCoordinatesInteractor.execute(encodedExtInfo)

            PIMSLogger.d(result.toString())
            if (result is InteractorResult.Failed) {
                failure(result.error.asMap())
                callback()
            } else if (result is InteractorResult.Success) {
                // A Success response is expected to be a NavigationLocation; the cast throws
                // inside the coroutine otherwise.
                success((result.response as NavigationLocation).asMap())
                callback()
            }
        }
    }
}
