/*
 * Forwards each API call to one PIMSCore, created on first use from the application context, and
 * returns the core's string result unchanged. initialize copies the caller's parameters, adds the
 * facade version under versionFacade, and hands them with the callback to the core. It then posts
 * a toast only if the hard-coded version text contains BETA. get, set, subscribe and unSubscribe
 * wrap the application's callback so the core can deliver maps with nullable values.
 */
package com.obreno.pims.pims

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.obreno.pims.core.v2.messageBroker.IPIMSCore
import com.obreno.pims.core.v2.messageBroker.PIMSCore

/**
 * Main API for the pims
 */
class PIMS(val context: Context) : PIMSInterface {

    /**
     * Built lazily, so the first call that touches core creates it, and every later call reuses
     * the same instance.
     */
    val core: IPIMSCore by lazy { PIMSCore(context = context.applicationContext) }

    override fun initialize(
        parameters: Map<String, Any>,
        callback: (response: Map<String, Any>) -> Unit
    ) {
        // Copying leaves the caller's map untouched, and put replaces any versionFacade value the
        // caller supplied.
        val mapCoreParam = parameters.toMutableMap()
        mapCoreParam.put("versionFacade", "2.4.22.1")
        core.initialize(mapCoreParam, callback)
        if (isBeta()) {
            showToastMessage()
        }
    }

    /**
     * show toast message on UI thread using Looper
     * using the context from the PIMS class
     */
    private fun showToastMessage() {

        // Posting to the main looper shows the toast on the UI thread even when initialize runs on
        // another thread.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, "PIMSSDK is in BETA version", Toast.LENGTH_LONG).show()
        }
    }
    private fun isBeta() = "2.4.22.1".contains("BETA") || "2.4.22.1".contains("BETA")

    override fun release() {
        core.release()
    }

    override fun get(
        api: String,
        parameters: Map<String, Any>?,
        callback: (response: Map<String, Any>) -> Unit
    ): String {
        return core.get(api, parameters, callback.acceptingNullValues())
    }

    override fun set(
        api: String,
        parameters: Map<String, Any>?,
        callback: (response: Map<String, Any>) -> Unit
    ): String {
        return core.set(api, parameters, callback.acceptingNullValues())
    }

    override fun subscribe(
        api: String,
        parameters: Map<String, Any>?,
        callback: (response: Map<String, Any>) -> Unit
    ): String {
        return core.subscribe(api, parameters, callback.acceptingNullValues())
    }

    override fun unSubscribe(
        api: String,
        parameters: Map<String, Any>?,
        callback: (response: Map<String, Any>) -> Unit
    ): String {
        return core.unSubscribe(api, parameters, callback.acceptingNullValues())
    }

    /**
     * The core answers with maps whose values may be null; the application's callback takes them
     * as they are.
     */
    @Suppress("UNCHECKED_CAST")
    private fun ((Map<String, Any>) -> Unit).acceptingNullValues(): (Map<String, Any?>) -> Unit =
        { response -> this(response as Map<String, Any>) }
}
