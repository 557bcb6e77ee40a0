/*
 * Carries an EV routing app contract whose snake_case JSON keys are mapped through Gson
 * annotations. It converts the contract into a UserContractMergeBO for a given vehicle and user.
 * Every field is nullable and defaults to null.
 */
package com.base.domain.entities

import com.base.data.datasources.boModels.Validity
import com.google.gson.annotations.SerializedName
import com.peldeto.bouser.mym.bo.UserContractMergeBO
import java.util.Date

data class EvRoutingApp(

    val code: String? = null,
    val fds: List<String>? = null,
    val validity: Validity? = null,
    val type: String? = null,
    val title: String? = null,
    val category: String? = null,
    val status: Int? = null,
    @SerializedName("is_extensible")
    val isExtensible: Boolean? = null,
    val associationId: String? = null,
    @SerializedName("status_reason")
    val statusReason: String? = null,
    val hasFreeTrial: Boolean? = null

) {
    /**
     * Copies each field onto a new business object. A null status becomes 0, while other null
     * fields are handed to their setters as null.
     */
    fun toUserContractMergeBO(vin: String, userEmail: String): UserContractMergeBO {
        return UserContractMergeBO().apply {
            setVin(vin)
            setUserEmail(userEmail)
            setContractID(this@EvRoutingApp.code)
            setStatus(this@EvRoutingApp.status ?: 0)
            title = this@EvRoutingApp.title
            category = this@EvRoutingApp.category
            is_extensible = this@EvRoutingApp.isExtensible
            status_reason = this@EvRoutingApp.statusReason
            setAssociationID(this@EvRoutingApp.associationId)
            setType(this@EvRoutingApp.type)
            setListFDS(this@EvRoutingApp.fds)
            // Validity bounds are epoch seconds
            this@EvRoutingApp.validity?.let {
                setContractStartDate(it.start?.let { start -> Date(start * 1000L) })
                setContractEndDate(it.end?.let { end -> Date(end * 1000L) })
            }
            hasFreeTrial = this@EvRoutingApp.hasFreeTrial
        }
    }
}
