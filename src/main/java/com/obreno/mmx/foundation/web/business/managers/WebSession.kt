package com.obreno.mmx.foundation.web.business.managers

import android.content.Context
import com.obreno.mmx.foundation.monitoring.PIMSError

/**
 * Interface to initiate a web session. Opens a custom tab and waits for the result broadcast,
 * which is then handled and returned.
 *
 * @property context Application context
 */
class WebSession(val context: Context) {
    /**
     * Each WebSession builds its own manager, receiver and result handler, so a pending response
     * or open-tab flag is never shared between instances.
     */
    private val webSessionManager = WebSessionManager(
        context,
        resultHandler = WebSessionResultHandler(),
        webSessionReceiver = WebSessionReceiver(context)
    )

    /**
     * Open a web page and wait for its result or error.
     * @param url System browser url to launch
     * @return [PIMSError], null if no error
     */
    suspend fun show(url: String) = webSessionManager.show(url)

    /**
     * Close the current custom tab if it's not already closed.
     */
    fun close() = webSessionManager.close()
}
