/*
 * Two-valued preconditioning availability flag, with UNAVAILABLE declared first.
 */
package com.obreno.pims.longrangeremote.enums

enum class PrecondAvailable {
    UNAVAILABLE,
    AVAILABLE
}
