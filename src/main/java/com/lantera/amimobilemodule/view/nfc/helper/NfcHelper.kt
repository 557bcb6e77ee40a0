/*
 * Connects an activity's lifecycle to NFC foreground dispatch and writes a configured URL to tags
 * that arrive in new intents. On construction it registers a lifecycle observer and stores the
 * device's default adapter in shared state, which the observer reads to enable dispatch on resume
 * and disable it on pause. The activity must forward its own onNewIntent calls here so that each
 * discovered tag is handed, with urlToWrite, to NfcManager.createNFCMessage.
 */
package com.lantera.amimobilemodule.view.nfc.helper

import android.content.Intent
import android.nfc.NfcAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lantera.amimobilemodule.basics_common.commons.extensions.ifNull
import com.lantera.amimobilemodule.basics_common.commons.extensions.safe
import com.lantera.amimobilemodule.view.nfc.manager.NfcManager
import timber.log.Timber

class NfcHelper(
    activity: AppCompatActivity,
    var urlToWrite: String? = null
) {
    private val internalState = NfcHelperState(activity)

    init {
        // The observer reads nfcAdapter from the shared state only when resume or pause fires, so
        // assigning it on the next line still takes effect; on a device without NFC the adapter is
        // null and both callbacks do nothing.
        internalState.activity.lifecycle.addObserver(LifeCycleObserver(internalState))
        internalState.nfcAdapter = NfcAdapter.getDefaultAdapter(internalState.activity)
    }

    fun onNewIntent(intent: Intent?) = intent?.run {
        // A null urlToWrite skips the write entirely, because let does not run on null.
        val isWritable = urlToWrite?.let {
            NfcManager.createNFCMessage(it, this)
        }.ifNull {
            Timber.d("No URL provided :: NFC can't be written!")
        }.safe()

        isWritable
    }.safe()


    private class LifeCycleObserver(private val internalState: NfcHelperState) : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)

            internalState.nfcAdapter?.let {
                // The activity's own class is the dispatch target, so tags are delivered back to
                // this same activity rather than starting another.
                NfcManager.enableNFCInForeground(
                    it,
                    internalState.activity,
                    internalState.activity::class.java
                )
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)

            internalState.nfcAdapter?.let {
                NfcManager.disableNFCInForeground(it, internalState.activity)
            }
        }
    }

    private data class NfcHelperState(
        val activity: AppCompatActivity,
        var nfcAdapter: NfcAdapter? = null
    )
}
