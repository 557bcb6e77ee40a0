/*
 * Four status values that a navigation request can be labelled with.
 */
package com.obreno.pims.sendtonav.enums

enum class NavigationStatus {
    SENT,
    NOT_AVAILABLE,
    STORED,
    UNKNOWN
}
