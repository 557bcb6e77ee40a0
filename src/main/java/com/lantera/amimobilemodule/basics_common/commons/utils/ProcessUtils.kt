/*
 * Checks whether a package is installed by asking the package manager for its info and treating
 * any thrown exception as not installed.
 */
package com.lantera.amimobilemodule.basics_common.commons.utils

import android.content.pm.PackageManager
import com.lantera.amimobilemodule.basics_common.commons.extensions.getPackageInfoCompat

object ProcessUtils {
    /** Whether the app [packageName] is installed. */
    fun appInstalledOrNot(packageManager: PackageManager, packageName: String): Boolean =
        runCatching { packageManager.getPackageInfoCompat(packageName) }.isSuccess
}
