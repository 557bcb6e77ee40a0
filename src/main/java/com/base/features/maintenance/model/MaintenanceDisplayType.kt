/*
 * Seven display states: four named as errors, one for fetching, and two named after the kinds of
 * data MaintenaceFetchedData carries.
 */
package com.base.features.maintenance.model

enum class MaintenanceDisplayType {
    MAINTENANCE_PAS,
    MAINTENANCE_INTERVENTIONS,
    MAINTENANCE_ERROR,
    MAINTENANCE_ERROR_NO_VEHICLE,
    MAINTENANCE_ERROR_WARRANTY_DATE,
    MAINTENANCE_FETCHING,
    MAINTENANCE_NOT_AVAILABLE_ERROR
}
