/*
 * Validates and extracts typed request parameters from loosely typed maps, throwing a missing or
 * invalid parameter error instead of returning bad values. Most required readers share one guard
 * order, where the first match decides: a null map, empty map or absent key is missing, a wrong
 * runtime type is invalid, and a blank string is missing. Value-specific checks then throw
 * TNDError errors. hasOpt and hasPrice return null for a null map or absent key, and hasDate does
 * so only for a non-null map. hasIds chains isNumber, toLong and containsInvalidId in that order.
 */
package com.obreno.pims.tripndrive.utils.extensions

import android.net.Uri
import com.obreno.mmx.foundation.extensions.EnumValue
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.pims.tripndrive.models.TNDError
import com.obreno.pims.tripndrive.models.TripsAction
import com.obreno.pims.tripndrive.utils.Constants
import java.util.Date

/**
 * Items are looked up by exact enum constant name with enumValueOf, and results keep list order;
 * an empty list passes and returns an empty list.
 */
internal inline fun <reified T> Map<String, Any?>?.hasEnumList(name: String): List<T> where T : Enum<T>, T : EnumValue {
    val output = ArrayList<T>()
    when {
        this == null -> throw name.toMissingParamError()
        isEmpty() -> throw name.toMissingParamError()
        !containsKey(name) -> throw name.toMissingParamError()
        this[name] !is List<*> -> throw name.toInvalidParamError()
        this[name] is String && (this[name] as String).isBlank() -> throw name.toMissingParamError()
        this[name] !is List<*> -> throw name.toMissingParamError()
    }

    @Suppress("UNCHECKED_CAST")
    val list = (this!![name] as List<String?>)
    list.forEach { item ->
        // A null entry or an unknown enum name is rejected as an invalid parameter
        val value = item?.let {
            try {
                enumValueOf<T>(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        } ?: throw PIMSFoundationError.invalidParameter(name)
        output.add(value)
    }
    return output
}

/**
 * A null map or absent key returns null, but a present value of another runtime type throws:
 * hasOpt<Int> on the string "5" fails rather than converting it.
 */
internal inline fun <reified T> Map<String, Any?>?.hasOpt(name: String): T? {
    if (this != null && containsKey(name)) {
        if (this[name] !is T) {
            throw name.toInvalidParamError()
        } else if (this[name] is T) {
            return this[name] as T
        }
    }
    return null
}

/**
 * Expects "code" as Int and "label" as String; an absent key or another type makes the cast throw
 * instead of giving a default.
 */
internal fun Map<String, Any?>.asPimsError(): PIMSError {
    val code = this["code"] as Int
    val label = this["label"] as String
    return PIMSError(code, label)
}

internal fun Map<String, Any?>?.hasDate(name: String): Date? {
    // A non-null map without the key, even an empty map, returns null, so the date is optional;
    // only a null map reaches the missing branch below.
    if (this != null && !containsKey(name)) {
        return null
    } else {
        when {
            this == null -> throw name.toMissingParamError()
            isEmpty() -> throw name.toMissingParamError()
            !containsKey(name) -> throw name.toMissingParamError()
            this[name] !is String -> throw name.toInvalidParamError()
            this[name] is String && (this[name] as String).isBlank() -> throw name.toMissingParamError()
            this[name] !is String -> throw name.toMissingParamError()
        }
    }
    val dateAsString = (this!![name] as String)
    // Any parse failure, including a null result hit by !!, is reported as invalid for this key.
    try {
        return dateFormatter.parse(dateAsString)!!
    } catch (e: Exception) {
        throw TNDError.invalidParams(name)
    }
}

/**
 * Only the exact strings "first" and "last" pass; "First" is invalid and a blank string is
 * missing.
 */
internal fun Map<String, Any?>?.hasRange(name: String): String {
    val legalRangeValues = arrayOf("first", "last")
    when {
        this == null -> throw name.toMissingParamError()
        isEmpty() -> throw name.toMissingParamError()
        !containsKey(name) -> throw name.toMissingParamError()
        this[name] !is String -> throw name.toInvalidParamError()
        this[name] is String && (this[name] as String).isBlank() -> throw name.toMissingParamError()
        this[name] !is String -> throw name.toMissingParamError()
    }

    val range = (this!![name] as String)

    if (range !in legalRangeValues) {
        throw TNDError.invalidParams(name)
    }
    return range
}

/**
 * Only String elements are tested, and each must parse as a Long; other types count as valid and
 * are left to toLong. An empty list gives true, ["12", 3] gives true and ["1.5"] gives false.
 */
internal fun List<*>.isNumber(): Boolean {
    return this.all {
        if (it is String)
            try {
                it.toLong()
                true
            } catch (e: NumberFormatException) {
                false
            }
        else true
    }
}

/**
 * A String that is not a whole number would throw NumberFormatException here, which is why hasIds
 * runs isNumber first.
 */
internal fun List<*>.toLong(name: String): List<Long> {
    return this.map {
        when (it) {
            is String -> it.toLong()
            is Int -> it.toLong()
            is Long -> it
            else -> throw TNDError.invalidParams(name)
        }
    }
}

/**
 * Zero counts as an invalid id as well as negatives.
 */
internal fun List<Long>.containsInvalidId(): Boolean = this.any { it <= 0 }

internal fun Map<String, Any?>?.hasIds(name: String): List<Long> {
    when {
        this == null -> throw name.toMissingParamError()
        isEmpty() -> throw name.toMissingParamError()
        !containsKey(name) -> throw name.toMissingParamError()
        this[name] !is List<*> -> throw name.toInvalidParamError()
        this[name] is String && (this[name] as String).isBlank() -> throw name.toMissingParamError()
        this[name] !is List<*> -> throw name.toMissingParamError()
    }

    val list = (this!![name] as List<*>)

    // Traced: ["5", 7] becomes [5, 7]; [] is missing; ["x"] fails isNumber; [0] is rejected by
    // containsInvalidId; [3.0] passes isNumber but toLong rejects the Double.
    when {
        list.isEmpty() -> throw TNDError.missingParams(name)
        !list.isNumber() -> throw TNDError.invalidParams(name)
    }
    return list.toLong(name).apply { if (containsInvalidId()) throw TNDError.invalidParams(name) }
}

internal fun Map<String, Any?>?.hasId(name: String): Long {
    // getOrDefault gives "" for an absent key, so an absent key and a stored empty string both end
    // here as missing; a stored null is not "" and is rejected below as invalid.
    if (this == null || this.getOrDefault(name, "") == "") {
        throw TNDError.missingParams(name)
    } else {
        when {
            isEmpty() -> throw name.toMissingParamError()
            !containsKey(name) -> throw name.toMissingParamError()
            this[name] !is Number -> throw name.toInvalidParamError()
            this[name] is String && (this[name] as String).isBlank() -> throw name.toMissingParamError()
            this[name] !is Number -> throw name.toMissingParamError()
        }
    }

    // Zero is accepted here, unlike hasIds, and a fractional Number is truncated, so 3.9 becomes
    // 3.
    if ((this!![name] as Number).toLong() < 0) {
        throw TNDError.invalidParams(name)
    }

    return (this!![name] as Number).toLong()
}

internal fun Map<String, Any?>?.hasInt(name: String): Int {
    when {
        this == null -> throw name.toMissingParamError()
        isEmpty() -> throw name.toMissingParamError()
        !containsKey(name) -> throw name.toMissingParamError()
        this[name] != null && this[name] !is Any -> throw name.toInvalidParamError()
        this[name] is String && (this[name] as String).isBlank() -> throw name.toMissingParamError()
        this[name] != null && this[name] !is Any -> throw name.toMissingParamError()
    }
    // A stored null passes the guards above and is rejected here as missing.
    val value =
        this!![name] ?: throw TNDError.missingParams(name)

    // Numbers and Strings both go through their text form, so 7 and "7" take the same path to
    // toInt.
    if (!value.toString().isNumber()) {
        throw TNDError.invalidParams(name)
    }
    return this!![name].toString().toInt()
}


internal fun Map<String, Any?>?.hasVins(name: String): List<Map<String, Any>> {
    when {
        this == null -> throw name.toMissingParamError()
        isEmpty() -> throw name.toMissingParamError()
        !containsKey(name) -> throw name.toMissingParamError()
        this[name] !is List<*> -> throw name.toInvalidParamError()
        this[name] is String && (this[name] as String).isBlank() -> throw name.toMissingParamError()
        this[name] !is List<*> -> throw name.toMissingParamError()
    }

    @Suppress("UNCHECKED_CAST")
    val list = (this!![name] as List<Map<String, Any>>)

    // A null or blank "vin" is missing; a non-String vin such as a number passes here but is
    // invalid below, because the safe cast gives null and the elvis yields true.
    if (list.any { it["vin"] == null || (it["vin"] as? String)?.isBlank() == true }) {
        throw TNDError.missingParams(name)
    }

    // matches() needs the whole VIN to fit Constants.VIN_MATCHER, not just a substring.
    if (list.any { (it["vin"] as? String)?.let { vin -> !Constants.VIN_MATCHER.matcher(vin).matches() } ?: true }) {
        throw TNDError.invalidParams(name)
    }

    return list
}

internal fun Map<String, Any?>?.hasUri(name: String): Uri {
    // Only an empty string is missing; any other String, even "  ", is invalid, and a null map,
    // absent key or any non-Uri value is missing.
    if ((this?.get(name) as? String)?.isNotEmpty() == false) throw TNDError.missingParams(name)
    else if (this?.get(name) is String) throw TNDError.invalidParams(name)
    else if (this?.get(name) !is Uri) throw TNDError.missingParams(name)
    when {
        this == null -> throw name.toMissingParamError()
        isEmpty() -> throw name.toMissingParamError()
        !containsKey(name) -> throw name.toMissingParamError()
        this[name] !is Uri -> throw name.toInvalidParamError()
        this[name] is String && (this[name] as String).isBlank() -> throw name.toMissingParamError()
        this[name] !is Uri -> throw name.toMissingParamError()
    }
    return this!![name] as Uri
}

internal fun Map<String, Any?>?.hasTripsAction(name: String): TripsAction {
    when {
        this == null -> throw name.toMissingParamError()
        isEmpty() -> throw name.toMissingParamError()
        !containsKey(name) -> throw name.toMissingParamError()
        this[name] !is String -> throw name.toInvalidParamError()
        this[name] is String && (this[name] as String).isBlank() -> throw name.toMissingParamError()
        this[name] !is String -> throw name.toMissingParamError()
    }
    // Matching is exact and case-sensitive; "duration" and "trips" both select TripsAction.Trips.
    return when ((this!![name] as String)) {
        "count" -> TripsAction.Count
        "duration", "trips" -> TripsAction.Trips
        else -> throw TNDError.invalidParams("action")
    }
}

internal fun Map<String, Any?>?.hasPrice(name: String): Number? {
    return if (this != null && containsKey(name)) {
        val price = this[name]
        when {
            // A Number becomes a Float, so 12 gives 12.0f; zero passes but negatives fail, and a
            // stored null or any other non-String type is invalid.
            price !is String -> {
                if (price is Number) {
                    val newPrice = price.toFloat()
                    if (newPrice < 0) {
                        throw TNDError.invalidParams(name)
                    }
                    newPrice
                } else {
                    throw TNDError.invalidParams(name)
                }
            }

            price is String && price.isBlank() -> throw TNDError.missingParams(
                name
            )

            else -> {
                when {
                    this == null -> throw name.toMissingParamError()
                    isEmpty() -> throw name.toMissingParamError()
                    !containsKey(name) -> throw name.toMissingParamError()
                    this[name] !is String -> throw name.toInvalidParamError()
                    this[name] is String && (this[name] as String).isBlank() -> throw name.toMissingParamError()

                    this[name] !is String -> throw name.toMissingParamError()
                }
                // A non-blank string must pass isNumber before toFloat and then the same negative
                // check, so both paths return a Float.
                val newPrice = (this!![name] as String)
                if (!newPrice.isNumber()) {
                    throw TNDError.invalidParams(name)
                }
                val floatPrice = newPrice.toFloat()
                if (floatPrice < 0) {
                    throw TNDError.invalidParams(name)
                }
                floatPrice
            }
        }
    } else {
        null
    }
}
