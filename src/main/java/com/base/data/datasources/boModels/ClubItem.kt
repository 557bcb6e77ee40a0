/*
 * Holds one club entry mapped from JSON and turns it into a UserContractMergeBO for a given VIN
 * and email, in the same way as Bta. Because a club entry has no level or secure code, the
 * conversion always writes level 0 and a null secure code.
 */
package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName
import com.peldeto.bouser.mym.bo.UserContractMergeBO
import java.util.Date

data class ClubItem (
    @SerializedName("code") val code:String? = null,
    @SerializedName("validity") val validity:Validity? = null,
    @SerializedName("type") val type:String? = null,
    @SerializedName("title") val title:String? = null,
    @SerializedName("category") val category:String? = null,
    @SerializedName("status") val status:Int? = null,
    @SerializedName("is_extensible") val isExtensible:Boolean? = null,
    @SerializedName("hasFreeTrial") val hasFreeTrial:Boolean? = null,
    ) {

    /**
     * Yields null if any step throws; a missing status falls back to 0.
     */
    fun toUserContractMergeBO(vin: String, userEmail: String):UserContractMergeBO? {
        return try {
            UserContractMergeBO().apply{
                this.setVin(vin)
                this.setUserEmail(userEmail)
                this.setContractID(code)
                this.setLevel(0)
                this.setCodeSecure(null)
                this.setStatus(this@ClubItem.status ?: 0)
                // this@ClubItem is needed because a bare title inside apply refers to the merge
                // object's property.
                title = this@ClubItem.title
                category = this@ClubItem.category
                is_extensible = this@ClubItem.isExtensible
                // Start and end are epoch seconds multiplied by 1000, so an end of 5 becomes
                // Date(5000); with no validity both contract dates stay unset.
                validity?.let {
                    this.setContractStartDate(it.start?.let { it1 -> Date(it1 * 1000L) })
                    this.setContractEndDate(it.end?.let { it1 ->
                        Date(it1 * 1000L)
                    })
                }
                hasFreeTrial = this@ClubItem.hasFreeTrial
            }
        }catch (e:Exception){
            null
        }
    }
}
