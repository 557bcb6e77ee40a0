/*
 * Holds one services contract as Gson reads it, and converts it for a given VIN and user email to
 * a UserContractMergeBO.
 */
package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName
import com.peldeto.bouser.mym.bo.UserContractMergeBO
import java.util.Date

/**
 * A contract of the "services" family of the contracts answer.
 */
data class ServicesItem(
    @SerializedName("code") val code: String? = null,
    @SerializedName("validity") val validity: Validity? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("is_extensible") val isExtensible: Boolean? = null,
    @SerializedName("status_reason") val statusReason: String? = null,
    @SerializedName("hasFreeTrial") val hasFreeTrial: Boolean? = null
) {
    /**
     * Null when the mapping throws. The caller sets the type.
     */
    fun toUserContractMergeBO(vin: String, userEmail: String): UserContractMergeBO? = try {
        // Most values come from this item, but level is always 0, codeSecure is always null and a
        // missing status becomes 0.
        UserContractMergeBO().apply {
            this.vin = vin
            this.userEmail = userEmail
            contractID = this@ServicesItem.code
            level = 0
            codeSecure = null
            status = this@ServicesItem.status ?: 0
            title = this@ServicesItem.title
            // the contract details show the label
            label = this@ServicesItem.title
            category = this@ServicesItem.category
            is_extensible = this@ServicesItem.isExtensible
            status_reason = this@ServicesItem.statusReason
            // validity bounds are epoch seconds
            this@ServicesItem.validity?.let {
                // Multiplying by 1000L turns seconds into the milliseconds that Date expects, so a
                // start of 86400 gives Date(86400000). A null bound inside a present validity
                // block leaves that date null.
                contractStartDate = it.start?.toLong()?.let { start -> Date(start * 1000L) }
                contractEndDate = it.end?.toLong()?.let { end -> Date(end * 1000L) }
            }
            hasFreeTrial = this@ServicesItem.hasFreeTrial
        }
    } catch (e: Exception) {
        // Any exception thrown while filling the object ends the mapping with null rather than a
        // partly filled contract.
        null
    }
}
