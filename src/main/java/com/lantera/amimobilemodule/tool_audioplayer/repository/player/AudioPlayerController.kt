/*
 * Connects a shared playback-state handler to a concrete audio player and to a media notification.
 * Player callbacks write events back into the handler, and coroutines in one main-thread scope
 * collect the handler's and the repository's flows to drive the player and the notification. The
 * playlist, quality and player-state streams are merged so that every change re-applies the track
 * list, shuffle, repeat, notification setup and play or pause in that order. `init` must run once
 * before use, and `destroy` cancels the shared scope, so the instance cannot be started again
 * afterwards.
 */
package com.lantera.amimobilemodule.tool_audioplayer.repository.player

import android.app.Notification
import android.content.Context
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.tickerFlow
import com.lantera.amimobilemodule.tool_audioplayer.AudioPlayerFacade
import com.lantera.amimobilemodule.tool_audioplayer.R
import com.lantera.amimobilemodule.tool_audioplayer.handler.AudioPlayerHandler
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.PlaybackState
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.PlayerAction
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.PlayerState
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Playlist
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Quality
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Track
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.getCurrentIndex
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.isEmpty
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.toMediaItems
import com.lantera.amimobilemodule.tool_audioplayer.repository.AudioPlayerRepository
import com.lantera.amimobilemodule.tool_audioplayer.repository.model.AudioAnalyticsInfo
import com.lantera.amimobilemodule.tool_audioplayer.service.IAudioPlayer
import com.lantera.amimobilemodule.tool_audioplayer.service.notification.NotificationCustomActionReceiver
import com.lantera.amimobilemodule.tool_audioplayer.service.notification.NotificationMediaDescription
import com.lantera.amimobilemodule.tool_audioplayer.service.notification.NotificationPlayerManager
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent.inject

/**
 * The notification manager is not built in `init`; the first non-empty playlist creates it,
 * because `currentIsLiveStream` starts as null and so always counts as changed.
 */
class AudioPlayerController(private val context: Context) {

    // Injection
    private val audioPlayerHandler by inject<AudioPlayerHandler>(AudioPlayerHandler::class.java)
    private val audioPlayerRepository by inject<AudioPlayerRepository>(AudioPlayerRepository::class.java)

    // Scope
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // Player
    private var player: IAudioPlayer? = null

    // Notification
    private var playerNotificationListener: PlayerNotificationManager.NotificationListener? = null
    private var playerNotificationManager: PlayerNotificationManager? = null

    // data
    private var currentIsLiveStream: Boolean? = null
    /**
     * Both flags start as null, so the first playlist always differs from them and triggers
     * notification creation.
     */
    private var currentIsControlsEnabled: Boolean? = null
    /**
     * Set while the old notification manager is detached, so the resulting cancellation is not
     * reported to the outside listener.
     */
    private var isNotificationCancelledForNotificationManagerUpdate = false

    /**
     * Last applied quality and playlist. They are compared as media items to decide between a full
     * reload and a plain track jump.
     */
    private var currentQuality: Quality? = null
    private var currentPlaylist: Playlist? = null

    // Public
    fun init(notificationListener: NotificationListener) {
        // Launched blocks on Dispatchers.Main are dispatched later. When `init` runs on the main
        // thread, `initNotification` therefore assigns the listener before any collector can build
        // a notification manager; a manager built earlier would have no listener.
        initPlayer()
        initHandlerChanges()
        initNotification(notificationListener)
    }

    /**
     * Also called from inside the playlist collector on an empty playlist or a Stop state.
     * Cancelling the scope there ends that collector and every other collector, so later emissions
     * are ignored.
     */
    fun destroy() {
        scope.cancel()
        player?.stop()
        player = null
        playerNotificationManager = null
        audioPlayerHandler.stop()
    }

    // Init
    private fun initPlayer() {
        // Translates player events into handler updates, so the handler's flows stay the single
        // source of truth that the collectors below read back.
        player = AudioPlayer(
            context = context,
            listener = object : IAudioPlayer.Listener {
                override fun onSeek(newPosition: Long) {
                    audioPlayerHandler.setPlayerTimelineCurrent(newPosition)
                }

                override fun onDurationChanged(duration: Long) {
                    audioPlayerHandler.setPlayerTimelineDuration(duration)
                }

                override fun onError() {
                    audioPlayerHandler.pause()
                }

                override fun onTrackChanged(index: Int) {
                    audioPlayerHandler.setCurrentTrack(index)
                }

                override fun onPlay() {
                    audioPlayerHandler.play()
                }

                override fun onStop() {
                    audioPlayerHandler.stop()
                }

                override fun onPause() {
                    audioPlayerHandler.pause()
                }

                // At the end of the playlist the handler is paused and asked to seek to 0, instead
                // of being stopped, which would trigger `destroy`.
                override fun onPlaylistEnd() {
                    audioPlayerHandler.pause()
                    audioPlayerHandler.setPlaybackSeek(0)
                }

                override fun onPlaybackStateChanged(playbackState: PlaybackState) {
                    audioPlayerHandler.setPlaybackState(playbackState)
                }

                override fun onPlaybackTimeAnalytics(
                    source: String,
                    track: Track,
                    playbackTimeInSeconds: Long
                ) {
                    // Each playback-time report becomes one analytics record keyed by the track
                    // id.
                    audioPlayerRepository.sendAudioAnalyticsInfo(
                        AudioAnalyticsInfo(
                            source = source,
                            trackId = track.id,
                            playbackTimeInSeconds = playbackTimeInSeconds
                        )
                    )
                }
            }
        )
    }

