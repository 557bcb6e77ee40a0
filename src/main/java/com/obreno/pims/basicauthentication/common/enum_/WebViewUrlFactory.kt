/*
 * Builds the addresses a web view loads for account pages: creating an account, changing the
 * password, changing the mail and disconnecting. All four methods follow one recipe.
 * brand.asPath() gives the host suffix, the environment picks the host prefix, and a fixed account
 * path is followed by return_to, culture and context query parameters. The object keeps no state,
 * so calls may come in any order.
 */
package com.obreno.pims.basicauthentication.common.enum_

import com.obreno.mmx.foundation.tools.Brand
import com.obreno.mmx.foundation.tools.Environment
import com.obreno.pims.basicauthentication.utils.extensions.asPath

object WebViewUrlFactory {

    fun createAccountURL(
            environment: Environment,
            brand: Brand,
            webViewsRedirectURI: String,
            local: String
    ): String {
        // orEmpty() turns a null path into an empty one, so the template never embeds the text
        // null.
        val path: String = brand.asPath().orEmpty()

        // PREPROD and DEV both get the id-dcr-pre prefix and PROD gets id-dcr; any other
        // Environment yields an empty string rather than an address. webViewsRedirectURI and local
        // are inserted as given, and context is always webview.
        return when (environment) {
            Environment.PREPROD -> "https://id-dcr-pre.$path/account/create-account?return_to=$webViewsRedirectURI&culture=$local&context=webview"
            Environment.PROD -> "https://id-dcr.$path/account/create-account?return_to=$webViewsRedirectURI&culture=$local&context=webview"
            Environment.DEV -> "https://id-dcr-pre.$path/account/create-account?return_to=$webViewsRedirectURI&culture=$local&context=webview"
            else -> ""
        }
    }

    fun updatePasswordURL(
            environment: Environment,
            brand: Brand,
            webViewsRedirectURI: String,
            local: String): String {
        val path: String = brand.asPath().orEmpty()

        return when (environment) {
            Environment.PREPROD -> "https://id-dcr-pre.$path/account/change-password?return_to=$webViewsRedirectURI&culture=$local&context=webview"
            Environment.PROD -> "https://id-dcr.$path/account/change-password?return_to=$webViewsRedirectURI&culture=$local&context=webview"
            Environment.DEV -> "https://id-dcr-pre.$path/account/change-password?return_to=$webViewsRedirectURI&culture=$local&context=webview"
            else -> ""
        }
    }


    /**
     * Despite the name, this targets the change-mail account page.
     */
    fun updateLoginURL(
            environment: Environment,
            brand: Brand,
            webViewsRedirectURI: String,
            local: String): String {
        val path: String = brand.asPath().orEmpty()

        return when (environment) {
            Environment.PREPROD -> "https://id-dcr-pre.$path/account/change-mail?return_to=$webViewsRedirectURI&culture=$local&context=webview"
            Environment.PROD -> "https://id-dcr.$path/account/change-mail?return_to=$webViewsRedirectURI&culture=$local&context=webview"
            Environment.DEV -> "https://id-dcr-pre.$path/account/change-mail?return_to=$webViewsRedirectURI&culture=$local&context=webview"
            else -> ""
        }
    }

    /**
     * Only builds the disconnect page address; nothing here ends a session itself.
     */
    fun logoutURL(
            environment: Environment,
            brand: Brand,
            webViewsRedirectURI: String,
            local: String
    ): String {
        val path: String = brand.asPath().orEmpty()

        return when (environment) {
            Environment.PREPROD -> "https://id-dcr-pre.$path/account/disconnect?return_to=$webViewsRedirectURI&culture=$local&context=webview"
            Environment.PROD -> "https://id-dcr.$path/account/disconnect?return_to=$webViewsRedirectURI&culture=$local&context=webview"
            Environment.DEV -> "https://id-dcr-pre.$path/account/disconnect?return_to=$webViewsRedirectURI&culture=$local&context=webview"
            else -> ""
        }
    }
}
