/*
 * Holds the reason strings matched to error codes, the validated result marker and the default
 * timeout.
 */
@file:JvmName("GetCarKeyStatusCommandKt")

package com.obreno.pims.carkey.commands

internal const val INVALID_KEY_CAR_POSITION = "Invalid KeyCarPosition"

internal const val INVALID_SIGNATURE = "Invalid Signature"

internal const val INVALID_TIMESTAMP = "Invalid Timestamp"

internal const val TIMER_DELAY = 60_000L

internal const val Validated = "validated"
