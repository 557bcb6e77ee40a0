/*
 * Validates a loosely typed request map for a comfort command and turns it into a ComfortInput, or
 * into a PIMSError wrapped in Either. Checks run in a fixed order: first the top-level "state"
 * string, matched to a ComfortState, then the nested "params" map and its fields duration,
 * interiorTemperature, temperatureUOM, fanSpeed, targetTemp, timeoutAfterTemp and preTripTimeout.
 * Each check throws on the first missing or wrongly typed value, so only the first problem in that
 * order is reported. A single catch at the end of parse turns any thrown PIMSError into
 * Either.Negative, and a fully valid map yields Either.Positive.
 */
package com.obreno.pims.fcalongrangeremote.extensions

import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.extensions.withLog
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcalongrangeremote.executors.ComfortState
import com.obreno.pims.fcalongrangeremote.models.ComfortInput
import com.obreno.pims.fcalongrangeremote.models.Params
import com.obreno.pims.fcalongrangeremote.models.TemperatureUOM

/**
 * Has no fields, so one instance can parse any number of maps.
 */
class ComfortParser {

    /**
     * Returns Positive only when every field is present with the exact runtime type expected. A
     * missing key, a null or empty map, or a blank string gives a missing-param error. A present
     * value of the wrong type, including an explicit null, gives an invalid-param error.
     */
    fun parse(parameters: Map<String, Any?>?): Either<ComfortInput, PIMSError> {
        try {
            // The safe call yields null for a null map and true for an empty one, so both are
            // reported as a missing state.
            when (parameters?.isEmpty()) {
                null, true -> {
                    throw "state".toMissingParamError()
                }
                else -> {
                    // A key present with a null value still passes containsKey and then falls to
                    // the else branch below, so {"state": null} is reported as invalid rather than
                    // missing.
                    when (parameters.containsKey(key = "state")) {
                        true -> {
                            // Only a String passes here; a number such as 1 is invalid even if its
                            // text would match an enum value.
                            when (parameters["state"]) {
                                is String -> {
                                    // A blank value counts as missing
                                    if ((parameters["state"] as String).isBlank()) {
                                        throw "state".toMissingParamError()
                                    }
                                }
                                else -> {
                                    throw "state".toInvalidParamError()
                                }
                            }
                        }
                        else -> {
                            throw "state".toMissingParamError()
                        }
                    }
                }
            }

            // The checks above leave only a non-blank String here, so this cast cannot fail.
            val statePamramValue = parameters["state"] as String
            val state: ComfortState

            try {
                // Compares each entry's value text with the input, ignoring case, so "START"
                // selects an entry whose value is "start". When nothing matches, first throws
                // NoSuchElementException, which becomes error 2102 naming state.
                state = ComfortState.values().first { it.value.equals(statePamramValue, ignoreCase = true) }
            } catch (e: java.util.NoSuchElementException) {
                throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("state"))
            } catch (e: IllegalArgumentException) {
                throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("state"))
            }

            when (parameters.isEmpty()) {
                null, true -> {
                    throw "params".toMissingParamError()
                }
                else -> {
                    // params is read from the same top-level map as state, so it sits beside state
                    // rather than inside it.
                    when (parameters.containsKey(key = "params")) {
                        true -> {
                            // Any Map passes, whatever its key and value types. A map whose keys
                            // are not Strings will not contain the String names looked up next, so
                            // it is reported as missing duration.
                            when (parameters["params"]) {
                                is Map<*, *> -> {
                                    /* Nothing to do */
                                }
                                else -> {
                                    throw "params".toInvalidParamError()
                                }
                            }
                        }
                        else -> {
                            throw "params".toMissingParamError()
                        }
                    }
                }
            }

            // The cast is unchecked because of generic erasure, and the lookups below only ever
            // use String keys.
            @Suppress("UNCHECKED_CAST") val paramsObject =
                parameters["params"] as Map<String, Any?>

            // An empty params map is reported as missing duration, because duration is the first
            // nested field checked.
            when (paramsObject.isEmpty()) {
                null, true -> {
                    throw "duration".toMissingParamError()
                }
                else -> {
                    when (paramsObject.containsKey(key = "duration")) {
                        true -> {
                            // duration must already be a boxed Long. An Int such as 600 fails this
                            // test and is reported as invalid, so whatever builds the map must
                            // supply a Long here.
                            when (paramsObject["duration"]) {
                                is Long -> {
                                    /* Nothing to do */
                                }
                                else -> {
                                    throw "duration".toInvalidParamError()
                                }
                            }
                        }
                        else -> {
                            throw "duration".toMissingParamError()
                        }
                    }
                }
            }
            val duration: Long = paramsObject["duration"] as Long

            when (paramsObject.isEmpty()) {
                null, true -> {
                    throw "interiorTemperature".toMissingParamError()
                }
                else -> {
                    when (paramsObject.containsKey(key = "interiorTemperature")) {
                        true -> {
                            // Unlike duration, this field and the remaining numeric fields must be
                            // Int, so a Long such as 21L is rejected as invalid. No range is
                            // checked, so negative or very large Int values pass unchanged.
                            when (paramsObject["interiorTemperature"]) {
                                is Int -> {
                                    /* Nothing to do */
                                }
                                else -> {
                                    throw "interiorTemperature".toInvalidParamError()
                                }
                            }
                        }
                        else -> {
                            throw "interiorTemperature".toMissingParamError()
                        }
                    }
                }
            }
            val interiorTemperature: Int = paramsObject["interiorTemperature"] as Int

