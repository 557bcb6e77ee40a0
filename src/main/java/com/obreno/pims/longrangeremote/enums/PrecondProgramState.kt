/*
 * Activation state of a preconditioning program: DEACTIVATED or ACTIVATED.
 */
package com.obreno.pims.longrangeremote.enums

enum class PrecondProgramState {
    DEACTIVATED,
    ACTIVATED
}
