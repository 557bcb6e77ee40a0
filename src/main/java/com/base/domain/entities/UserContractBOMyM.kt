/*
 * Holds one user contract with mostly nullable fields and converts it into a UserContractMergeBO.
 * toMMX creates a new merge object and copies values onto it, some through setter calls and some
 * through direct property assignment.
 */
package com.base.domain.entities

import com.peldeto.bouser.mym.bo.UserContractMergeBO
import java.util.Date

/**
 * isBTAStandby is the only var and has a default of false, so it can be left out of construction
 * and changed afterwards.
 */
data class UserContractBOMyM(
    val userEmail: String?,
    val vin: String?,
    val status: Int?,
    val level: Int?,
    val contractStartDate: Date?,
    val contractEndDate: Date?,
    val contractID: String?,
    val type: String?,
    val products: List<String>?,
    val label: String?,
    val codeSecure: String?,
    val associationID: String?,
    val listFDS: List<String>?,
    val isBTAActive: Boolean,
    var isBTAStandby: Boolean = false,
    val title: String?,
    val isExtensible: Boolean?,
    val category: String?,
    val statusReason: String?,
    val hasFreeTrial: Boolean?
) {
    fun toMMX(): UserContractMergeBO = UserContractMergeBO().also { bo ->
        bo.setUserEmail(userEmail)
        bo.setVin(vin)
        // A null status or level is written as 0, so the merge object never receives null for
        // these two fields.
        bo.status = status ?: 0
        bo.setLevel(level ?: 0)
        bo.setContractStartDate(contractStartDate)
        bo.setContractEndDate(contractEndDate)
        bo.setContractID(contractID)
        bo.setType(type)
        bo.setProducts(products)
        bo.setLabel(label)
        bo.setCodeSecure(codeSecure)
        bo.setAssociationID(associationID)
        bo.setListFDS(listFDS)
        bo.title = title
        bo.is_extensible = isExtensible
        bo.category = category
        bo.status_reason = statusReason
        bo.hasFreeTrial = hasFreeTrial
    }
}