    private fun initHandlerChanges() {
        scope.launch {
            // `combine` emits only after all three inputs have emitted once.
            // `distinctUntilChanged` drops triples equal to the previous one.
            combine(
                audioPlayerHandler.playListStateFlow,
                audioPlayerHandler.playListStateFlow.transformLatest {
                    emitAll(
                        flow = if (it == null) flowOf(Quality.HIGH)
                        else audioPlayerRepository.getAudioPlayerQualityFlow(source = it.source)
                    )
                },
                audioPlayerHandler.playerStateFlow
            ) { playlist, quality, state ->
                Triple(playlist, quality, state)
            }.distinctUntilChanged().collect { (playlist, quality, state) ->
                if (playlist == null || playlist.isEmpty()) {
                    destroy()
                } else {
                    // Media items depend on quality. For example, the same tracks going from HIGH
                    // to LOW produce different lists, so the whole playlist is reloaded rather
                    // than only the track being moved.
                    if (playlist.toMediaItems(quality) == currentPlaylist?.toMediaItems(
                            currentQuality
                        )
                    ) {
                        // Same items: only move to the track unless the player is already on it
                        if (playlist.isLiveStream || playlist.getCurrentIndex() != player?.getCurrentTrackIndex()) {
                            player?.setTrack(playlist.getCurrentIndex())
                        }
                    } else {
                        player?.setPlaylist(playlist, quality)
                    }

                    player?.setShuffleEnabled(isEnabled = playlist.isShuffleEnabled)
                    player?.setRepeatMode(repeatMode = playlist.repeatMode)

                    currentPlaylist = playlist
                    currentQuality = quality

                    // Computed before the fields are overwritten; both fields must be updated
                    // before `updateNotification` receives them.
                    val isLiveStreamChanged = currentIsLiveStream != playlist.isLiveStream
                    val isControlsEnabledChanged = currentIsControlsEnabled != playlist.isControlsEnabled

                    currentIsLiveStream = playlist.isLiveStream
                    currentIsControlsEnabled = playlist.isControlsEnabled
                    updateNotification(
                        isLiveStreamChanged = isLiveStreamChanged,
                        isControlsEnabledChanged = isControlsEnabledChanged,
                        isLiveStream = currentIsLiveStream ?: false,
                        isControlsEnabled = currentIsControlsEnabled ?: false
                    )

                    // This runs after the playlist and notification are set up, so play or pause
                    // acts on the freshly applied tracks.
                    when (state) {
                        PlayerState.Play -> {
                            player?.play()
                        }

                        PlayerState.Pause -> {
                            player?.pause()
                        }

                        PlayerState.Stop -> {
                            destroy()
                        }

                    }
                }
            }
        }
        // Actions are collected only once playback has reported Ready. Each new Ready restarts the
        // subscription. Non-Ready states are filtered out and do not cancel it, so actions keep
        // flowing until the next Ready.
        scope.launch {
            audioPlayerHandler.playbackStateFlow
                .filter { it == PlaybackState.Ready }
                .transformLatest {
                    emitAll(audioPlayerHandler.playerActionFlow)
                }
                .collect {
                    when (it) {
                        is PlayerAction.Seek -> player?.seek(it.millis)

                        PlayerAction.Next -> player?.next()

                        PlayerAction.Previous -> player?.previous()
                    }
                }
        }
        // While the state is Play, a `tickerFlow(100)` pushes the player's position into the
        // handler on every tick. Any other state switches to an empty flow, and `transformLatest`
        // cancels the ticker.
        scope.launch {
            audioPlayerHandler.playerStateFlow.transformLatest {
                emitAll(
                    if (it == PlayerState.Play) {
                        tickerFlow(
                            100
                        ).map {
                            player?.let { player ->
                                audioPlayerHandler.setPlayerTimelineCurrent(player.getCurrentTrackMillis())
                            }
                        }
                    } else {
                        emptyFlow()
                    }
                )
            }.collect()
        }

        // A change to either the enabled flag or the settings re-applies both to the player.
        // Nothing is applied until each flow has emitted once.
        scope.launch {
            combine(
                audioPlayerRepository.getAudioPlayerEqualizerEnabledFlow(),
                audioPlayerRepository.getAudioPlayerEqualizerSettingsFlow()
            ) { equalizerEnabled, equalizerCurrentState ->
                equalizerEnabled to equalizerCurrentState
            }
                .collect { (equalizerEnabled, equalizerCurrentState) ->
                    player?.setEqualizer(equalizerEnabled, equalizerCurrentState)
                }
        }
    }

