package com.lantera.amimobilemodule.tool_audioplayer.service.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Util

/**
 * PlayerNotificationManager that also shows the custom actions in the compact view.
 */
class NotificationPlayerManager(
    context: Context, channelId: String, notificationId: Int, mediaDescriptionAdapter: MediaDescriptionAdapter,
    notificationListener: NotificationListener?,
    private val customActionReceiver: CustomActionReceiver?,
    smallIconResourceId: Int, playActionIconResourceId: Int, pauseActionIconResourceId: Int,
    stopActionIconResourceId: Int, rewindActionIconResourceId: Int, fastForwardActionIconResourceId: Int,
    previousActionIconResourceId: Int, nextActionIconResourceId: Int, groupKey: String?
) : PlayerNotificationManager(
    context, channelId, notificationId, mediaDescriptionAdapter, notificationListener, customActionReceiver,
    smallIconResourceId, playActionIconResourceId, pauseActionIconResourceId, stopActionIconResourceId,
    rewindActionIconResourceId, fastForwardActionIconResourceId, previousActionIconResourceId,
    nextActionIconResourceId, groupKey
) {
    /**
     * The compact view holds at most 3 actions, so free slots are filled with custom actions in
     * order. If super returns [0, 1], one custom action fits and its index in actionNames is
     * appended, giving for example [0, 1, 4].
     */
    override fun getActionIndicesForCompactView(actionNames: MutableList<String>, player: Player): IntArray {
        val compactViewActionIndices = super.getActionIndicesForCompactView(actionNames, player)
        val customAction = customActionReceiver?.getCustomActions(player)?.take(3 - compactViewActionIndices.size)
        return compactViewActionIndices + (customAction?.map {
            actionNames.indexOf(it)
        }?.toIntArray() ?: intArrayOf())
    }

    /**
     * Builder that also creates the notification channel under a caller-supplied name.
     */
    class Builder(context: Context, notificationId: Int, channelId: String) :
        PlayerNotificationManager.Builder(context, notificationId, channelId) {

        private var channelName: CharSequence? = null

        /**
         * Set the channel name of the builder.
         *
         * @param channelName the channelName of the builder.
         */
        fun setChannelName(channelName: CharSequence?) {
            this.channelName = channelName
        }

        /**
         * Builds a notification player manager.
         *
         * @return A [PlayerNotificationManager].
         */
        override fun build(): PlayerNotificationManager {
            // super.build() is not called, so the channel is created only here. That happens only
            // with a non-empty name and on Android 8.0+, where channels exist.
            if (channelName?.isNotEmpty() == true && Util.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = Assertions.checkNotNull(
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                )
                // Creating a channel whose ID already exists changes only its name, so repeated
                // builds keep the user's channel settings.
                val notificationChannel = NotificationChannel(channelId, channelName, channelImportance)
                notificationManager.createNotificationChannel(notificationChannel)
            }

            // Returns the subclass so the compact-view override applies. All settings are
            // forwarded from the base builder.
            return NotificationPlayerManager(
                context, channelId, notificationId, mediaDescriptionAdapter, notificationListener, customActionReceiver,
                smallIconResourceId, playActionIconResourceId, pauseActionIconResourceId, stopActionIconResourceId,
                rewindActionIconResourceId, fastForwardActionIconResourceId, previousActionIconResourceId,
                nextActionIconResourceId, groupKey
            )
        }
    }
}
