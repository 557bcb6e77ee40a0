package com.base.domain.entities

/**
 * Which trip exports and imports the driving data settings offer: exports need trips, the trip
 * export also a car whose trips PIMS keeps, the import a car.
 */
data class DrivingDataSettingEnableData(
    var isExportExcelEnabled: Boolean = false,
    var isExportTripsEnabled: Boolean = false,
    var isImportTripsEnabled: Boolean = false
)
