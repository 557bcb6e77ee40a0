/*
 * Builds a one-record URI NDEF message and writes it to the tag carried by an NFC intent, and
 * switches foreground dispatch on and off for an activity. createNFCMessage pulls the Tag extra
 * and delegates to writeMessageToTag, which tries an already formatted Ndef tag first and falls
 * back to formatting an NdefFormatable tag with the message. Write errors are logged and reported
 * as false. The enable and disable calls are meant to be paired around the activity's resumed
 * period.
 */
package com.lantera.amimobilemodule.view.nfc.manager

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.os.Build
import java.io.IOException
import timber.log.Timber

object NfcManager {
    fun createNFCMessage(urlString: String, intent: Intent?): Boolean {
        val nfcRecord = NdefRecord.createUri(Uri.parse(urlString))

        val nfcMessage = NdefMessage(arrayOf(nfcRecord))

        // A null intent yields false without touching any tag.
        return intent?.let {
            val tagFromIntent: Tag? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra(NfcAdapter.EXTRA_TAG, Tag::class.java)
                } else {
                    it.getParcelableExtra(NfcAdapter.EXTRA_TAG)
                }

            // This return leaves createNFCMessage directly; any exception from connecting or
            // writing, such as losing the tag mid-write, becomes false.
            return try {
                writeMessageToTag(nfcMessage, tagFromIntent)
            } catch (e: Exception) {
                Timber.e("Write operation has failed :: ${e.message}")
                false
            }
        } ?: false
    }

    private fun writeMessageToTag(nfcMessage: NdefMessage, tag: Tag?): Boolean {
        Ndef.get(tag)?.let { ndef ->
            ndef.apply {
                try {
                    connect()
                    // The whole encoded message must fit: a 60-byte message on a tag whose maxSize
                    // is 48 returns false and nothing is written.
                    if (maxSize < nfcMessage.toByteArray().size) {
                        Timber.e("Message to large to write to NFC tag")
                        return false
                    }
                    if (isWritable) {
                        writeNdefMessage(nfcMessage)
                        return true
                    } else {
                        Timber.e("NFC tag is read-only")
                        return false
                    }
                } finally {
                    // Runs after every return above, so the connection is released on success, on
                    // a size or read-only rejection, and on an exception.
                    close()
                }
            }
        }

        // Reached only when the tag does not expose Ndef; format writes the message while
        // formatting, so one call does both.
        NdefFormatable.get(tag)?.let { ndefFormatable ->
            try {
                ndefFormatable.apply {
                    connect()
                    format(nfcMessage)
                }
                return true
            } catch (e: IOException) {
                Timber.e("Failed to format tag :: ${e.message}")
                return false
            } finally {
                ndefFormatable.close()
            }
        }

        Timber.e("NDEF is not supported")
        return false
    }

    fun <T> enableNFCInForeground(
        nfcAdapter: NfcAdapter,
        activity: Activity,
        classType: Class<T>
    ) {
        // Request code 0 with the same target intent means repeated resumes reuse one pending
        // intent.
        val pendingIntent = PendingIntent.getActivity(
            activity,
            0,
            Intent(
                activity,
                classType
            ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On Android 12 and above the pending intent must be mutable so the system can add
                // the tag extras to it.
                PendingIntent.FLAG_MUTABLE
            } else {
                0
            }
        )

        val filter = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
        filter.addDataType("*/*")

        nfcAdapter.enableForegroundDispatch(
            activity,
            pendingIntent,
            arrayOf(filter),
            arrayOf(
                arrayOf(Ndef::class.java.name),
                arrayOf(NdefFormatable::class.java.name)
            )
        )
    }

    fun disableNFCInForeground(
        nfcAdapter: NfcAdapter,
        activity: Activity
    ) {
        // Foreground dispatch must be disabled before the activity finishes pausing, which is why
        // the helper calls this from onPause.
        nfcAdapter.disableForegroundDispatch(activity)
    }

}
