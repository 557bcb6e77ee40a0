/*
 * Extends ErrorMessage with text constants. Each shares its name with a PimsErrorCode constant,
 * and idTokenMetaDataError alone has no text here.
 */
package com.obreno.pims.basicauthentication.common.errors

import com.obreno.mmx.foundation.monitoring.ErrorMessage

class PimsErrorMessage : ErrorMessage() {

    companion object {

        // basic auth errors
        const val idTokenInvalid = "Id Token Invalid"
        const val idTokenBadFormat = "Id token bad format"

        const val needBasicAuth = "Need Basic Authentication"

        const val webViewCanceled = "WebView canceled"
        const val webViewPermissionDenied = "Webview permission denied"
    }
}
