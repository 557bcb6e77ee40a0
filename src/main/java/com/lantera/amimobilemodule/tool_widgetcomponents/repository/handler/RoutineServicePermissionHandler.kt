/*
 * Checks and requests the system allowances a long-running routine needs: drawing over other apps,
 * exemption from battery optimization, and a vendor autostart setting. Each check is a plain
 * Boolean read at call time. Its Flow version re-reads the value whenever the app's foreground
 * state changes, so a change the user makes in Settings shows up when they come back to the app.
 * The request methods only open the matching Settings screen and never wait for the user's choice.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.repository.handler

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import com.lantera.amimobilemodule.basics_common.commons.handler.AppStateHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class RoutineServicePermissionHandler (private val context: Context) {

    // region class data

    private val appStateHandler by KoinJavaComponent.inject<AppStateHandler>(AppStateHandler::class.java)

    // endregion

    // region canDrawOver

    fun isAndroidSdkRequestingRedirectionPermission() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * Below Android Q this counts as granted without asking the system.
     */
    fun isRedirectionPermissionGranted(): Boolean = !isAndroidSdkRequestingRedirectionPermission() || Settings.canDrawOverlays(context)

    /**
     * Emits on each foreground change, with repeated values dropped.
     */
    fun isRedirectionPermissionGrantedFlow(): Flow<Boolean> = createConditionFlow {
        isRedirectionPermissionGranted()
    }

    /**
     * Returns the state before any request is made, so false means the Settings screen was just
     * opened, not that the user refused.
     */
    fun requestRedirectionPermission(): Boolean {

        val isRedirectionPermissionGranted = isRedirectionPermissionGranted()
        if (!isRedirectionPermissionGranted) {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:${context.applicationContext.packageName}")
            )
            // The context need not be an Activity; starting an activity from a non-Activity
            // context requires FLAG_ACTIVITY_NEW_TASK or startActivity throws.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        return isRedirectionPermissionGranted
    }

    // endregion

    // region battery optimization

    fun isAndroidSdkRequestingBatteryOptimizationPermission() = true

    fun isBatteryOptimizationPermissionGranted(): Boolean {
        return if (isAndroidSdkRequestingBatteryOptimizationPermission()) {
            val powerManager = context.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager

            // isIgnoringBatteryOptimizations returns true when the app is already exempt.
            powerManager.isIgnoringBatteryOptimizations(context.applicationContext.packageName)
        } else {
            true
        }
    }

    fun isBatteryOptimizationPermissionGrantedFlow(): Flow<Boolean> = createConditionFlow {
        isBatteryOptimizationPermissionGranted()
    }

    fun requestBatteryOptimizationPermission() {

        if (!isBatteryOptimizationPermissionGranted()) {
            // Opens the general battery optimization list, not a screen for this app, so the user
            // must find the app there.
            val intent = Intent(
                Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    // endregion

    // region manufacturer autostart

    fun requestManufacturerAutoStartPermission() {

        // Every step, including startActivity, is inside the try; any exception is only logged and
        // the call returns normally.
        try {
            val intent = Intent()
            val manufacturer = Build.MANUFACTURER
            // The manufacturer name is compared case-insensitively against a fixed set. When none
            // matches, the intent stays without a component.
            if (manufacturer.equals("xiaomi", ignoreCase = true)) {
                intent.component = ComponentName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity"
                )
            } else if (manufacturer.equals("oppo", ignoreCase = true)) {
                intent.component = ComponentName(
                    "com.coloros.safecenter",
                    "com.coloros.safecenter.permission.startup.StartupAppListActivity"
                )
            } else if (manufacturer.equals("vivo", ignoreCase = true)) {
                intent.component = ComponentName(
                    "com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
                )
            } else if (manufacturer.equals("Letv", ignoreCase = true)) {
                intent.component = ComponentName(
                    "com.letv.android.letvsafe",
                    "com.letv.android.letvsafe.AutobootManageActivity"
                )
            } else if (manufacturer.equals("Honor", ignoreCase = true)) {
                intent.component = ComponentName(
                    "com.huawei.systemmanager",
                    "com.huawei.systemmanager.optimize.process.ProtectActivity"
                )
            } else if (manufacturer.equals("oneplus", ignoreCase = true)) {
                intent.component = ComponentName(
                    "com.oneplus.security",
                    "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"
                )
            }

            // The activity starts only when at least one activity resolves the intent, so a vendor
            // screen that is not installed is skipped instead of throwing.
            val list: List<ResolveInfo> = context.packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            if (list.isNotEmpty()) {
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            Timber.d("No Manufacturer activity found to address autostart request")
        }
    }

    // endregion

    // region private methods

    // Re-evaluates the condition each time the app foreground state changes.
    private fun createConditionFlow(condition:() -> Boolean): Flow<Boolean> {
        // The condition is run again on every emission of the foreground flow.
        // distinctUntilChanged passes only changes, so a collector hears about a grant once rather
        // than on every foreground switch.
        return appStateHandler.isAppForegroundFlow.map { condition() }.distinctUntilChanged()
    }

    // endregion
}
