/*
 * Pairs a subscription event with a payload of any type T.
 */
package com.obreno.pims.vehiclemedia.model

import com.obreno.pims.vehiclemedia.utils.SubscriptionEvent

data class EventType<T>(
    val subscriptionEvent: SubscriptionEvent,
    val data: T
)
