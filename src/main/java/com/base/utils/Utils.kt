package com.base.utils

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.collection.ArrayMap
import com.base.domain.entities.CarInfoMyM
import com.base.domain.entities.UserCarMYM
import com.peldeto.bouser.mym.bo.MymUserCarBOEligibility
import com.peldeto.bouser.mym.bo.SendToNavDestination
import com.peldeto.bouser.mym.bo.UserCarMergeBO
import com.peldeto.carprotocol.bta.service.LocationBO
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.user.iuser.bo.UserCarBO
import java.util.Locale

fun UserCarBO?.isO2XEligible(): Boolean = MymUserCarBOEligibility.isO2XEligible(this)

fun UserCarMergeBO?.isConnectedCar(): Boolean = MymUserCarBOEligibility.isConnectedCar(this)

fun UserCarMergeBO?.hasEligibility(eligibility: String): Boolean =
    MymUserCarBOEligibility.hasEligibility(this, eligibility)

fun UserCarMergeBO?.isCEAEligible(): Boolean = MymUserCarBOEligibility.isCEAEligible(this)

fun UserCarMergeBO?.isRemoteLevEligible(): Boolean = MymUserCarBOEligibility.isRemoteLevEligible(this)

fun UserCarMergeBO?.isRemoteLevDemoEligible(): Boolean = MymUserCarBOEligibility.isRemoteLevDemoEligible(this)

fun UserCarMergeBO?.isRemoteDemoEligible(): Boolean = MymUserCarBOEligibility.isRemoteDemoEligible(this)

fun UserCarMergeBO?.isTmTsEligible(): Boolean = MymUserCarBOEligibility.isTmTsEligible(this)

fun UserCarMergeBO?.isNavCoZarEligible(): Boolean = MymUserCarBOEligibility.isNavCoZarEligible(this)

fun UserCarMergeBO?.isRaccessEligible(): Boolean = MymUserCarBOEligibility.isRaccessEligible(this)

/**
 * A null receiver is never treated as connected.
 */
fun UserCarMYM?.isConnectedCarOrLevMock(): Boolean {
    return this?.run {
        isConnectedCar() || isEligibleRemote()
    } ?: false
}

/**
 * A null or empty shortModel falls back to vin. A null receiver gives "".
 */
fun UserCarMYM?.getShortModel(): String = this?.run {
    shortModel?.takeIf { it.isNotEmpty() } ?: vin
} ?: ""

fun isRTL(): Boolean {
    val currentLocale: Locale = Locale.getDefault()
    // The direction is read from the first character of the default locale's name, written in that
    // locale's own language.
    return Character.getDirectionality(currentLocale.getDisplayName(currentLocale)[0]) == Character.DIRECTIONALITY_RIGHT_TO_LEFT
}

/**
 * Return next bigger number than target number
 * @param doSorting if true, it will sort the list in ascending order, then this will be the result:
 * @return 1 2 3 (I = 2) returns 3
 *         2 3 4 (I = 2) returns 3
 *         1 3 2 (I = 2) returns 3
 *      if no number bigger than searched number is found, it return the first element of the sorted list:
 *         1 2 3 (I = 3) returns 1, etc
 * @return -1 if list is empty.
 *         if searched number is smaller than all numbers in the list we return the first number of sorted list
 *         any numbers with equal value we don't count as bigger
 * */
fun getNextBiggerNumber(list: List<Long>, input: Long, doSorting: Boolean = true): Long {
    // With sorting, the result wraps around. For [5, 1, 3] and input 3 the result is 5; for input
    // 5 it is 1, the smallest. Without sorting, the list is taken in its given order, and the
    // fallback is its first element.
    return when {
        list.isEmpty() -> -1
        else -> (if (doSorting) list.sorted() else list).let { sortedList ->
            sortedList.find {
                // Strictly greater, so a value equal to the input is never picked.
                it > input
            } ?: sortedList[0]
        }
    }
}

fun getCultureContext(context: Context): Context = context.toCultureContext()

/** This context with the app culture's language applied. */
@JvmName("cultureContextOf")
fun Context.getCultureContext(): Context = toCultureContext()

/**
 * A latitude or longitude of exactly 0 counts as missing and is replaced by the destination value.
 * The same applies to a null or empty address and to empty text fields.
 */
fun CarInfoMyM.toLocationBO(tripId: Long = 0) : LocationBO {
    return LocationBO(
        tripId       = tripId,
        latitude      = this.latitude.takeUnless { it == 0f } ?: this.destinationLatitude,
        longitude     = this.longitude.takeUnless { it == 0f } ?: this.destinationLongitude,
        address       = this.address.takeUnless { it.isNullOrEmpty() } ?: this.destinationAddress,
        date          = this.dateInfo,
        city          = this.city.ifEmpty { this.destinationCity },
        country       = this.country.ifEmpty { this.destinationCountry },
        postalCode    = this.postalCode.ifEmpty { this.destinationPostalCode },
        street        = this.street.ifEmpty { this.destinationStreet },
        streetNumber  = this.streetNumber.ifEmpty { this.destinationStreetNumber },
    )
}

fun SendToNavDestination.toLocation(tripId: Long = 0) = LocationBO(
    tripId       = tripId,
    latitude      = latitude.toFloat(),
    longitude     = longitude.toFloat(),
    address = this.address
)

/**
 * Only values are URL-decoded, never keys. A query item without exactly one '=' (e.g. "a" or
 * "a=b=c") makes the whole result empty, not only that item. A repeated key keeps its last value.
 */
fun Uri.toMap(): Map<String, String> {
    return if (encodedQuery.isNullOrEmpty()) {
        MyMLogger.e("Try to create Map from empty or null Uri")
        emptyMap()
    } else {
        encodedQuery?.split("&")?.let { queryList ->
            mutableMapOf<String, String>().apply {
                for (queryItem in queryList) {
                    queryItem.split("=").let {
                        if (it.size == 2) {
                            put(it[0], Uri.decode(it[1]))
                        } else {
                            MyMLogger.e("Invalid format for the query at $it on the Uri $query ")
                            return emptyMap()
                        }
                    }
                }
            }
        } ?: emptyMap()
    }
}

fun Bundle.toMap(): Map<String, String> {
    val temp: MutableMap<String, String> = ArrayMap()
    // Bundle.getString returns null for values that are not Strings, so those entries are left out
    // of the map.
    keySet()?.forEach { key ->
        getString(key)?.let {
            temp[key] = it
        }
    }
    return temp
}
