package com.base.framework.network

import android.content.Context
import android.content.pm.PackageManager
import com.peldeto.mym.MyMarqueApplication
import com.peldeto.mym.R

/**
 * Where and how the back office is called: its host (for the v1 and v2 APIs), the read timeout,
 * and the app version sent with every call. The host comes from the HOST_MYMARQUE settings
 * (with the debug override of the application when there is one).
 */
class BoNetworkParameters(private val context: Context) {

    val host: String
        get() = withSlash(
            (context as? MyMarqueApplication)?.middlewareHost ?: context.getString(R.string.HOST_MYMARQUE)
        )

    /** The v2 API is served by the same host; its paths start at the root. */
    val hostV2: String
        get() = host

    /** Read timeout, in seconds. */
    val readTimeout: Long
        get() = context.resources.getInteger(R.integer.HOST_MYMARQUE_READ_TIMEOUT).toLong()

    val appVersion: String
        get() = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }

    private fun withSlash(url: String): String = if (url.endsWith("/")) url else "$url/"
}
