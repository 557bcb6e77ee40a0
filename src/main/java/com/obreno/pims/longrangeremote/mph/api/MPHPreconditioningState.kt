/*
 * Lists preconditioning states, with UNKNOWN for a state matching none of the others.
 */
package com.obreno.pims.longrangeremote.mph.api

enum class MPHPreconditioningState {
    ENABLED,
    DISABLED,
    FINISHED,
    FAILURE,
    UNKNOWN
}
