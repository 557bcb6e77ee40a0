package com.base.domain.entities

import android.os.Parcelable
import com.peldeto.bouser.mym.impl.service.ConversionBOHelper
import com.peldeto.bouser.mym.rest.mapping.Dealer
import com.peldeto.mmx.dealers.idealers.bo.BusinessBO
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import com.peldeto.mmx.dealers.idealers.bo.PlaceBO
import com.peldeto.mmx.dealers.idealers.bo.ServicesBO
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A dealer as the app handles it; the app form of the library's DealerBO. id is the dealer's
 * geographic site code, rrdi its after-sales code when the source gives one. business is the
 * trade the dealer was searched or saved for, caracRrdvi whether it takes online appointments,
 * distance the last distance in km computed from the user's position.
 */
@Parcelize
data class DealerMYM(
    val id: String? = null,
    @get:JvmName("name") val name: String? = null,
    val type: String? = null,
    val culture: String? = null,
    val brand: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
    val website: String? = null,
    val onlineFormUrl: String? = null,
    val jockey: Boolean = false,
    @get:JvmName("isO2X") val o2X: Boolean = false,
    val latitude: Float? = null,
    val longitude: Float? = null,
    val address: AddressMYM? = null,
    val businesses: List<BusinessMYM>? = null,
    val services: List<ServicesMYM>? = null,
    val openingHours: List<OpeningHourMYM>? = null,
    var business: EnumBusinessMYM? = null,
    @get:JvmName("getBlockNoteAPVExist") val isBlockNoteAPVExist: Boolean = false,
    val noteApv: Float = 0f,
    val totalApv: Int = 0,
    val urlApv: String? = null,
    @get:JvmName("getBlockNoteVNExist") val isBlockNoteVNExist: Boolean = false,
    val noteVn: Float = 0f,
    val totalVn: Int = 0,
    val urlVn: String? = null,
    val rrdi: String? = null,
    var caracRrdvi: Boolean = false
) : Parcelable {

    @IgnoredOnParcel
    var distance: Float? = null

    fun getName(): String? = name

    /** Whether the dealer belongs to the O2X (My Ami) network. */
    fun getO2X(): Boolean = o2X

    fun isBlockNoteAPVExist(): Boolean = isBlockNoteAPVExist

    fun isBlockNoteVNExist(): Boolean = isBlockNoteVNExist

    /** Whether the dealer offers after-sales service, by its trade or its business list. */
    fun isDealerAPV(): Boolean =
        business == EnumBusinessMYM.APV || businesses?.any { it.code == EnumBusinessMYM.APV.name } == true

    /** Whether the dealer sells new cars, by its trade or its business list. */
    fun isDealerVN(): Boolean =
        business == EnumBusinessMYM.VN || businesses?.any { it.code == EnumBusinessMYM.VN.name } == true

    fun toMMX(): DealerBO = DealerBO().also { dealer ->
        dealer.id = id
        dealer.name = name
        dealer.type = type
        dealer.culture = culture
        dealer.brand = brand
        dealer.phoneNumber = phoneNumber
        dealer.email = email
        dealer.website = website
        dealer.onlineFormUrl = onlineFormUrl
        dealer.isJockey = jockey
        dealer.o2X = o2X
        dealer.latitude = latitude ?: 0f
        dealer.longitude = longitude ?: 0f
        dealer.address = address?.toMMX()
        dealer.businesses = businesses?.map { it.toMMX() } ?: ArrayList()
        dealer.services = services?.map { it.toMMX() } ?: ArrayList()
        dealer.openingHours = LinkedHashMap<String, String>().apply {
            openingHours?.forEach { hour -> hour.code?.let { put(it, hour.description ?: "") } }
        }
        dealer.business = business?.toMMX()
        dealer.isBlockNoteAPVExist = isBlockNoteAPVExist
        dealer.noteApv = noteApv
        dealer.totalApv = totalApv
        dealer.urlApv = urlApv
        dealer.isBlockNoteVNExist = isBlockNoteVNExist
        dealer.noteVn = noteVn
        dealer.totalVn = totalVn
        dealer.urlVn = urlVn
        dealer.rrdi = rrdi
    }
}

/** Postal address of a dealer; latitude and longitude in decimal degrees. */
@Parcelize
data class AddressMYM(
    val line1: String? = null,
    val zipCode: String? = null,
    val city: String? = null,
    val country: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
) : Parcelable {
    fun toMMX(): PlaceBO = PlaceBO().also {
        it.line = line1
        it.zipCode = zipCode
        it.city = city
        it.country = country
        it.latitude = latitude
        it.longitude = longitude
    }
}

/** A trade of the dealer (code is an EnumBusiness name); type qualifies it, e.g. a low-level hybrid. */
@Parcelize
data class BusinessMYM(
    val code: String? = null,
    val description: String? = null,
    val type: String? = null
) : Parcelable {
    fun toMMX(): BusinessBO = BusinessBO(code, description, type)
}

/** A service the dealer offers, by code. */
@Parcelize
data class ServicesMYM(
    val code: String? = null,
    val description: String? = null
) : Parcelable {
    fun toMMX(): ServicesBO = ServicesBO(code, description)
}

/** Opening hours of one activity ("APV", "GENERAL", ...) as display text. */
@Parcelize
data class OpeningHourMYM(
    val code: String? = null,
    val description: String? = null
) : Parcelable

fun PlaceBO.toMym(): AddressMYM = AddressMYM(line, zipCode, city, country, latitude, longitude)

fun DealerBO.toMym(): DealerMYM = DealerMYM(
    id = id,
    name = name,
    type = type,
    culture = culture,
    brand = brand,
    phoneNumber = phoneNumber,
    email = email,
    website = website,
    onlineFormUrl = onlineFormUrl,
    jockey = isJockey,
    o2X = o2X,
    latitude = latitude,
    longitude = longitude,
    address = address?.toMym(),
    businesses = businesses?.map { BusinessMYM(it.code, it.description, it.type) },
    services = services?.map { ServicesMYM(it.code, it.description) },
    openingHours = openingHours?.map { OpeningHourMYM(it.key, it.value) },
    business = business?.toMym(),
    isBlockNoteAPVExist = isBlockNoteAPVExist,
    noteApv = noteApv,
    totalApv = totalApv,
    urlApv = urlApv,
    isBlockNoteVNExist = isBlockNoteVNExist,
    noteVn = noteVn,
    totalVn = totalVn,
    urlVn = urlVn,
    rrdi = rrdi
)

/** A dealer of the back-office user answer, with whether it takes online appointments. */
fun Dealer.toMym(): DealerMYM = ConversionBOHelper.toDealerBO(this).toMym().also { it.caracRrdvi = isCaracRrdvi }
