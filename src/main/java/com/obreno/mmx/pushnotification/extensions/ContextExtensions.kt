/*
 * Reads the app's display label and version name from the package manager for this context.
 */
package com.obreno.mmx.pushnotification.extensions

import android.content.Context

internal val Context.appName: String
    get() = applicationInfo.loadLabel(packageManager).toString()

internal val Context.appVersion: String
    get() = packageManager.getPackageInfo(applicationInfo.packageName,0).versionName
