// Stands in for ExoPlayer's mediasession extension (com.google.android.exoplayer:extension-mediasession),
// which is not served at the 2.14 API the player code is written for (ControlDispatcher). It keeps a
// MediaSessionCompat in step with a Player: transport controls go to the player through the
// ControlDispatcher, the player's state and custom actions are published on the session.
package com.google.android.exoplayer2.ext.mediasession

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.Player

/**
 * Sends session commands to the player through the dispatcher and republishes the player's state
 * after each batch of player events; unlike the library, it publishes no metadata, error state or
 * active queue item.
 */
class MediaSessionConnector(val mediaSession: MediaSessionCompat) {

    /** A custom action shown by the session (for instance in the media notification). */
    interface CustomActionProvider {
        fun onCustomAction(player: Player, controlDispatcher: ControlDispatcher, action: String, extras: Bundle?)

        /** The action to publish for the current player state, or null for none. */
        fun getCustomAction(player: Player): PlaybackStateCompat.CustomAction?
    }

    /** Handles the queue commands of the session. */
    interface QueueNavigator {
        fun onTimelineChanged(player: Player)

        fun onCurrentWindowIndexChanged(player: Player)

        fun onSkipToPrevious(player: Player, controlDispatcher: ControlDispatcher)

        fun onSkipToNext(player: Player, controlDispatcher: ControlDispatcher)

        fun onSkipToQueueItem(player: Player, controlDispatcher: ControlDispatcher, id: Long)
    }

    private var player: Player? = null
    private var queueNavigator: QueueNavigator? = null
    private var customActionProviders: List<CustomActionProvider> = emptyList()
    private val controlDispatcher: ControlDispatcher = DefaultControlDispatcher()

    private val playerListener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            if (events.containsAny(Player.EVENT_TIMELINE_CHANGED)) queueNavigator?.onTimelineChanged(player)
            if (events.containsAny(Player.EVENT_POSITION_DISCONTINUITY, Player.EVENT_MEDIA_ITEM_TRANSITION)) {
                queueNavigator?.onCurrentWindowIndexChanged(player)
            }
            invalidateMediaSessionPlaybackState()
        }
    }

    private val sessionCallback = object : MediaSessionCompat.Callback() {
        override fun onPlay() {
            player?.let {
                // An ended player is not first sought back to its window's start, as the library
                // does, so play at the end does not restart playback.
                if (it.playbackState == Player.STATE_IDLE) controlDispatcher.dispatchPrepare(it)
                controlDispatcher.dispatchSetPlayWhenReady(it, true)
            }
        }

        override fun onPause() {
            player?.let { controlDispatcher.dispatchSetPlayWhenReady(it, false) }
        }

        override fun onStop() {
            player?.let { controlDispatcher.dispatchStop(it, false) }
        }

        override fun onSeekTo(pos: Long) {
            player?.let { controlDispatcher.dispatchSeekTo(it, it.currentWindowIndex, pos) }
        }

        override fun onSkipToNext() {
            // Without a navigator this falls back to dispatchNext; the library ignores skips
            // unless a navigator supports them.
            player?.let { p -> queueNavigator?.onSkipToNext(p, controlDispatcher) ?: controlDispatcher.dispatchNext(p) }
        }

        override fun onSkipToPrevious() {
            player?.let { p -> queueNavigator?.onSkipToPrevious(p, controlDispatcher) ?: controlDispatcher.dispatchPrevious(p) }
        }

        override fun onSkipToQueueItem(id: Long) {
            player?.let { p -> queueNavigator?.onSkipToQueueItem(p, controlDispatcher, id) }
        }

        override fun onCustomAction(action: String, extras: Bundle?) {
            val currentPlayer = player ?: return
            customActionProviders
                .firstOrNull { it.getCustomAction(currentPlayer)?.action == action }
                ?.onCustomAction(currentPlayer, controlDispatcher, action, extras)
            invalidateMediaSessionPlaybackState()
        }
    }

    init {
        mediaSession.setCallback(sessionCallback)
    }

    fun setQueueNavigator(queueNavigator: QueueNavigator?) {
        this.queueNavigator = queueNavigator
        player?.let { queueNavigator?.onTimelineChanged(it) }
    }

    fun setCustomActionProviders(vararg providers: CustomActionProvider) {
        customActionProviders = providers.toList()
        invalidateMediaSessionPlaybackState()
    }

    /** Connects [player] (null disconnects the current one). */
    fun setPlayer(player: Player?) {
        this.player?.removeListener(playerListener)
        this.player = player
        player?.addListener(playerListener)
        player?.let { queueNavigator?.onTimelineChanged(it) }
        invalidateMediaSessionPlaybackState()
    }

    /** Publishes the player's current state and actions on the session. */
    private fun invalidateMediaSessionPlaybackState() {
        val currentPlayer = player
        val builder = PlaybackStateCompat.Builder()
        if (currentPlayer == null) {
            builder.setState(PlaybackStateCompat.STATE_NONE, 0, 0f)
            mediaSession.setPlaybackState(builder.build())
            return
        }
        val state = when (currentPlayer.playbackState) {
            Player.STATE_BUFFERING -> if (currentPlayer.playWhenReady) PlaybackStateCompat.STATE_BUFFERING else PlaybackStateCompat.STATE_PAUSED
            Player.STATE_READY -> if (currentPlayer.playWhenReady) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
            Player.STATE_ENDED -> PlaybackStateCompat.STATE_STOPPED
            else -> PlaybackStateCompat.STATE_NONE
        }
        customActionProviders.mapNotNull { it.getCustomAction(currentPlayer) }.forEach { builder.addCustomAction(it) }
        // Skip actions are always offered here; the library takes them from the navigator's
        // supported actions.
        builder.setActions(
            PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY_PAUSE or
                PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_SEEK_TO or
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS,
        )
        val position = currentPlayer.currentPosition.takeIf { it != C.TIME_UNSET } ?: 0L
        builder.setState(state, position, if (state == PlaybackStateCompat.STATE_PLAYING) currentPlayer.playbackParameters.speed else 0f)
        mediaSession.setPlaybackState(builder.build())
    }
}
