/*
 * Maps one connected alarm contract of the contracts answer onto a UserContractMergeBO for the
 * given car and user, copying most fields one to one and converting the status and validity dates.
 */
package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName
import com.peldeto.bouser.mym.bo.UserContractMergeBO
import java.util.Date

/**
 * A connected alarm contract of the contracts answer.
 */
data class ConnectedAlarm(
    @SerializedName("code") val code: String? = null,
    @SerializedName("fds") val fds: List<String>? = null,
    @SerializedName("validity") val validity: Validity? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("is_extensible") val isExtensible: Boolean? = null,
    @SerializedName("associationId") val associationId: String? = null,
    @SerializedName("status_reason") val statusReason: String? = null,
    @SerializedName("hasFreeTrial") val hasFreeTrial: Boolean? = null
) {
    /**
     * A missing status is stored as 0; without validity no contract date is set.
     */
    fun toUserContractMergeBO(vin: String, userEmail: String): UserContractMergeBO =
        UserContractMergeBO().apply {
            // this. is needed because the parameters share their names with the target's
            // properties; without it the left side would name the parameter, which cannot be
            // assigned.
            this.vin = vin
            this.userEmail = userEmail
            contractID = this@ConnectedAlarm.code
            status = this@ConnectedAlarm.status ?: 0
            title = this@ConnectedAlarm.title
            category = this@ConnectedAlarm.category
            is_extensible = this@ConnectedAlarm.isExtensible
            status_reason = this@ConnectedAlarm.statusReason
            associationID = this@ConnectedAlarm.associationId
            type = this@ConnectedAlarm.type
            listFDS = this@ConnectedAlarm.fds
            // A null validity skips this block; inside, a missing start or end leaves only that
            // date null.
            this@ConnectedAlarm.validity?.let {
                // Values are seconds since the epoch and Date takes milliseconds, hence the factor
                // 1000: a start of 1600000000 becomes Date(1600000000000).
                contractStartDate = it.start?.toLong()?.let { start -> Date(start * 1000L) }
                contractEndDate = it.end?.toLong()?.let { end -> Date(end * 1000L) }
            }
            hasFreeTrial = this@ConnectedAlarm.hasFreeTrial
        }
}
