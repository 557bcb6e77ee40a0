/*
 * Holds a subscription link and two flags, all defaulting to empty or false.
 */
package com.base.domain.entities

data class ServiceSubscriptionInfo(
    var subscriptionUrl: String? = "",
    var isSuccess: Boolean = false,
    var isInWevView: Boolean = false
)
