package com.peldeto.mym.o2x.framework.datasources

private const val  FIRST_TIME = "firstTime"
private const val  STARTED = "started"
/**
 * CANT_CHARGE and CANTCHARGE hold different strings and are not interchangeable.
 */
private const val  CANT_CHARGE = "cant_charge"
private const val  RECEPTION = "reception"
private const val  STATUS = "status"
private const val  CANTCHARGE = "cantcharge"
private const val  DISCONNECTED = "disconnected"
private const val  SCAN = "scan"
private const val  CHANGE_STATUS = "changeStatus"
private const val  LOOSE_CONNECTION = "looseConnection"
private const val  ACTION_TYPE = "actionType"
private const val  O2X = "O2X"
/**
 * Timeouts are Float values, e.g. a scan allows 20000f against 5000f for a lost connection.
 */
private const val SCAN_TIMEOUT = 20000f
private const val CHANGE_STATUS_TIMEOUT = 2100f
private const val LOOSE_CONNECTION_TIMEOUT = 5000f
/**
 * All API keys share the "pims.vehicle." prefix.
 */
private const val API_PIMS_VEHICLE_EVENT = "pims.vehicle.event"
private const val API_PIMS_VEHICLE_VIN = "pims.vehicle.vin"
private const val API_PIMS_VEHICLE_CLEAR_DATA = "pims.vehicle.cleardata"
private const val API_PIMS_VEHICLE_TIMEOUT = "pims.vehicle.timeout"
private const val API_PIMS_VEHICLE_INFORMATIONS = "pims.vehicle.informations"
private const val API_PIMS_VEHICLE_SERVICES = "pims.vehicle.services"
private const val  VIN = "vin"
