/*
 * Turns the extras bundle of a web tab result into a PIMSError, or null when the tab reports it
 * closed; a missing bundle, an error string or neither all become errors with code 2368.
 */
package com.obreno.mmx.foundation.web.business.managers

import android.os.Bundle
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory

/**
 * Contains information about how to handle the result of a
 * [CustomTabBridgeActivity]
 */
internal class WebSessionResultHandler {
    fun handleResponse(bundle: Bundle?): PIMSError? =
        if (bundle == null) {
            PIMSErrorFactory.create(2368, "Could not handle tab result".wLog("Web result"))
        } else if (bundle.getString(KEY_TAB_CLOSED) != null) {
            // The closed key is checked first, so it wins even when an error string is also
            // present.
            null
        } else {
            bundle.getString(KEY_TAB_ERROR)?.let { error ->
                PIMSErrorFactory.create(2368, error.wLog("Web result"))
            } ?: PIMSErrorFactory.create(2368, "Unable to handle result".wLog("Web result"))
        }

    companion object {
        const val KEY_TAB_CLOSED = "tab-closed"
        const val KEY_TAB_ERROR = "tab-error"
    }
}
