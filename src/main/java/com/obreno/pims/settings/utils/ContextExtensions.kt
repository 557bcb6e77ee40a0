/*
 * Starts another app from a Context, returning null when an activity was started and
 * applicationNotFoundError when none can be.
 */
package com.obreno.pims.settings.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.settings.models.applicationNotFoundError

internal fun Context.openAppId(packageId: String): PIMSError? {
    val launchIntent = packageManager.getLaunchIntentForPackage(packageId)
    // The launch intent is null when the package is missing or has no launchable activity, and
    // that error is returned without being logged.
    return if (launchIntent != null) {
        startActivity(launchIntent)
        null
    } else {
        applicationNotFoundError
    }
}

/**
 * A caller may pass its own intent, and then url goes unused; only ActivityNotFoundException is
 * caught and logged, and other exceptions propagate.
 */
internal fun Context.openAppUrl(url: String, intent: Intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }): PIMSError? =
    try {
        startActivity(intent)
        null
    } catch (exception: ActivityNotFoundException) {
        applicationNotFoundError.also {
            PIMSLogger.e(it)
        }
    }
