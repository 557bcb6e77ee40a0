/*
 * Receives the redirect that ends a web session and passes it to the waiting WebSessionInteractor
 * as a broadcast. It then finishes at once without showing anything.
 */
package com.obreno.pims.basicauthentication.manager

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.basicauthentication.utils.extensions.asMap

import java.io.Serializable

class WebSessionResponseActivity : Activity() {
    companion object {
        /**
         * The receiving app's package name is appended to this action on both the sending and the
         * receiving side.
         */
        const val BROADCAST_ACTION = "action.pims.web.response.deeplink"
        const val KEY_DEEP_RESPONSE = "key-deep-response"
    }

    override fun onCreate(savedInstanceBundle: Bundle?) {
        super.onCreate(savedInstanceBundle)
        handleResponse()
    }

    private fun handleResponse() {
        PIMSLogger.v("intent.data::" + intent.data)
        val brodcastActionWithApplicationPackage = BROADCAST_ACTION + applicationContext.packageName
        // With data, the URI converted by asMap is sent. Without data, a map with status failure
        // is sent, so the receiver still gets a non-null result.
        intent.data?.let { uri ->
            sendBroadcast(Intent(brodcastActionWithApplicationPackage).also {
                // Limits delivery to this app.
                it.setPackage(applicationContext.packageName)
                it.putExtra(KEY_DEEP_RESPONSE, uri.asMap() as Serializable)
            })
        } ?: run {
            sendBroadcast(Intent(brodcastActionWithApplicationPackage).also {
                "Response session launched without data!".wLog()
                it.setPackage(applicationContext.packageName)
                it.putExtra(KEY_DEEP_RESPONSE, mapOf("status" to "failure") as Serializable)
            })
        }
        finish()
    }
}
