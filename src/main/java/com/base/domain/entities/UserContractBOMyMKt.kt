/*
 * Defines the bta type tag, the active status value, three BTA level constants and a toMyM
 * extension that rebuilds a UserContractBOMyM from a merge object.
 */
@file:JvmName("UserContractBOMyMKt")

package com.base.domain.entities

import com.peldeto.bouser.mym.bo.UserContractMergeBO

const val TYPE_BTA = "bta"
const val STATUS_ACTIVE = 2

const val BTA_LEVEL_MONITORING = 1
const val BTA_LEVEL_MAPPING = 2
const val BTA_LEVEL_TRACKING = 3

/**
 * Arguments are positional and must follow the constructor order; swapping two same-typed ones,
 * such as the start and end dates, would compile but mix the values.
 */
fun UserContractMergeBO.toMyM() =
    UserContractBOMyM(
        userEmail,
        vin,
        status,
        level,
        contractStartDate,
        contractEndDate,
        contractID,
        type,
        products,
        label,
        codeSecure,
        associationID,
        listFDS,
        isBTAActive,
        isBTAStandby,
        title,
        is_extensible,
        category,
        status_reason,
        hasFreeTrial
    )
