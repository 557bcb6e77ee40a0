/*
 * Preconditioning states: FINISHED, FAILURE and UNKNOWN beside disabled and enabled.
 */
package com.obreno.pims.longrangeremote.enums

enum class PreconditionState {
    DISABLED,
    ENABLED,
    FINISHED,
    FAILURE,
    UNKNOWN
}
