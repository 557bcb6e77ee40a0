/*
 * Keeps WebView cookies across sessions in one shared-preferences entry. saveCookies stores the
 * CookieManager cookie string for mWebPageUrl, and setCookiesFromPreferences splits that string on
 * semicolons and sets each piece back for the fixed site.
 */
package com.base.view.viewmodel

import android.content.SharedPreferences
import android.webkit.CookieManager

import com.base.view.activities.BaseActivityViewModel

class KuanticWebViewFragmentViewModel(private val defaultSharedPreferences: SharedPreferences) : BaseActivityViewModel() {

    private companion object {
        const val PREFERENCE_KUANTIC_COOKIES = "PREF_KUANTIC_COOKIES_"
        const val COOKIE_DELIMITER = ";"
        const val KUANTIC_WEB_SITE = "fleet.kuantic.com/"
    }

    /**
     * Set this before calling saveCookies, since only cookies for this URL are read.
     */
    var mWebPageUrl = ""

    /**
     * Restores the saved cookies for the Kuantic site.
     */
    fun setCookiesFromPreferences() {
        // If nothing was saved, getString returns null and no cookie is restored.
        defaultSharedPreferences.getString(PREFERENCE_KUANTIC_COOKIES, null)?.let {
            it.split(COOKIE_DELIMITER.toRegex()).forEach {
                cookie ->
                    CookieManager.getInstance().setCookie(KUANTIC_WEB_SITE, cookie)
            }
        }
    }

    fun saveCookies() {
        defaultSharedPreferences.edit()
                .putString(PREFERENCE_KUANTIC_COOKIES, CookieManager.getInstance().getCookie(mWebPageUrl))
                .apply()
    }
}
