/*
 * Reasons whose names go under "reason" in responses for locally saved destinations.
 */
package com.obreno.pims.sendtonav.enums

enum class SaveLocationReason {
    PRIVACY_FAILED,
    GEOLOCATION_PRIVATE,
    FULL_PRIVATE,
    CHECK_CEA_FAILED
}
