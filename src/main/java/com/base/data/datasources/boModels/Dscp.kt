/*
 * Holds a contract record mapped by Gson field names and turns it into a UserContractMergeBO for a
 * given vehicle and user email. The conversion copies the code, status and descriptive fields,
 * fixes level to 0, type to "dscp" and secure code to null, and converts validity bounds to Dates.
 */
package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName
import com.peldeto.bouser.mym.bo.UserContractMergeBO
import java.util.Date

data class Dscp constructor(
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
    val hasFreeTrial: Boolean? = null,
) {

    fun toUserContractMergeBO(vin: String, userEmail: String) : UserContractMergeBO? {
        try {
            return UserContractMergeBO().apply {
                this.setVin(vin)
                this.setUserEmail(userEmail)
                this.setContractID(this@Dscp.code)
                this.setLevel(0)
                this.setCodeSecure(null)
                // A missing status is stored as 0.
                this.setStatus(this@Dscp.status ?: 0)
                title = this@Dscp.title
                category = this@Dscp.category
                is_extensible = this@Dscp.isExtensible
                status_reason = this@Dscp.statusReason
                this.setType("dscp")
                // Validity bounds are epoch seconds
                this@Dscp.validity?.let {
                    // Multiplying by 1000L gives milliseconds as a Long, so a start of 1700000000
                    // becomes Date(1700000000000). A null bound stays null, and a null validity
                    // leaves both dates unset.
                    this.setContractStartDate(it.start?.let { t -> Date(t * 1000L) })
                    this.setContractEndDate(it.end?.let { t -> Date(t * 1000L) })
                }
                this.hasFreeTrial = this@Dscp.hasFreeTrial
            }
        } catch (e: Exception){
            // Any exception thrown while building the object returns null instead of a partly
            // filled one.
            return null
        }
    }
}
