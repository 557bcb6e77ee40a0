/*
 * Checks an untyped parameter map for an air-conditioning request and turns it into an
 * AirConditioningInput, or into a PIMSError naming the first missing or wrongly typed field. Each
 * field is checked in a fixed order, first for presence and then for its Kotlin type. The first
 * failure throws a PIMSError, which the single catch wraps in Either.Negative; a fully valid map
 * yields Either.Positive.
 */
package com.obreno.pims.fcalongrangeremote.extensions

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.extensions.withLog
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcalongrangeremote.models.AirConditioningInput
import com.obreno.pims.fcalongrangeremote.models.Params
import com.obreno.pims.fcalongrangeremote.models.TemperatureUOM

@Suppress("UNCHECKED_CAST")
class AirConditioningParser {

    fun parse(parameters: Map<String, Any>?): Either<AirConditioningInput, PIMSError> {
        return try {
            // A null map, an empty map, or a map without startNow all report startNow as missing,
            // because it is the first required key.
            if (parameters == null || parameters.isEmpty() || !parameters.containsKey("startNow")) throw "startNow".toMissingParamError()
            if (parameters["startNow"] !is Boolean) throw "startNow".toInvalidParamError()
            val startNow = parameters["startNow"] as Boolean

            if (!parameters.containsKey("params")) throw "params".toMissingParamError()
            if (parameters["params"] !is Map<*, *>) throw "params".toInvalidParamError()
            // Only the Map shape is checked before this cast, so a map with non-String keys gets
            // past it; the later String key lookups then report those fields as missing.
            val params = parameters["params"] as Map<String, Any?>

            // Nested values must pass an is Int check, so a number that arrives as a Long or a
            // Double, such as 22.0, is reported as invalid instead of being converted.
            if (params.isEmpty() || !params.containsKey("interiorTemperature")) throw "interiorTemperature".toMissingParamError()
            if (params["interiorTemperature"] !is Int) throw "interiorTemperature".toInvalidParamError()
            val valueInteger = params["interiorTemperature"] as Int

            if (!params.containsKey("temperatureUOM")) throw "temperatureUOM".toMissingParamError()
            if (params["temperatureUOM"] !is String) throw "temperatureUOM".toInvalidParamError()
            // A unit string that is present but blank, such as "  ", is reported as missing rather
            // than invalid.
            if ((params["temperatureUOM"] as String).isBlank()) throw "temperatureUOM".toMissingParamError()
            val valueString = params["temperatureUOM"] as String

            // Case-insensitive lookup of the unit by its value
            val temperatureUOM = try {
                // The match ignores letter case, so input that differs from a unit's value only in
                // case still finds that unit; if nothing matches, the result is null and the elvis
                // throws error 2102 for invalid params.
                TemperatureUOM.values().firstOrNull { it.value.equals(valueString, true) }
            } catch (e: IllegalArgumentException) {
                null
            } ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("temperatureUOM"))

            if (!params.containsKey("fanSpeed")) throw "fanSpeed".toMissingParamError()
            if (params["fanSpeed"] !is Int) throw "fanSpeed".toInvalidParamError()
            val fanSpeed = params["fanSpeed"] as Int

            if (!params.containsKey("targetTemp")) throw "targetTemp".toMissingParamError()
            if (params["targetTemp"] !is Int) throw "targetTemp".toInvalidParamError()
            val targetTemp = params["targetTemp"] as Int

            if (!params.containsKey("timeoutAfterTemp")) throw "timeoutAfterTemp".toMissingParamError()
            if (params["timeoutAfterTemp"] !is Int) throw "timeoutAfterTemp".toInvalidParamError()
            val timeoutAfterTemp = params["timeoutAfterTemp"] as Int

            if (!params.containsKey("preTripTimeout")) throw "preTripTimeout".toMissingParamError()
            if (params["preTripTimeout"] !is Int) throw "preTripTimeout".toInvalidParamError()
            val preTripTimeout = params["preTripTimeout"] as Int

            Either.Positive(
                AirConditioningInput(
                    startNow,
                    Params(
                        null,
                        valueInteger,
                        temperatureUOM,
                        fanSpeed,
                        targetTemp,
                        timeoutAfterTemp,
                        preTripTimeout
                    )
                ).dLog()
            )
        } catch (e: PIMSError) {
            // Only PIMSError is caught here, so any other exception thrown while parsing reaches
            // the caller.
            Either.Negative(e.withLog())
        }
    }
}
