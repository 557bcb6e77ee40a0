/*
 * Shared values for the remote views: a success code, a notification id per remote command,
 * delays, a store link prefix, vehicle type labels and preconditioning limits.
 */
package com.peldeto.mym.remote.view.utils

/* Pims services constants */
const val SUCCESS_PIMS_CODE = "200"

const val REMOTE_ACCESS_NOTIFICATION_LOCK_ID = 703
const val REMOTE_ACCESS_NOTIFICATION_UNLOCK_ID = 704
const val REMOTE_ACCESS_NOTIFICATION_HORN_ID = 701
const val REMOTE_ACCESS_NOTIFICATION_LIGHT_ID = 702

const val REMOTE_COMMAND_BLINK_LIGHT_DELAY = 10000L
const val REMOTE_COMMAND_BLINK_HORN_DELAY = 10000L

const val PLAY_STORE_REDIRECTION_BASE_URL = "https://play.google.com/store/apps/details?id="

/* Vehicle types */
const val PHEV: String = "PHEV"
/**
 * These labels are the values that ChargingActivityViewModel.getVehicleType returns.
 */
const val HK0: String = "HK0"
const val BEV: String = "BEV"
const val CAR_TYPE = "carType"

const val MIN_TIME_ADD_PRECOND = 45
const val MAX_PRECOND_SCHEDULE = 4

const val CLOSE_SYSTEM_NOTIFICATION_DELAY = 10000
