package com.base.data.datasources

import android.webkit.CookieManager

/**
 * The cookie store of the app's web views.
 */
class CookieManagerDataSource {
    fun getCookieManager(): CookieManager = CookieManager.getInstance()
}
