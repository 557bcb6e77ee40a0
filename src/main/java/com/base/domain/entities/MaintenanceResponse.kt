package com.base.domain.entities

/**
 * What the app must do at start, given the back-office maintenance details: force an update,
 * show the blocking maintenance page, or go on.
 */
enum class MaintenanceResponse {
    MANDATORY_UPDATE,
    MAINTENANCE_BLOCKING,
    START_ON_BOARDING
}
