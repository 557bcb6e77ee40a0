package com.base.domain.entities

import com.base.data.datasources.boModels.Mileage
import com.base.data.datasources.boModels.SelectedVehicle
import com.base.data.datasources.boModels.VehiclesItem
import com.peldeto.mmx.user.iuser.bo.EnumCarMaker
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*
 * Cars of the v2 user answer in their app form. The eligibility list of the back office is kept
 * as it comes, and the protocol tags the app tests in upper case (SMARTAPPS_V1, BTA2, NAC) are
 * added for the eligibilities that name them, as ConversionBOHelperV2 does for a single car.
 */

/**
 * The selected car, of the given brand, for the user. Null when the car has no VIN.
 */
fun SelectedVehicle.toMym(userEmail: String, brand: EnumCarMaker?): UserCarMYM? {
    val vin = vin?.takeIf { it.isNotBlank() } ?: return null
    return UserCarMYM(
        vin = vin,
        userEmail = userEmail,
        name = shortLabel,
        model = shortLabel,
        shortModel = shortLabel,
        carMakerMYM = brand?.toMym(),
        brand = brand?.brandName(),
        imageLocalName = null,
        urlVisuel = visual,
        mileage = mileage.km(),
        selected = true,
        lcdv = lcdv,
        protocolsEligibility = eligibility.toProtocols(),
        listHeadUnitUIN = null,
        pricePerLiter = null,
        isOrder = !oid.isNullOrEmpty(),
        immat = null,
        orderId = command,
        orderBOMyM = null,
        smartAppsProtocol = null,
        oid = oid,
        warrantyStartDate = warrantyStartDate.toBoDate(),
        reviewMaxDate = reviewMaxDate.toBoDate(),
        typeVehicle = typeVehicle ?: 0,
        attributes = attributes ?: emptyList(),
        socMiniForPrecond = socMiniForPrecond
    )
}

/**
 * A car of the user's account, for the user; the brand is not part of the list entry. Null when
 * the car has no VIN.
 */
fun VehiclesItem.toMym(userEmail: String): UserCarMYM? {
    val vin = vin?.takeIf { it.isNotBlank() } ?: return null
    return UserCarMYM(
        vin = vin,
        userEmail = userEmail,
        name = shortLabel,
        model = shortLabel,
        shortModel = shortLabel,
        carMakerMYM = null,
        brand = null,
        imageLocalName = null,
        urlVisuel = visual,
        mileage = mileage.km(),
        selected = false,
        lcdv = lcdv,
        protocolsEligibility = eligibility.toProtocols(),
        listHeadUnitUIN = null,
        pricePerLiter = null,
        isOrder = !oid.isNullOrEmpty(),
        immat = null,
        orderId = command,
        orderBOMyM = null,
        smartAppsProtocol = null,
        oid = oid,
        warrantyStartDate = warrantyStartDate.toBoDate(),
        reviewMaxDate = reviewMaxDate.toBoDate(),
        typeVehicle = typeVehicle ?: 0,
        attributes = attributes ?: emptyList(),
        socMiniForPrecond = socMiniForPrecond
    )
}

private fun Mileage?.km(): Long? = this?.value

private fun List<String>?.toProtocols(): List<String>? = this?.let { eligibility ->
    val protocols = eligibility.toMutableList()
    if ("smartappsv1" in eligibility) protocols += "SMARTAPPS_V1"
    if ("bta" in eligibility) protocols += "BTA2"
    if ("nac" in eligibility && "NAC" !in eligibility) protocols += "NAC"
    protocols
}

private fun EnumCarMaker.brandName(): String = when (this) {
    EnumCarMaker.PEUGEOT -> "Peugeot"
    EnumCarMaker.CITROEN -> "Citroën"
    EnumCarMaker.DS -> "DS"
    EnumCarMaker.OPEL -> "Opel"
}

/**
 * Back-office dates come as "yyyy-MM-dd", with or without a time, or as epoch seconds. Null when
 * missing or in none of these forms.
 */
internal fun String?.toBoDate(): Date? {
    val text = this?.trim()?.takeIf { it.isNotEmpty() } ?: return null
    text.toLongOrNull()?.let { return Date(it * 1000L) }
    for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")) {
        try {
            return SimpleDateFormat(pattern, Locale.US).parse(text)
        } catch (e: ParseException) {
            // next form
        }
    }
    return null
}
