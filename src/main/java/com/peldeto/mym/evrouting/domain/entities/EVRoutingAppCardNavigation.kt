/*
 * Lists the navigation outcomes an EV routing app card can lead to, including ERROR.
 */
package com.peldeto.mym.evrouting.domain.entities

enum class EVRoutingAppCardNavigation {
    OPEN_DISCOVER_PAGE,
    NAVIGATE_TO_CCL,
    OPEN_EVROUTING_APP,
    OPEN_SERVICE_DETAIL_PAGE,
    ERROR
}
