/*
 * Maps a remote contract record, whose fields are all optional, into a UserContractMergeBO tied to
 * the given VIN and user email. A single call copies the fields, fills in fixed values and turns
 * the validity window into dates.
 */
package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName
import com.peldeto.bouser.mym.bo.UserContractMergeBO

import java.util.Date

data class RemoteLev(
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
     * Returns null instead of a partly built object if any setter throws while the result is
     * built.
     */
    fun toUserContractMergeBO(vin: String, userEmail: String): UserContractMergeBO? {
        try {
            return UserContractMergeBO().apply {
                this.vin = vin
                this.userEmail = userEmail
                this.contractID = this@RemoteLev.code
                // Level is fixed at 0 and codeSecure is cleared, and a missing status becomes 0,
                // so the result's status is never null.
                this.level = 0
                this.codeSecure = null
                this.status = (this@RemoteLev.status ?: 0)
                this.title = this@RemoteLev.title
                this.category = this@RemoteLev.category
                is_extensible = this@RemoteLev.isExtensible
                this.status_reason = this@RemoteLev.statusReason
                this.setAssociationID(this@RemoteLev.associationId)
                this.listFDS = this@RemoteLev.fds
                // The tag is fixed, so the remote type field is never copied here.
                this.type = "REMOTELEV"
                // With no validity, both dates are left untouched.
                this@RemoteLev.validity?.let {
                    // Validity bounds are epoch seconds
                    this.contractStartDate = if (it.start != null) Date(it.start * 1000L) else null
                    // Each bound converts on its own, and the Long literal keeps the product in
                    // Long, so an end of 90 gives Date(90000).
                    this.contractEndDate = if (it.end != null) Date(it.end * 1000L) else null
                }
                hasFreeTrial = this@RemoteLev.hasFreeTrial
            }
        } catch (e: Exception) {
            return null
        }
    }
}
