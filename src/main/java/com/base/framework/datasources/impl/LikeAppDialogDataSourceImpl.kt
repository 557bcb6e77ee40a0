package com.base.framework.datasources.impl

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.base.data.datasources.LikeAppDialogDataSource

/**
 * Reads the version code of the installed app from the package manager (0 when unknown).
 */
class LikeAppDialogDataSourceImpl(private val context: Context) : LikeAppDialogDataSource {
    override fun getAppVersionCode(): Int = try {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt() else @Suppress("DEPRECATION") info.versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }
}
