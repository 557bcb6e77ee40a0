/*
 * Preconditioning failure causes, each holding a fixed human-readable message that names the
 * cause.
 */
package com.obreno.pims.longrangeremote.enums

enum class FailureCause(val failureMessage: String) {
    DEFECT("Preconditioning failed because status defect"),
    DOOR_OPENED("Preconditioning failed because doors open or unlock"),
    LOW_BATTERY("Preconditioning failed because low soc battery"),
    LOW_FUEL_LEVEL("Preconditioning failed because low fuel level"),
    TOO_MANY_UNUSED_PROG("Preconditioning failed because too many active"),
    /**
     * UNKNOWN carries only the generic text, with no cause appended.
     */
    UNKNOWN("Preconditioning failed")
}
