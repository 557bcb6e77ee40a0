package com.obreno.mmx.foundation.web.business.managers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.tools.Either
import com.obreno.mmx.foundation.web.presentation.ui.CustomTabBridgeActivity

/**
 * Handles a web page session, receiving and manipulating results as an outcome.
 *
 * @param appContext Application context
 * @param resultHandler Interface to handle outcomes
 * @param webSessionReceiver Receiver to intercept results and errors during a web session.
 */
internal class WebSessionManager(
    private val appContext: Context,
    private val resultHandler: WebSessionResultHandler,
    private val webSessionReceiver: WebSessionReceiver,
) {
    // Keeping track of whether a tab is currently open.
    private var sessionStarted = false

    /**
     * Open a browser tab to the given url, register the receiver and wait for the result,
     * then handle it.
     *
     * @param url System browser url to launch
     * @return [PIMSError], null if no error
     */
    suspend fun show(url: String): PIMSError? {
        // The receiver is registered before the tab opens so that a result broadcast sent as soon
        // as the tab reports back is caught.
        webSessionReceiver.start()
        if (webSessionReceiver.resultCallback != null) {
            // An earlier show is still waiting: no second tab is opened and the open-tab flag is kept.
            return when (val response = webSessionReceiver.getResponse()) {
                is Either.Negative -> response.value
                else -> response.toResult()
            }.wLog()
        }
        openWeb(url)
        // Suspends until the result broadcast arrives, then logs the mapped outcome before
        // returning it.
        return webSessionReceiver.getResponse().toResult().wLog()
    }

    /**
     * A received bundle goes through resultHandler, while a receiver-side error is returned
     * unchanged.
     */
    fun Either<Bundle?, PIMSError>.toResult(): PIMSError? {
        return when (this) {
            is Either.Positive -> resultHandler.handleResponse(this@toResult.value)
            is Either.Negative -> this@toResult.value
        }.also {
            // Cleared in both cases, so a close() after a result only logs and does not relaunch
            // the bridge activity.
            sessionStarted = false
        }
    }

    // Opens the url in a custom tab through CustomTabBridgeActivity
    fun openWeb(url: String) {
        Intent(appContext, CustomTabBridgeActivity::class.java).apply {
            putExtra("tab-url", url)
            // Starting an activity from a non-activity context such as the application context
            // requires FLAG_ACTIVITY_NEW_TASK.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.also(appContext::startActivity)
        sessionStarted = true
    }

    // Close the custom tab by relaunching CustomTabBridgeActivity with clear top,
    // this should trigger the CustomTabBridgeActivity to close.
    fun close() {
        // Relaunches the bridge only when a tab is recorded as open; otherwise close() would start
        // the bridge with nothing to close.
        if (sessionStarted) {
            sessionStarted = false
            Intent(appContext, CustomTabBridgeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }.also(appContext::startActivity)
        } else "Nothing to do, no record of an open tab.".wLog()
    }
}
