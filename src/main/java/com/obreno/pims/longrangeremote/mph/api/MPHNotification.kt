/*
 * Pairs each charge and preconditioning notification with a byte flag; the six flags, 0x01 to
 * 0x20, each set a different single bit.
 */
package com.obreno.pims.longrangeremote.mph.api

enum class MPHNotification(val data: Byte?, val notifyName: String) {
    CHARGE_FINISHED(0x01, "CHARGE_FINISHED"),
    CHARGE_INTERRUPTED(0x02, "CHARGE_INTERRUPTED"),
    CHARGE_THRESHOLD_REACHED(0x04, "CHARGE_THRESHOLD_REACHED"),
    PRECOND_CANNOT_START(0x08, "PRECOND_CANNOT_START"),
    PRECOND_TEMPERATURE_CANNOT_BE_HOLD(0x10, "PRECOND_TEMPERATURE_CANNOT_BE_HOLD"),
    PRECOND_INTERRUPTED(0x20, "PRECOND_INTERRUPTED")
}
