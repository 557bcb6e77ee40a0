/*
 * Context helpers: one wraps a Context through the culture configuration singleton when it yields
 * a wrapped context and otherwise returns the original; the other scans running services for a
 * matching class name.
 */
package com.base.utils

import android.app.ActivityManager
import android.content.Context
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationContext

fun Context.toCultureContext(): Context {
    return if (CultureConfigurationContext.getInstance() != null && CultureConfigurationContext.getInstance().getWrappedContext(this) != null) {
        CultureConfigurationContext.getInstance().getWrappedContext(this)
    } else this
}

/**
 * To check if a service is running (background or foreground)
 */
fun <T> Context.isServiceRunning(service: Class<T>) =
    (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        .getRunningServices(Integer.MAX_VALUE)
        .any { it.service.className == service.name }
