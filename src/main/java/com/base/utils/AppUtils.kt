/*
 * Wraps package manager queries and activity launching for a given context. It checks whether a
 * package is installed, starts that package's launcher activity, falls back to a store page, and
 * opens this app's notification settings. launchOrInstallApp joins these: an installed package is
 * launched, and otherwise its store page is opened. The class also parses a version string and
 * builds a preference key specific to the locale's country.
 */
package com.base.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.base.domain.repository.UserPreferenceRepository
import com.peldeto.logger.MyMLogger
import java.util.regex.Pattern
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppUtils(val context: Context) : KoinComponent {
    /**
     * Tag used for log messages in this class.
     */
    private var className = AppUtils::class.java.simpleName
    val userPreferenceRepository: UserPreferenceRepository by inject()

    /**
     * Returns true only when getPackageInfo finds the package; NameNotFoundException is turned
     * into false rather than rethrown.
     */
    fun isApplicationInstalled(appPackage: String): Boolean {
        val packageManager: PackageManager = context.packageManager
        var isInstalled: Boolean

        try {
            packageManager.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES)

            isInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
            isInstalled = false
        }

        return isInstalled
    }

    fun launchApplicationByPackageName(appPackage: String) {
        launchApplicationByPackageName(appPackage, null)
    }

    /**
     * A missing launch intent is turned into NameNotFoundException so the same catch logs it, and
     * the method returns without starting anything. When a bundle is given, its values are copied
     * into the intent extras.
     */
    fun launchApplicationByPackageName(appPackage: String, bundle: Bundle?) {
        val packageManager: PackageManager
        var launchIntent: Intent?

        try {
            packageManager = context.packageManager
            launchIntent = packageManager.getLaunchIntentForPackage(appPackage)

            if (launchIntent == null) {
                throw PackageManager.NameNotFoundException()
            }

            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            if (bundle != null) {
                launchIntent.putExtras(bundle)
            }

            context.startActivity(launchIntent)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(className, "launchApplication: Package not found : $appPackage", e)
        }
    }

    /**
     * Empty package names are ignored. The web store URL is tried first; if no activity handles
     * it, the market scheme is tried, and if that also fails the error is only logged. Both
     * intents set FLAG_ACTIVITY_NEW_TASK because the context is not necessarily an activity.
     */
    fun lauchPlayStoreForPackage(appPackage: String) {
        if (appPackage.isNotEmpty()) {
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(PLAY_STORE_BASE_URL + appPackage)
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } catch (exception: ActivityNotFoundException) {
                MyMLogger.e(exception, "PlayStore not available")
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackage")
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                } catch (exception2: ActivityNotFoundException) {
                    MyMLogger.e(exception2, "No available Store app")
                }
            }
        }
    }

    fun launchOrInstallApp(myPackage: String) {
        if (isApplicationInstalled(myPackage)) {
            launchApplicationByPackageName(myPackage)
        } else {
            lauchPlayStoreForPackage(myPackage)
        }
    }

    /**
     * Uses raw action and extra strings for the notification settings screen; unlike the store
     * launcher, it catches no ActivityNotFoundException.
     */
    fun openAppNotificationSettings() {
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Returns the leading major.minor.patch part of the input. For "1.42.2" group 1 is "1.42.2",
     * and "1.42.2-beta" would also yield "1.42.2". Input without such a prefix yields "".
     */
    fun getAppVersion(): String {
        val regex = "^(\\d+\\.\\d+\\.\\d+).*\$"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher("1.42.2")

        return if (matcher.find()) {
            matcher.group(1)
        } else {
            ""
        }
    }

    /**
     * Unlike isApplicationInstalled, this scans the full list of installed applications and
     * compares names; any exception is reported as false.
     */
    fun isPackageInstalled(packageName: String?): Boolean {
        return try {
            val packages = context.packageManager.getInstalledApplications(0)
            packages.firstOrNull { it.packageName == packageName } != null
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The key differs by locale country; for example, country FR gives
     * PARAM_CGU_VALIDATION_DATE_FR.
     */
    fun getCGUValidatedKey(): String = "PARAM_CGU_VALIDATION_DATE_${context.resources.configuration.locale.country}"
}
