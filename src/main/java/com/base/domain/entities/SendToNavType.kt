/*
 * Enumerates three eligibility outcomes, and NOT_ELIGIBLE is the only negative one.
 */
package com.base.domain.entities

enum class SendToNavType {
    NOT_ELIGIBLE,
    SEND_TO_NAV_ELIGIBLE,
    EV_ROUTING_ELIGIBLE
}
