/*
 * Works out which Bluetooth runtime permissions apply on the running Android version, checks them,
 * requests them through PermissionHelper, and after a denial offers a dialog that leads to this
 * app's settings screen. The check and the request both build their list with
 * getPermissionsToCheck, so for the same flag they cover the same permissions.
 */
package com.base.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.peldeto.mym.R
import com.peldeto.mym.utilities.permission.PermissionHelper
import com.peldeto.mym.utilities.permission.RequestPermissionCallback

object BluetoothPermissionHelper {

    /**
     * From Android 12 (S) the connect permission is needed, plus scan when asked for. Older
     * versions use only the legacy BLUETOOTH permission and ignore the flag.
     */
    fun getPermissionsToCheck(checkForScanPermission: Boolean): List<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (checkForScanPermission) {
                listOf(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN
                )
            } else {
                listOf(Manifest.permission.BLUETOOTH_CONNECT)
            }
        } else {
            listOf(Manifest.permission.BLUETOOTH)
        }

    /**
     * Returns true only if every listed permission is granted; the lists hold no duplicates, so
     * comparing the count of granted entries with the list size means all are granted. A null
     * context gives false.
     */
    fun hasBluetoothPermission(
        context: Context?, checkForScanPermission: Boolean = false
    ): Boolean {
        val permissionsToCheck = getPermissionsToCheck(checkForScanPermission)
        return context?.run {
            val permissionsOk: MutableList<String> = mutableListOf()
            permissionsToCheck.forEach {
                if (ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED) {
                    permissionsOk.add(it)
                }
            }
            permissionsOk.size == permissionsToCheck.size
        } ?: false
    }

    /**
     * Requests the same list that hasBluetoothPermission checks for the same flag, so a later
     * check matches what was asked for.
     */
    fun requestBluetoothPermissions(
        activity: Activity,
        rationaleExplanationMessage: String?,
        checkForScanPermission: Boolean = false,
        callback: RequestPermissionCallback?
    ) {
        PermissionHelper.requestPermissions(
            activity,
            getPermissionsToCheck(checkForScanPermission).toTypedArray(),
            1000,
            rationaleExplanationMessage,
            callback
        )
    }

    /**
     * The title is formatted with the brand name. The positive button opens this app's details
     * settings, and the negative button only dismisses the dialog.
     */
    fun askBluetoothPermissionOnDenied(activity: Activity) {
        val dialog = AlertDialog.Builder(activity, R.style.dialogStyle)
            .setTitle(
                activity.getString(
                    R.string.ConnectSmartphoneBluetooth_tittle,
                    activity.getString(R.string.brand_name)
                )
            )
            .setMessage(activity.getString(R.string.ConnectSmartphoneBluetooth_text))
            .setPositiveButton(R.string.Common_Ok) { di, i ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // A "package" URI with this app's name selects its own details page.
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                startAppSettingsScreen(activity, intent)
            }
            .setNegativeButton(R.string.Common_Cancel) { di, i ->
                di.dismiss()
            }
            .create()
        dialog.show()
    }

    private fun startAppSettingsScreen(
        activity: Activity,
        intent: Intent
    ) {
        // Started for a result, so the calling activity can react in onActivityResult when the
        // user returns, with 15001 identifying this request there.
        activity.startActivityForResult(intent, 15001)
    }

}