            when (paramsObject.isEmpty()) {
                null, true -> {
                    throw "temperatureUOM".toMissingParamError()
                }
                else -> {
                    when (paramsObject.containsKey(key = "temperatureUOM")) {
                        true -> {
                            when (paramsObject["temperatureUOM"]) {
                                is String -> {
                                    // A blank value counts as missing
                                    if ((paramsObject["temperatureUOM"] as String).isBlank()) {
                                        throw "temperatureUOM".toMissingParamError()
                                    }
                                }
                                else -> {
                                    throw "temperatureUOM".toInvalidParamError()
                                }
                            }
                        }
                        else -> {
                            throw "temperatureUOM".toMissingParamError()
                        }
                    }
                }
            }

            val temperatureUOMParamValue = paramsObject["temperatureUOM"] as String
            val temperatureUOM: TemperatureUOM

            try {
                // Resolved like state, by a case-insensitive match on the enum's value text, with
                // no match giving error 2102 naming temperatureUOM. This runs before fanSpeed is
                // checked, so an unknown unit is reported even when later fields are also missing.
                temperatureUOM = TemperatureUOM.values().first { it.value.equals(temperatureUOMParamValue, ignoreCase = true) }
            } catch (e: java.util.NoSuchElementException) {
                throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("temperatureUOM"))
            } catch (e: IllegalArgumentException) {
                throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("temperatureUOM"))
            }

            when (paramsObject.isEmpty()) {
                null, true -> {
                    throw "fanSpeed".toMissingParamError()
                }
                else -> {
                    when (paramsObject.containsKey(key = "fanSpeed")) {
                        true -> {
                            // The same Int-only rule applies as for interiorTemperature; a Double
                            // such as 2.0 is invalid.
                            when (paramsObject["fanSpeed"]) {
                                is Int -> {
                                    /* Nothing to do */
                                }
                                else -> {
                                    throw "fanSpeed".toInvalidParamError()
                                }
                            }
                        }
                        else -> {
                            throw "fanSpeed".toMissingParamError()
                        }
                    }
                }
            }
            val fanSpeed: Int = paramsObject["fanSpeed"] as Int

            when (paramsObject.isEmpty()) {
                null, true -> {
                    throw "targetTemp".toMissingParamError()
                }
                else -> {
                    when (paramsObject.containsKey(key = "targetTemp")) {
                        true -> {
                            // targetTemp is taken as given, with no comparison against
                            // interiorTemperature or the chosen unit.
                            when (paramsObject["targetTemp"]) {
                                is Int -> {
                                    /* Nothing to do */
                                }
                                else -> {
                                    throw "targetTemp".toInvalidParamError()
                                }
                            }
                        }
                        else -> {
                            throw "targetTemp".toMissingParamError()
                        }
                    }
                }
            }
            val targetTemp: Int = paramsObject["targetTemp"] as Int

            when (paramsObject.isEmpty()) {
                null, true -> {
                    throw "timeoutAfterTemp".toMissingParamError()
                }
                else -> {
                    when (paramsObject.containsKey(key = "timeoutAfterTemp")) {
                        true -> {
                            // As with the other Int fields, an explicit null value passes
                            // containsKey but fails here as invalid.
                            when (paramsObject["timeoutAfterTemp"]) {
                                is Int -> {
                                    /* Nothing to do */
                                }
                                else -> {
                                    throw "timeoutAfterTemp".toInvalidParamError()
                                }
                            }
                        }
                        else -> {
                            throw "timeoutAfterTemp".toMissingParamError()
                        }
                    }
                }
            }
            val timeoutAfterTemp: Int = paramsObject["timeoutAfterTemp"] as Int

            when (paramsObject.isEmpty()) {
                null, true -> {
                    throw "preTripTimeout".toMissingParamError()
                }
                else -> {
                    when (paramsObject.containsKey(key = "preTripTimeout")) {
                        true -> {
                            // This is the last field checked, so it is reported only after every
                            // earlier field has passed.
                            when (paramsObject["preTripTimeout"]) {
                                is Int -> {
                                    /* Nothing to do */
                                }
                                else -> {
                                    throw "preTripTimeout".toInvalidParamError()
                                }
                            }
                        }
                        else -> {
                            throw "preTripTimeout".toMissingParamError()
                        }
                    }
                }
            }
            val preTripTimeout: Int = paramsObject["preTripTimeout"] as Int

            // The arguments are positional and several share the type Int, so swapping two of
            // them, such as fanSpeed and targetTemp, would still compile. Their order must match
            // the declaration of Params.
            return Either.Positive(value = ComfortInput(state, Params(duration, interiorTemperature, temperatureUOM, fanSpeed, targetTemp, timeoutAfterTemp, preTripTimeout)))
        } catch (error: PIMSError) {
            return Either.Negative(value = error.withLog())
        }
    }
}
