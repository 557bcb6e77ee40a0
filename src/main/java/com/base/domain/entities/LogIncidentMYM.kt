/*
 * Bundles the contact, account, vehicle and text fields of one logged incident as a value object.
 */
package com.base.domain.entities

/**
 * Every field has a default; only phone is nullable and can be reassigned.
 */
data class LogIncidentMYM(
    val firstName: String = "",
    val lastName: String = "",
    var phone: String? = null,
    val zipCode: String = "",
    val city: String = "",
    val email: String = "",
    val accountId: String = "",
    val culture: String = "",
    val siteCode: String = "",
    val nationalId: String = "",
    val vin: String = "",
    val title: String = "",
    val comment: String = "",
    val isOpt1: Boolean = false,
    val isOpt2: Boolean = false
)
