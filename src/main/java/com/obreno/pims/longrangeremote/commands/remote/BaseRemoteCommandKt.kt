/*
 * Shared codes for remote commands: log outcome flags, in-progress process codes 900 to 903, the
 * two failure codes 904 and 905, and polling and RCZ success values.
 */
@file:JvmName("BaseRemoteCommandKt")

package com.obreno.pims.longrangeremote.commands.remote

const val LOG_STATUS_SUCCESS = 1

const val LOG_STATUS_FAILED = 0

const val LOG_REASON_SUCCESS = "OK"

const val PENDING_PROCESS_CODE = 900

const val AWAKENING_VEHICLE_PROCESS_CODE = 901

const val CHECKING_VEHICLE_STATE_PROCESS_CODE = 902

const val EXECUTING_PROCESS_CODE = 903

val FAILED_PROCESS_CODE = listOf(904, 905)

const val POLLING_SUCCESS_CODE = 200

const val RCZ_SUCCESS_CODE = 0
