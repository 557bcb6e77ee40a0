/*
 * Converts a contract record parsed by Gson into a UserContractMergeBO for a given vehicle and
 * user, tagged with type "TMTS". The conversion copies the text and flag fields, fixes level at 0
 * and the secure code at null, and defaults a missing status to 0. Any exception thrown while
 * building makes the method return null, so callers never get a half-filled object.
 */
package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName
import com.peldeto.bouser.mym.bo.UserContractMergeBO
import java.util.Date

data class Tmts(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("validity")
    val validity: Validity? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("is_extensible")
    val isExtensible: Boolean? = null,
    @SerializedName("status_reason")
    val statusReason: String? = null,
    @SerializedName("hasFreeTrial")
    val hasFreeTrial: Boolean? = null
) {
    fun toUserContractMergeBO(vin: String, userEmail: String): UserContractMergeBO? {
        return try {
            UserContractMergeBO().apply {
                setVin(vin)
                setUserEmail(userEmail)
                setContractID(this@Tmts.code)
                setLevel(0)
                setCodeSecure(null)
                setStatus(this@Tmts.status?.toInt() ?: 0)
                title = this@Tmts.title
                category = this@Tmts.category
                is_extensible = this@Tmts.isExtensible
                status_reason = this@Tmts.statusReason
                setType("TMTS")
                // Validity bounds are epoch seconds
                this@Tmts.validity?.apply {
                    // Date expects milliseconds, so a start of 1700000000 seconds becomes
                    // 1700000000000 ms; a null bound leaves that date null.
                    setContractStartDate(start?.let { Date(it * 1000L) })
                    setContractEndDate(end?.let { Date(it * 1000L) })
                }
                hasFreeTrial = this@Tmts.hasFreeTrial
            }

        } catch (e: Exception) {
            // The caller gets null here and must handle it.
            null
        }
    }
}
