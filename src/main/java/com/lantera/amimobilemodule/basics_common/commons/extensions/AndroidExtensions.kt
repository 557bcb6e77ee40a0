/*
 * Gates values and calls on the device's API level: each ifSdkMin form returns its receiver or
 * block when isSdkMin holds, and null below that level.
 */
package com.lantera.amimobilemodule.basics_common.commons.extensions

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast

@ChecksSdkIntAtLeast(parameter = 0)
fun isSdkMin(sdk: Int) = Build.VERSION.SDK_INT >= sdk

inline fun <T> T.ifSdkMin(sdk: Int): T? = if (!isSdkMin(sdk)) null else this

fun <T> ifSdkMin(sdk: Int, block: () -> T): (() -> T)? = if (!isSdkMin(sdk)) null else block

/**
 * From TIRAMISU on, the flags are wrapped in PackageInfoFlags; older levels use the plain Int
 * overload.
 */
inline fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getPackageInfo(
        packageName,
        PackageManager.PackageInfoFlags.of(flags.toLong())
    ) else getPackageInfo(packageName, flags)
