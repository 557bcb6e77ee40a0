/*
 * Polling kinds named after remote operations such as WAKE_UP and LOCK.
 */
package com.obreno.pims.longrangeremote.enums

enum class PollingType {
    PRECOND_START_NOW,
    PRECOND_PROGRAM,
    CHARGE_START_NOW,
    CHARGE_NEXT_DEFERRED,
    WAKE_UP,
    LOCK,
    UNLOCK
}
