package com.obreno.mmx.foundation.mqtt.server

import android.os.Build

/**
 * Android 13 (API level 33), from Build.VERSION_CODES.TIRAMISU.
 */
private const val OS_VERSION_CODE = Build.VERSION_CODES.TIRAMISU
