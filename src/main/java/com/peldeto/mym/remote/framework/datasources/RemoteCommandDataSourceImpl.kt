package com.peldeto.mym.remote.framework.datasources

import com.base.features.remote.model.RemoteChargingState
import com.base.features.remote.model.RemoteCommandType

private const val REFRESH = "refresh"
/**
 * Keys starting with "pims." name the PIMS APIs called from this file.
 */
private const val API_PIMS_VEHICLE_INFORMATION = "pims.vehicle.informations"
private const val API_PIMS_VEHICLE_VIN = "pims.vehicle.vin"
private const val API_PIMS_VEHICLE_COMMAND = "pims.vehicle.command"
private const val API_PIMS_EVENT = "pims.sdk.event"
private const val API_PIMS_TOKEN = "pims.sdk.token"
private const val API_PIMS_VEHICLE_SIGNAL = "pims.vehicle.signal"
private const val API_PIMS_MONITORING = "pims.sdk.notification"
/**
 * Top-level vars are held for the whole process and shared by every use in this file, not per
 * instance or per VIN.
 */
private var isVehicleSubscribedToSignal = false
private var lastApiPimsVehicleCommandAction = RemoteCommandType.NONE
private var lastChargingState: RemoteChargingState? = null

private const val VINS = "vins"
private const val REGISTER_DEVICE_TOKEN = "registerPushToken"
private const val UNREGISTER_DEVICE_TOKEN = "unregisterPushToken"
private const val WARNING = "warning"
private const val PROGRAMS = "programs"
private const val VIN = "vin"
private const val DEFERRED_TIME = "deferredTime"
private const val CHARGE_DEFERRED_TIME = "chargeDeferredTime"
private const val TYPE = "type"
private const val CHARGE = "charge"
private const val ACTION = "action"
private const val START_NOW = "startNow"
private const val PAYLOAD = "payload"
private const val SERVICE = "actionType"
private const val GET = "get"
private const val ENABLE_NOTIFICATION = "enable"
private const val DISABLE_NOTIFICATION = "disable"
private const val CHECK_START_CHARGE = "checkStartCharge"
private const val PRECONDITIONING = "preconditioning"
private const val DOOR_STATE = "doorState"
private const val DEVICE_TOKEN = "token"
private const val DOORS = "doors"
private const val HORN = "horn"
private const val LOCK = "lock"
private const val UNLOCK = "unlock"

private const val REMOTE = "remote"
/**
 * Each PIMS_COMMAND_*_CODE pairs by name with the PERCENT_* below it: 901 → 17, 902 → 34, 903 →
 * 50, 200 → 100.
 */
private const val PIMS_COMMAND_SUCCESS_CODE = 200
private const val PERCENT_COMMAND_SUCCESS = 100
private const val PIMS_COMMAND_IS_ASLEEP_CODE = 901
private const val PERCENT_COMMAND_IS_ASLEEP_CODE = 17
private const val PIMS_COMMAND_CHECKING_STATE_CODE = 902
private const val PERCENT_COMMAND_CHECKING_STATE_CODE = 34
private const val PIMS_COMMAND_REQUEST_TRANSMITTED_CODE = 903
private const val PERCENT_COMMAND_REQUEST_TRANSMITTED_CODE = 50
/**
 * Has no PIMS code of its own; 5 marks the command as sent.
 */
private const val PERCENT_COMMAND_IS_SENT = 5
