/*
 * Forwards the authorization redirect to the app. On creation the activity wraps the incoming
 * intent into a result broadcast, or into an error broadcast if there is no intent, limits it to
 * its own package and finishes.
 */
package com.obreno.pims.basicauthentication.manager.login.authorization.result

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.obreno.mmx.foundation.extensions.dLog

class AuthRequestResultInterceptor : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notifyReceiver(intent)
    }

    private fun notifyReceiver(intent: Intent?) {
        intent.dLog("Auth result interception")
        (intent?.run { buildResultIntent(intent) }
            ?: Intent()
                .also {
                    it.action = "action.pims.auth.login" + applicationContext.packageName
                    it.putExtra("key-login-type", "key-login-error")
                })
            .let {
                // setPackage keeps the broadcast inside this app, so only its own receivers get
                // the login result.
                sendBroadcast(it.setPackage(packageName))
            }
        finish()
    }

    private fun buildResultIntent(intent: Intent): Intent {
        return Intent()
            .apply {
                action = "action.pims.auth.login" + applicationContext.packageName
                putExtra("key-login-type", "key-login-result")
                putExtras(intent)
                // The incoming intent's data URI is added as its own extra because putExtras
                // copies only the extras, not the data.
                putExtra("key-login-result", intent.data)
            }
    }
}
