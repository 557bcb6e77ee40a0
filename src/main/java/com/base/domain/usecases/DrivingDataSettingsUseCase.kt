package com.base.domain.usecases

const val MY = "my"
const val TRIPS = "-trips-"
const val CSV_EXTN = ".csv"
/**
 * Month first, then day, then a four-digit year.
 */
const val DATE_FORMAT = "MM-dd-yyyy"
const val IMPORT_DONE = "IMPORT_DONE"

/**
 * The string values, not the constant names, are the field names. Changing a value changes which
 * field is matched.
 */
private const val TRIPS_KEY = "trips"
private const val TRIP_ID = "id"
private const val START_DATE_TIME = "startDateTime"
private const val END_DATE_TIME = "endDateTime"
private const val DISTANCE = "distance"
private const val START_MILEAGE = "startMileage"
private const val END_MILEAGE = "endMileage"
private const val PRICE_PER_LITER = "pricePerLiter"
private const val CONSUMPTION = "consumption"
private const val START_POS_ADDRESS = "startPosAddress"
private const val START_POS_LATITUDE = "startPosLatitude"
private const val START_POS_LONGITUDE = "startPosLongitude"
private const val END_POS_ADDRESS = "endPosAddress"
private const val END_POS_LATITUDE = "endPosLatitude"
private const val END_POS_LONGITUDE = "endPosLongitude"
/**
 * These values drop the "Pos" that the constant names contain.
 */
private const val DEST_POS_ADDRESS = "destAddress"
private const val DEST_POS_LATITUDE = "destLatitude"
private const val DEST_POS_LONGITUDE = "destLongitude"
private const val CATEGORY_ID = "categoryId"
/**
 * The value is just "code", not "alertCode".
 */
private const val ALERT_CODE = "code"
private const val COLUMN_TRIP_NUMBER = "tripNumber"
private const val SOURCE = "source"
private const val VIN = "vin"


// Maintenance
private const val MAINTENANCE_DAYS = "maintenanceDays"
private const val MAINTENANCE_PASSED = "maintenancePassed"
private const val MAINTENANCE_DISTANCE = "maintenanceDistance"


// Fuel
private const val FUEL_AUTONOMY = "fuelAutonomy"
private const val FUEL_LEVEL = "fuelLevel"


private const val ALERTS_ACTIVE = "alertsActive"
