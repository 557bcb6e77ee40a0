package com.base.domain.entities

import com.base.data.datasources.boModels.UserInfoV2
import com.peldeto.bouser.mym.bo.UserMergeBO
import com.peldeto.bouser.mym.impl.service.ConversionBOHelper
import com.peldeto.mmx.user.iuser.bo.EnumUserTitle

/**
 * The signed-in user as the app handles it; the app form of the stored UserMergeBO.
 * activeServices holds the ids of the user's active services separated by commas.
 */
data class UserMyM(
    val email: String? = null,
    val title: EnumUserTitle? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val accountId: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val city: String? = null,
    val zipCode: String? = null,
    val country: String? = null,
    val phone: String? = null,
    val mobile: String? = null,
    val miscData: Map<String, String>? = null,
    val isOnlyYouMember: Int? = 0,
    val activeServices: String? = null
) {
    /** The active service ids; empty when there are none. */
    val activeServicesList: List<String>
        get() = activeServices?.takeIf { it.isNotEmpty() }?.split(UserMergeBO.SERVICES_DELIMITER) ?: emptyList()

    fun toMMX(): UserMergeBO = UserMergeBO().also {
        it.email = email
        it.title = title
        it.firstName = firstName
        it.lastName = lastName
        it.accountId = accountId
        it.address1 = address1
        it.address2 = address2
        it.city = city
        it.zipCode = zipCode
        it.country = country
        it.phone = phone
        it.mobile = mobile
        it.miscData = miscData
        it.isOnlyYouMember = isOnlyYouMember
        it.activeServices = activeServices
    }
}

fun UserMergeBO.toMyM(): UserMyM = UserMyM(
    email = email,
    title = title,
    firstName = firstName,
    lastName = lastName,
    accountId = accountId,
    address1 = address1,
    address2 = address2,
    city = city,
    zipCode = zipCode,
    country = country,
    phone = phone,
    mobile = mobile,
    miscData = miscData,
    isOnlyYouMember = isOnlyYouMember,
    activeServices = activeServices
)

/**
 * The user of a v2 user answer; null without a profile. The membership of the answer's root is
 * used when the profile has none, and the service states when the profile lists no active
 * service.
 */
fun UserInfoV2.toMym(): UserMyM? {
    val profile = profile ?: return null
    val user = ConversionBOHelper.toUserBO(profile)
    if (profile.onlyYouMember == null && isOnlyYouMember != null) {
        user.isOnlyYouMember = isOnlyYouMember
    }
    if (profile.activeServices.isNullOrEmpty()) {
        user.setActiveServices(serviceState)
    }
    return user.toMyM()
}
