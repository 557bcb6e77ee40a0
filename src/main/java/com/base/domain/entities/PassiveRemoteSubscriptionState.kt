/*
 * Enumerates eleven subscription states; ordinal and compareTo follow declaration order, so
 * reordering constants changes those results.
 */
package com.base.domain.entities

enum class PassiveRemoteSubscriptionState {
    ERROR,
    DEMO_ELIGIBLE,
    ELIGIBLE_FOR_SUBSCRIPTION,
    PENDING_ACTIVATION_BSRF_WITH_OTA,
    PENDING_ACTIVATION_BSRF_ONLY,
    PENDING_ACTIVATION_BTA,
    PENDING_ACTIVATION,
    ACTIVATED,
    PENDING_ASSOCIATION,
    PENDING_SUBSCRIPTION,
    ASSOCIATION_STEPS_COMPLETE
}
