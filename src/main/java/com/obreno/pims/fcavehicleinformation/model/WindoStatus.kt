package com.obreno.pims.fcavehicleinformation.model

/**
 * Window or roof state. Callers must handle NA as well as the positions.
 */
enum class WindoStatus {
    OPEN, CLOSED, VENTED, NA
}
