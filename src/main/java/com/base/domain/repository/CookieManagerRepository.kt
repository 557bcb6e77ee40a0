/*
 * Declares a single accessor that hands callers the Android WebView CookieManager.
 */
package com.base.domain.repository

import android.webkit.CookieManager

interface CookieManagerRepository {

    fun getCookieManager(): CookieManager
}
