/*
 * Extends ExoPlayer's PlayerNotificationManager so that custom actions from a CustomActionReceiver
 * fill the spare slots of the compact notification view. Its Builder keeps its own copy of every
 * setting it forwards to ExoPlayer's builder. build uses those copies to create the notification
 * channel when a name is given and to construct this subclass instead of the base class.
 * ForwardingMediaDescriptionAdapter bridges a gap: ExoPlayer's builder needs an adapter at
 * construction, but the real adapter arrives later through setMediaDescriptionAdapter.
 */
package com.lantera.amimobilemodule.tool_audioplayer.service.notification

import android.app.NotificationChannel
import android.app.PendingIntent
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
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
    // ExoPlayer 2.14 opens only this constructor to subclasses: the action icons are its own, the
    // small icon is set below.
    context, channelId, notificationId, mediaDescriptionAdapter, notificationListener, customActionReceiver,
) {
    init {
        // A zero id means no small icon was set, so ExoPlayer's default small icon stays.
        if (smallIconResourceId != 0) setSmallIcon(smallIconResourceId)
    }

    /**
     * The compact view holds at most three actions, and custom actions fill whatever slots
     * ExoPlayer's own choices leave free. take keeps only as many custom names as there are free
     * slots, and each name is mapped to its position in actionNames. For example, with actionNames
     * [previous, play, next, close] and super returning [1, 2], one slot is free, so close maps to
     * 3 and the result is [1, 2, 3]. If super returns three indices, nothing is added.
     */
    override fun getActionIndicesForCompactView(actionNames: MutableList<String>, player: Player): IntArray {
        val compactViewActionIndices = super.getActionIndicesForCompactView(actionNames, player)
        val customAction = customActionReceiver?.getCustomActions(player)?.take(3 - compactViewActionIndices.size)
        return compactViewActionIndices + (customAction?.map {
            actionNames.indexOf(it)
        }?.toIntArray() ?: intArrayOf())
    }

    /**
     * ExoPlayer's builder receives the forwarding adapter at construction. Each setter below
     * stores its value locally and also calls super, so both copies stay equal and build can pass
     * them to the subclass constructor.
     */
    class Builder(
        private val context: Context,
        private val notificationId: Int,
        private val channelId: String,
        private val forwardingAdapter: ForwardingMediaDescriptionAdapter = ForwardingMediaDescriptionAdapter(),
    ) : PlayerNotificationManager.Builder(context, notificationId, channelId, forwardingAdapter) {

        // ExoPlayer 2.14 keeps the builder's settings private: this builder keeps its own copy.
        private var mediaDescriptionAdapter: MediaDescriptionAdapter = forwardingAdapter
        private var notificationListener: NotificationListener? = null
        private var customActionReceiver: CustomActionReceiver? = null
        /**
         * Defaults to low importance and is used only when build creates the channel.
         */
        private var channelImportance: Int = NotificationManager.IMPORTANCE_LOW
        private var smallIconResourceId: Int = 0
        private var playActionIconResourceId: Int = 0
        private var pauseActionIconResourceId: Int = 0
        private var stopActionIconResourceId: Int = 0
        private var rewindActionIconResourceId: Int = 0
        private var fastForwardActionIconResourceId: Int = 0
        private var previousActionIconResourceId: Int = 0
        private var nextActionIconResourceId: Int = 0
        private var groupKey: String? = null

        /**
         * Not an override. It updates the local adapter that build passes on, and it retargets the
         * forwarding adapter that the superclass builder already holds.
         */
        fun setMediaDescriptionAdapter(adapter: MediaDescriptionAdapter): Builder = apply {
            mediaDescriptionAdapter = adapter
            forwardingAdapter.target = adapter
        }

        override fun setNotificationListener(listener: NotificationListener): Builder = apply {
            notificationListener = listener
            super.setNotificationListener(listener)
        }

        override fun setCustomActionReceiver(receiver: CustomActionReceiver): Builder = apply {
            customActionReceiver = receiver
            super.setCustomActionReceiver(receiver)
        }

        override fun setChannelImportance(importance: Int): Builder = apply {
            channelImportance = importance
            super.setChannelImportance(importance)
        }

        override fun setSmallIconResourceId(id: Int): Builder = apply {
            smallIconResourceId = id
            super.setSmallIconResourceId(id)
        }

        override fun setPlayActionIconResourceId(id: Int): Builder = apply {
            playActionIconResourceId = id
            super.setPlayActionIconResourceId(id)
        }

        override fun setPauseActionIconResourceId(id: Int): Builder = apply {
            pauseActionIconResourceId = id
            super.setPauseActionIconResourceId(id)
        }

        override fun setStopActionIconResourceId(id: Int): Builder = apply {
            stopActionIconResourceId = id
            super.setStopActionIconResourceId(id)
        }

        override fun setRewindActionIconResourceId(id: Int): Builder = apply {
            rewindActionIconResourceId = id
            super.setRewindActionIconResourceId(id)
        }

        override fun setFastForwardActionIconResourceId(id: Int): Builder = apply {
            fastForwardActionIconResourceId = id
            super.setFastForwardActionIconResourceId(id)
        }

        override fun setPreviousActionIconResourceId(id: Int): Builder = apply {
            previousActionIconResourceId = id
            super.setPreviousActionIconResourceId(id)
        }

        override fun setNextActionIconResourceId(id: Int): Builder = apply {
            nextActionIconResourceId = id
            super.setNextActionIconResourceId(id)
        }

        override fun setGroup(groupKey: String): Builder = apply {
            this.groupKey = groupKey
            super.setGroup(groupKey)
        }

        /**
         * A null or empty name means build creates no channel, and the caller must provide a
         * channel for channelId itself.
         */
        private var channelName: CharSequence? = null

        /**
         * Set the channel name of the builder.
         *
         * @param channelName the channelName of the builder.
         */
        fun setChannelName(channelName: CharSequence?) {
            // This setter returns Unit, so unlike the others it has to be called as its own
            // statement rather than in a chain.
            this.channelName = channelName
        }

        /**
         * Builds a notification player manager.
         *
         * @return A [PlayerNotificationManager].
         */
        override fun build(): PlayerNotificationManager {
            // The channel is created only for a non-empty name on Android 8.0 (API 26) or later,
            // where notification channels exist.
            if (channelName?.isNotEmpty() == true && Util.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = Assertions.checkNotNull(
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                )
                val notificationChannel = NotificationChannel(channelId, channelName, channelImportance)
                notificationManager.createNotificationChannel(notificationChannel)
            }

            // super.build() is never called; the subclass is built from the mirrored fields.
            // mediaDescriptionAdapter is the real adapter once it has been set, or the forwarding
            // adapter otherwise.
            return NotificationPlayerManager(
                context, channelId, notificationId, mediaDescriptionAdapter, notificationListener, customActionReceiver,
                smallIconResourceId, playActionIconResourceId, pauseActionIconResourceId, stopActionIconResourceId,
                rewindActionIconResourceId, fastForwardActionIconResourceId, previousActionIconResourceId,
                nextActionIconResourceId, groupKey
            )
        }
    }

    /**
     * Description adapter handed to ExoPlayer's builder at creation; it answers with the adapter
     * set later through [Builder.setMediaDescriptionAdapter] (nothing until then).
     */
    class ForwardingMediaDescriptionAdapter : MediaDescriptionAdapter {
        var target: MediaDescriptionAdapter? = null

        /**
         * The interface requires a non-null title, so a missing target yields an empty string,
         * while the other methods pass null through.
         */
        override fun getCurrentContentTitle(player: Player): CharSequence =
            target?.getCurrentContentTitle(player) ?: ""

        override fun createCurrentContentIntent(player: Player): PendingIntent? =
            target?.createCurrentContentIntent(player)

        override fun getCurrentContentText(player: Player): CharSequence? =
            target?.getCurrentContentText(player)

        /**
         * Sub text is forwarded as well, so a target that overrides it is still honoured.
         */
        override fun getCurrentSubText(player: Player): CharSequence? =
            target?.getCurrentSubText(player)

        override fun getCurrentLargeIcon(player: Player, callback: BitmapCallback): Bitmap? =
            target?.getCurrentLargeIcon(player, callback)
    }
}
