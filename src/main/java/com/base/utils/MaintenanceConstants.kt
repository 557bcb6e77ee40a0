package com.base.utils

/**
 * Maintenance state shared between the maintenance feature and the main screen.
 */
object MaintenanceConstants {

    /**
     * Set by the maintenance screen when the car's maintenance cannot be shown for want of its
     * warranty start date; the main screen then shows a dialog when the maintenance tab is
     * opened. It stays set for the life of the process.
     */
    var IS_WARRANTY_DATE = false
}
