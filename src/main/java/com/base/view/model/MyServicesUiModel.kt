/*
 * Immutable view data for one subscribed service; every field defaults to null, so callers can
 * fill any subset.
 */
package com.base.view.model

import java.util.Date

data class MyServicesUiModel(
    val title: String? = null,
    val category: String? = null,
    val contractEndDate: Date? = null,
    val type: String? = null,
    val status: Int? = null,
    val hasFreeTrial: Boolean? = null,
    val daysBeforeExpiration: Long? = null
)
