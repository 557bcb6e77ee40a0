/*
 * Enumerates door states as three constants: LOCKED, UNLOCKED and NA.
 */
package com.obreno.pims.fcavehicleinformation.model

enum class DoorStatus {
    LOCKED, UNLOCKED, NA
}