    private fun initNotification(notificationListener: NotificationListener) {
        // Wraps the caller's listener so that cancellations caused by internal manager rebuilds
        // can be filtered out.
        this.playerNotificationListener = object : PlayerNotificationManager.NotificationListener {
            override fun onNotificationPosted(
                notificationId: Int,
                notification: Notification,
                ongoing: Boolean
            ) {
                notificationListener.onNotificationPosted(
                    notificationId = notificationId,
                    notification = notification,
                    ongoing = ongoing
                )
            }

            override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
                // Resets the flag once it has been consumed, so only the one cancellation from the
                // detach is swallowed.
                if (isNotificationCancelledForNotificationManagerUpdate) {
                    isNotificationCancelledForNotificationManagerUpdate = false
                } else {
                    notificationListener.onNotificationCancelled(
                        notificationId = notificationId,
                        dismissedByUser = dismissedByUser
                    )
                }
            }
        }
    }

    private fun updateNotification(
        isLiveStreamChanged: Boolean,
        isControlsEnabledChanged: Boolean,
        isLiveStream: Boolean,
        isControlsEnabled: Boolean
    ) {
        // The pause icon depends on `isLiveStream` and is fixed at build time, so a live-stream
        // change replaces the whole manager. For example, switching from on-demand to live builds
        // a new manager whose pause action uses the stop icon.
        if (isLiveStreamChanged) {
            playerNotificationManager?.let {
                isNotificationCancelledForNotificationManagerUpdate = true
                // Detaching the player can post a cancellation, which the flag set on the previous
                // line suppresses. The flag is cleared again in case no callback arrives.
                it.setPlayer(null)
                isNotificationCancelledForNotificationManagerUpdate = false
            }
            playerNotificationManager = createNotificationManager(
                playerNotificationListener = playerNotificationListener,
                isLiveStream = isLiveStream,
                isControlsEnabled = isControlsEnabled,
            )
        }
        // When both flags change, the new manager was already built with these settings, so
        // applying them again is redundant but has no effect.
        if (isControlsEnabledChanged) {
            playerNotificationManager?.run {
                setUsePreviousAction(isControlsEnabled)
                setUsePreviousActionInCompactView(isControlsEnabled)
                setUseNextAction(isControlsEnabled)
                setUseNextActionInCompactView(isControlsEnabled)
            }
        }
    }

    private fun createNotificationManager(
        playerNotificationListener: PlayerNotificationManager.NotificationListener?,
        isLiveStream: Boolean,
        isControlsEnabled: Boolean
    ): PlayerNotificationManager {
        return NotificationPlayerManager.Builder(
            context = context,
            notificationId = AUDIO_PLAYER_NOTIFICATION_ID,
            channelId = AUDIO_PLAYER_CHANNEL_ID
        ).apply {
            setChannelName(LabelManager.getLabel(key = "NO_04"))
            // The small icon is resolved through Koin's global container at build time, so
            // `AudioPlayerFacade` must be registered there.
            setSmallIconResourceId(GlobalContext.get().get<AudioPlayerFacade>().notificationIcon)
            setPreviousActionIconResourceId(R.drawable.audio_player_previous)
            setNextActionIconResourceId(R.drawable.audio_player_next)
            setPauseActionIconResourceId(if (isLiveStream) R.drawable.audio_player_stop else R.drawable.audio_player_pause)
            setPlayActionIconResourceId(R.drawable.audio_player_play)
            // Custom notification actions are routed to the handler, not directly to the player.
            setCustomActionReceiver(NotificationCustomActionReceiver(audioPlayerHandler))
            setMediaDescriptionAdapter(
                NotificationMediaDescription(audioPlayerHandler) {
                    // Reads the field at call time, so after a rebuild the callback invalidates
                    // the current manager, not the one the adapter was created with.
                    playerNotificationManager?.invalidate()
                }
            )
            playerNotificationListener?.let { setNotificationListener(it) }
        }.build().apply {
            setUseChronometer(false)
            // ExoPlayer 2.14 hides fast forward and rewind (in both views) with a zero increment.
            setFastForwardIncrementMs(0)
            setRewindIncrementMs(0)
            // The player is given the new manager so that it can bind the notification to its
            // playback.
            player?.setNotification(this)
            setUsePreviousAction(isControlsEnabled)
            setUsePreviousActionInCompactView(isControlsEnabled)
            setUseNextAction(isControlsEnabled)
            setUseNextActionInCompactView(isControlsEnabled)
        }
    }

    // Listener
    interface NotificationListener {
        fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean)
        fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean)
    }

    // Notification constants
    companion object {
        /**
         * The same notification id is reused by every rebuilt manager, so a rebuild replaces the
         * existing notification instead of adding a second one.
         */
        const val AUDIO_PLAYER_NOTIFICATION_ID = 101
        const val AUDIO_PLAYER_CHANNEL_ID = "radio_service_channel_id"
    }
}
