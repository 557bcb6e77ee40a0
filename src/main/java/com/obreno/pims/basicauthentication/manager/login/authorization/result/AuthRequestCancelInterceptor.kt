/*
 * Broadcasts a cancel-type login event on the package-specific login action as soon as the
 * activity is created, then finishes it without showing anything.
 */
package com.obreno.pims.basicauthentication.manager.login.authorization.result

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.obreno.mmx.foundation.extensions.dLog

class AuthRequestCancelInterceptor : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notifyReceiver(intent)
    }

    private fun notifyReceiver(intent: Intent?) {
        intent.dLog("Auth cancel interception")
        Intent().apply {
            // Receivers must register the same prefix joined directly to the package name, with no
            // separator.
            action = "action.pims.auth.login" + applicationContext.packageName
            putExtra("key-login-type", "key-login-cancel")
        }.let {
            sendBroadcast(it)
        }
        finish()
    }
}
