/*
 * Timing values, in milliseconds, and the completion marker for the SmartApps polling loop.
 */
package com.base.domain.usecases

internal const val SMART_APPS_CONNECTED = "done"

internal const val SMART_APPS_TIMEOUT = 150_000L  // 2 minutes and 30 seconds
internal const val SMART_APPS_DELAY = 5_000L
