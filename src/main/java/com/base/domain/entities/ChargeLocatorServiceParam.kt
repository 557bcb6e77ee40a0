/*
 * Describes a charge locator app; all five fields are nullable and default to null.
 */
package com.base.domain.entities

data class ChargeLocatorServiceParam(
    val url: String? = null,
    val icon: String? = null,
    val appName: String? = null,
    val appID: String? = null,
    val packageName: String? = null
)
