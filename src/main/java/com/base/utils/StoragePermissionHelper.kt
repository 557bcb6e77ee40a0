/*
 * Decides which read-storage permissions apply to the running Android version. That one list is
 * used both to check whether all of them are granted and to request them, so checks and requests
 * always cover the same set.
 */
package com.base.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object StoragePermissionHelper {
    fun hasReadStoragePermission(context: Context?): Boolean {
        // A null context gives false. Otherwise the result is true only when every listed
        // permission is granted, so on API 33 and above both media permissions are required.
        return context?.let {
            val permissions = getReadStoragePermissionsToCheck()
            permissions.filter {
                ContextCompat.checkSelfPermission(
                    context,
                    it
                ) == PackageManager.PERMISSION_GRANTED
            }.size == permissions.size
        } ?: false
    }

    fun requestReadStoragePermissions(activity: Activity, requestCode: Int) {
        ActivityCompat.requestPermissions(
            activity,
            getReadStoragePermissionsToCheck().toTypedArray(),
            requestCode
        )
    }

    fun getReadStoragePermissionsToCheck(): List<String> {
        // TIRAMISU is API 33, where media read access is split into separate image and video
        // permissions.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
            )
        } else {
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )
        }
    }
}
