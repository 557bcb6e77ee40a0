package com.lantera.amimobilemodule.basics_common.commons.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.lantera.amimobilemodule.basics_common.commons.extensions.getPackageInfoCompat
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.ExternalApp
import timber.log.Timber

/**
 * Intents that leave the module: other apps, the dialer, the store, the browser, the settings.
 * Every start runs in a new task when the context is no activity.
 */
object ExternalIntentUtils {

    private const val PLAY_STORE_APP_URI = "market://details?id="
    private const val PLAY_STORE_WEB_URL = "https://play.google.com/store/apps/details?id="

    fun isPackageInstalled(context: Context, packageName: String): Boolean =
        runCatching { context.packageManager.getPackageInfoCompat(packageName) }.isSuccess

    /** Opens [app], or its store page when it is not installed. */
    fun redirectToApp(context: Context, app: ExternalApp) {
        redirectToApp(context, app.getPackageName())
    }

    /** Opens the launcher activity of [packageName], or its store page when it is not installed. */
    fun redirectToApp(context: Context, packageName: String) {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntent == null) {
            redirectToPlayStore(context, packageName)
        } else {
            start(context, launchIntent)
        }
    }

    /** Opens the store page of [packageName], in the store app or else in the browser. */
    fun redirectToPlayStore(context: Context, packageName: String) {
        val storeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_APP_URI + packageName))
        if (!start(context, storeIntent)) {
            redirectToBrowser(context, PLAY_STORE_WEB_URL + packageName)
        }
    }

    fun redirectToBrowser(context: Context, url: String) {
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Opens the app details screen of the settings, where the permissions are changed. */
    fun openAppPermissionSettingsScreen(context: Context) {
        start(
            context,
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.packageName, null),
            ),
        )
    }

    fun openDialer(context: Context) {
        start(context, Intent(Intent.ACTION_DIAL))
    }

    /** Calls [number] at once; needs the CALL_PHONE permission. */
    fun startPhoneCall(context: Context, number: String) {
        start(context, Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null)))
    }

    fun openVoiceAssistant(context: Context) {
        start(context, Intent(Intent.ACTION_VOICE_COMMAND))
    }

    /**
     * Starts the navigation to [address], in the app [packageName] when given, else in any app that
     * handles navigation links.
     *
     * @return false when no app could be opened
     */
    fun openNavigationApp(context: Context, address: String, packageName: String?): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)))
        if (packageName != null) intent.setPackage(packageName)
        return start(context, intent)
    }

    private fun start(context: Context, intent: Intent): Boolean {
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Timber.d("No activity for ${intent.action} :: ${e.message}")
            false
        } catch (e: SecurityException) {
            Timber.d("Not allowed to start ${intent.action} :: ${e.message}")
            false
        }
    }
}
