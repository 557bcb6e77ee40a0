/*
 * Holds one contract entry mapped from JSON, where Gson reads each field by its SerializedName
 * key, and turns it into a UserContractMergeBO tied to a given VIN and email. Every field is
 * nullable with a null default, so a missing key leaves a null rather than failing.
 */
package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName
import com.peldeto.bouser.mym.bo.UserContractMergeBO
import java.util.Date

data class Bta(
    @SerializedName("code") val code:String? = null,
    @SerializedName("level") val level:Int? = null,
    @SerializedName("secure_code") val secureCode:String? = null,
    @SerializedName("validity") val validity:Validity? = null,
    @SerializedName("type") val type:String? = null,
    @SerializedName("title") val title:String? = null,
    @SerializedName("category") val category:String? = null,
    @SerializedName("status") val status:Int? = null,
    @SerializedName("is_extensible") val isExtensible:Boolean? = null,
    @SerializedName("hasFreeTrial") val hasFreeTrial:Boolean? = null,
) {

    /**
     * Returns null instead of throwing if any step in the apply block fails; a missing level or
     * status falls back to 0.
     */
    fun toUserContractMergeBO(vin: String, userEmail: String):UserContractMergeBO? {
        return try {
            UserContractMergeBO().apply{
                this.setVin(vin)
                this.setUserEmail(userEmail)
                this.setContractID(code)
                this.setLevel(this@Bta.level ?:0)
                this.setCodeSecure(secureCode)
                this.setStatus(this@Bta.status ?: 0)
                // Inside apply a bare title means the merge object's own property, so this@Bta is
                // needed to read this entry's value.
                title = this@Bta.title
                category = this@Bta.category
                is_extensible = this@Bta.isExtensible
                validity?.let {
                    // Validity bounds are read as epoch seconds and scaled to milliseconds, so a
                    // start of 60 becomes Date(60000); a null bound sets a null date, and with no
                    // validity neither date is set.
                    this.setContractStartDate(it.start?.let { it1 -> Date(it1 * 1000L) })
                    this.setContractEndDate(it.end?.let { it1 ->
                        Date(it1 * 1000L)
                    })
                }
                hasFreeTrial = this@Bta.hasFreeTrial
            }
        }catch (e:Exception){
            null
        }
    }
}
