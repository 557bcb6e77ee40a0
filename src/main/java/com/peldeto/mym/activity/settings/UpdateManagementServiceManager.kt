package com.peldeto.mym.activity.settings

import android.os.Build
import com.peldeto.bouser.mym.bo.ManagementUpdateValues
import com.peldeto.mym.BuildConfig
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Decides, from the update settings the back office sends, whether the user must update: once the
 * certificate the app uses expires, an Android older than android_min_version or an app older than
 * app_min_version can no longer reach the services.
 */
class UpdateManagementServiceManager(
    private val appVersionName: String = BuildConfig.VERSION_NAME,
    private val osSdkVersion: Int = Build.VERSION.SDK_INT,
    private val now: () -> Date = { Date() }
) {

    var managementUpdate: ManagementUpdateValues? = null
        private set

    fun setManagementUpdate(values: ManagementUpdateValues?) {
        managementUpdate = values
    }

    /** Where the user gets the new version; null when not sent. */
    val storeUrl: String?
        get() = managementUpdate?.storeUrl

    /** The certificate has expired and this Android version is below the minimum. */
    fun isMandatoryUpdateCertifandOSObsolete(): Boolean {
        val values = managementUpdate ?: return false
        return isCertificateExpired(values) && osSdkVersion < values.androidMinVersion
    }

    /** The certificate has expired and this app version is below the minimum. */
    fun isMandatoryUpdateCertifandMYMObsolete(): Boolean {
        val values = managementUpdate ?: return false
        val minVersion = values.appMinVersion ?: return false
        return isCertificateExpired(values) && compareVersions(appVersionName, minVersion) < 0
    }

    /** An expiration date that is missing or unreadable counts as not expired. */
    private fun isCertificateExpired(values: ManagementUpdateValues): Boolean {
        val expiration = parseDate(values.certificateExpirationDate) ?: return false
        return !now().before(expiration)
    }

    private fun parseDate(text: String?): Date? {
        if (text.isNullOrBlank()) return null
        for (pattern in DATE_PATTERNS) {
            try {
                return SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(text.trim())
            } catch (e: ParseException) {
                // next pattern
            }
        }
        return null
    }

    companion object {
        private val DATE_PATTERNS = listOf("yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "dd/MM/yyyy")

        /**
         * Compares dotted versions number by number ("1.42.2" < "1.43"); missing parts count as 0
         * and non-numeric parts are ignored.
         */
        @JvmStatic
        fun compareVersions(a: String, b: String): Int {
            val pa = a.split('.').map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
            val pb = b.split('.').map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(pa.size, pb.size)) {
                val c = (pa.getOrElse(i) { 0 }).compareTo(pb.getOrElse(i) { 0 })
                if (c != 0) return c
            }
            return 0
        }
    }
}
