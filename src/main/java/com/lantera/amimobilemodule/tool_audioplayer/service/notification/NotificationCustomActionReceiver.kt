/*
 * Adds a single close button to the player notification. createCustomActions builds the button and
 * its broadcast, and getCustomActions tells PlayerNotificationManager to show it. onCustomAction
 * turns a press of the button into a stop on the AudioPlayerHandler.
 */
package com.lantera.amimobilemodule.tool_audioplayer.service.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.lantera.amimobilemodule.tool_audioplayer.R
import com.lantera.amimobilemodule.tool_audioplayer.handler.AudioPlayerHandler

internal class NotificationCustomActionReceiver(private val audioPlayerHandler: AudioPlayerHandler) :
    PlayerNotificationManager.CustomActionReceiver {

    companion object {
        private const val NOTIFICATION_ACTION_CLOSE = "close"
    }

    override fun createCustomActions(context: Context, instanceId: Int): Map<String, NotificationCompat.Action> {
        // The map key doubles as the broadcast action that PlayerNotificationManager listens for.
        // setPackage keeps the intent inside this app, and FLAG_IMMUTABLE is required for
        // PendingIntents on Android 12 and later.
        return mutableMapOf(
            NOTIFICATION_ACTION_CLOSE to NotificationCompat.Action(
                R.drawable.audio_player_close,
                null,
                PendingIntent.getBroadcast(
                    context,
                    1,
                    Intent(NOTIFICATION_ACTION_CLOSE).setPackage(context.packageName),
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        )
    }

    override fun getCustomActions(player: Player): MutableList<String> {
        return mutableListOf(NOTIFICATION_ACTION_CLOSE)
    }

    override fun onCustomAction(player: Player, action: String, intent: Intent) {
        // Any other action string falls through and is ignored.
        when (action) {
            NOTIFICATION_ACTION_CLOSE -> {
                audioPlayerHandler.stop()
            }
        }
    }
}
