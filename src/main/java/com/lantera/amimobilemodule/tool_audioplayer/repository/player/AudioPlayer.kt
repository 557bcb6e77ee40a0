/*
 * Wraps one ExoPlayer instance behind IAudioPlayer, reporting player events to the injected
 * listener. Construction does all the wiring in a fixed order: it builds and prepares the player,
 * attaches a media session for notification and external controls, registers an event listener and
 * an analytics listener, and binds the equalizer and bass boost to the player's audio session.
 * Playlist state lives here and in the player's media items at the same time. `getCurrentTrack`
 * matches the player's window index to a position in `playlist.tracks`. After `stop()` the player
 * reference is null, so every later call quietly does nothing.
 */
package com.lantera.amimobilemodule.tool_audioplayer.repository.player

import android.content.Context
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.lantera.amimobilemodule.tool_audioplayer.R
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.PlaybackState
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Playlist
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Quality
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.RepeatMode
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Track
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.getCurrentIndex
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.toMediaItems
import com.lantera.amimobilemodule.tool_audioplayer.repository.model.EqualizerSettings
import com.lantera.amimobilemodule.tool_audioplayer.service.IAudioPlayer
import timber.log.Timber
import java.util.concurrent.TimeUnit

class AudioPlayer(
    context: Context,
    private val listener: IAudioPlayer.Listener,
) : IAudioPlayer {

    //region Variables
    private var playerNotificationManager: PlayerNotificationManager? = null

    /**
     * Set together in setPlaylist and cleared together in clearPlaylist; while playlist is null,
     * track lookups return null and onTracksChanged reports nothing.
     */
    private var playlist: Playlist? = null
    private var quality: Quality? = null

    /**
     * True after the constructor's prepare and false after a player error; play() calls prepare()
     * again whenever it is false.
     */
    private var isPrepared: Boolean = false

    /**
     * The session token is handed to the notification manager in setNotification, so the session
     * must exist before that call.
     */
    private var mediaSession: MediaSessionCompat? = null
    private var mediaSessionConnector: MediaSessionConnector? = null

    private var equalizer: Equalizer? = null
    private var bassBoost: BassBoost? = null

    /**
     * Stays null after stop(); every member reaches the player through a safe call, so calls made
     * after release do nothing.
     */
    private var player: ExoPlayer? = null
    //endregion

    init {
        val simpleExoPlayerBuilder = SimpleExoPlayer.Builder(context)
        // Cross-protocol redirects are enabled so an http URL that redirects to https, or the
        // reverse, still loads instead of failing.
        val datasourceFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
        val defaultDataSourceFactory = DefaultDataSourceFactory(context, datasourceFactory)
        simpleExoPlayerBuilder.apply {
            setMediaSourceFactory(
                CustomMediaSourceFactory(
                    defaultDataSourceFactory
                )
            )
        }

        val exoPlayer = simpleExoPlayerBuilder.build()
        // Preparing with an empty playlist lets media items added later by setPlaylist load
        // without another prepare call.
        exoPlayer.prepare()
        isPrepared = true
        Timber.i("Player --> init")

        mediaSession = MediaSessionCompat(
            context,
            exoPlayer.javaClass.simpleName
        ).apply {
            isActive = true
        }
        mediaSessionConnector = MediaSessionConnector(mediaSession!!).apply {
            // The description ignores windowIndex and always uses the current track, so it
            // reflects whatever is playing now.
            setQueueNavigator(object : TimelineQueueNavigator(mediaSession!!) {
                override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
                    val track = getCurrentTrack()
                    return MediaDescriptionCompat.Builder()
                        .setTitle(track?.title)
                        .setDescription(track?.artist)
                        .setIconUri(null)
                        .build()
                }
            })
        }


        mediaSessionConnector!!.let {
            it.setPlayer(exoPlayer)
            // Adds a close button to the session; the action string is used as both the id and the
            // label, and pressing it only notifies listener.onStop(), which decides whether to
            // tear down.
            it.setCustomActionProviders(object : MediaSessionConnector.CustomActionProvider {
                private val NOTIFICATION_ACTION_CLOSE = "stop"
                override fun onCustomAction(player: Player, controlDispatcher: ControlDispatcher, action: String, extras: Bundle?) {
                    if (action == NOTIFICATION_ACTION_CLOSE) {
                        listener.onStop()
                    }
                }

                override fun getCustomAction(player: Player): PlaybackStateCompat.CustomAction {

                    return PlaybackStateCompat.CustomAction.Builder(
                        NOTIFICATION_ACTION_CLOSE,
                        NOTIFICATION_ACTION_CLOSE,
                        R.drawable.audio_player_close
                    ).build()
                }

            })
        }

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_MUSIC)
            .build()

        // The true flag lets ExoPlayer handle audio focus itself, pausing or ducking when another
        // app takes focus.
        exoPlayer.setAudioAttributes(audioAttributes, true)

        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    // Idle is reported as Buffering, as it is after an error or before media is
                    // set, so the listener sees no separate idle state.
                    Player.STATE_IDLE -> {
                        listener.onPlaybackStateChanged(PlaybackState.Buffering)
                    }

                    Player.STATE_READY -> {
                        Timber.d("Track --> ready")
                        listener.onPlaybackStateChanged(PlaybackState.Ready)
                    }

                    Player.STATE_BUFFERING -> {
                        Timber.d("Track --> buffering")
                        listener.onPlaybackStateChanged(PlaybackState.Buffering)
                    }

                    Player.STATE_ENDED -> {
                        Timber.d("Playlist --> end")
                        listener.onPlaylistEnd()
                    }
                }
            }

            // Fires for seeks and for automatic moves to the next item, so the listener gets the
            // new position in both cases.
            override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
                super.onPositionDiscontinuity(oldPosition, newPosition, reason)
                listener.onSeek(newPosition.positionMs)
            }

            // Follows the intent to play, not actual playback, so onPlay can fire while the player
            // is still buffering.
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                if (playWhenReady) {
                    listener.onPlay()
                } else {
                    listener.onPause()
                }
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                super.onPlayerError(error)
                listener.onError()

                val source = getCurrentSource()
                val title = getCurrentTrack()?.title
                val errorCode = error.type
                // runCatching guards against an index the player's media list does not contain,
                // for example after the items were cleared, and the URL is then logged as null.
                val mediaUrl = runCatching {
                    exoPlayer.getMediaItemAt(getCurrentTrackIndex()).playbackProperties?.uri
                }.getOrNull()
                Timber.e("Track --> error - source: $source - title: $title - errorCode: $errorCode")
                Timber.d("Track --> error - source: $source - title: $title - errorCode: $errorCode - url: $mediaUrl")
                // Forces the next play() to call prepare() again so the player can recover from
                // the error state.
                isPrepared = false
            }

            override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
                super.onTracksChanged(trackGroups, trackSelections)
                // Track changes that happen before setPlaylist, or after clearPlaylist, are not
                // reported.
                if (playlist != null) {
                    val index = getCurrentTrackIndex()
                    listener.onTrackChanged(index)

                    val title = getCurrentTrack()?.title
                    val mediaUrl = runCatching {
                        exoPlayer.getMediaItemAt(index).playbackProperties?.uri
                    }.getOrNull()
                    Timber.i("Track --> #$index - title: $title")
                    Timber.d("Track --> #$index - title: $title - url: $mediaUrl")

                    // Unknown duration is reported as a negative constant, so only a known,
                    // non-negative length reaches the listener.
                    if (exoPlayer.duration >= 0) {
                        Timber.i("Track --> duration: ${exoPlayer.duration}")
                        listener.onDurationChanged(exoPlayer.duration)
                    }
                }
            }
        })

        // Measures listening time per track: time holds the start timestamp in milliseconds, and 0
        // means no session is running.
        exoPlayer.addAnalyticsListener(object : AnalyticsListener {
            private var track: Track? = null
            private var time: Long = 0
            private var source: String? = null

            override fun onIsPlayingChanged(
                eventTime: AnalyticsListener.EventTime,
                isPlaying: Boolean
            ) {
                super.onIsPlayingChanged(eventTime, isPlaying)
                // When there is no current track or source, the event is ignored entirely, and
                // this includes the pause branch.
                val track = getCurrentTrack() ?: return
                val source = getCurrentSource() ?: return
                if (isPlaying) {
                    Timber.i("Player --> play")
                    startTracking(track, source)
                } else {
                    Timber.i("Player --> pause")
                    // A pause arriving when no session is running is skipped, so an empty session
                    // is never reported.
                    if (time != 0L) {
                        stopTracking()
                    }
                }
            }

            override fun onTracksChanged(
                eventTime: AnalyticsListener.EventTime,
                trackGroups: TrackGroupArray,
                trackSelections: TrackSelectionArray
            ) {
                super.onTracksChanged(eventTime, trackGroups, trackSelections)
                val track = getCurrentTrack() ?: return
                val source = getCurrentSource() ?: return
                // Splits the running session at a track boundary. If track A has played since t=0
                // and track B starts at t=30000 ms, A is reported with 30 s and B's timing begins.
                if (time != 0L && this.track?.id != null && track.id != this.track?.id) {
                    stopTracking()
                    startTracking(track, source)
                }
            }

            private fun startTracking(track: Track, source: String) {
                time = System.currentTimeMillis()
                this.track = track
                this.source = source
            }

            private fun stopTracking() {
                val playbackTime = System.currentTimeMillis() - time
                val currentSource = source
                val currentTrack = track

                // toSeconds truncates, so 65900 ms is reported as 65 and anything under 1000 ms as
                // 0.
                val emisionTime = TimeUnit.MILLISECONDS.toSeconds(playbackTime)
                if (currentSource != null && currentTrack != null) {
                    listener.onPlaybackTimeAnalytics(
                        currentSource,
                        currentTrack,
                        emisionTime
                    )
                }
                // Resetting to 0 marks that no session is running, which the guards in both
                // callbacks rely on.
                time = 0L
                track = null
                source = null
            }
        })

        // Both effects attach to the player's audio session with priority 0; if the audio
        // component is null they stay null and setEqualizer does nothing.
        exoPlayer.audioComponent?.apply {
            equalizer = Equalizer(0, audioSessionId)
            bassBoost = BassBoost(0, audioSessionId)
        }

        player = exoPlayer
    }

    //region IAudioPlayer
    override fun setNotification(playerNotificationManager: PlayerNotificationManager) {

        // The token is set before the player so the notification shows the session's metadata and
        // actions.
        mediaSession?.sessionToken?.let {
            playerNotificationManager.setMediaSessionToken(it)
        }

        playerNotificationManager.setPlayer(player)
        this.playerNotificationManager = playerNotificationManager
    }

    override fun play() {
        // Recovers after an error; a fresh player was already prepared in the constructor.
        if (!isPrepared) {
            player?.prepare()
        }

        player?.play()
    }

    override fun pause() {
        player?.pause()
    }

    /**
     * Items are cleared while the player still exists, and the effects are released before the
     * player that owns their audio session. The connector and the notification are detached last,
     * so they stop using the released player.
     */
    override fun stop() {
        player?.stop()
        clearPlaylist()
        equalizer?.release()
        equalizer = null
        bassBoost?.release()
        bassBoost = null
        player?.release()
        mediaSession?.release()
        player = null
        mediaSessionConnector?.setPlayer(null)
        playerNotificationManager?.setPlayer(null)
        Timber.i("Player --> stop")
    }

    override fun setTrack(index: Int) {
        // Jumps to the given playlist position at that item's default start position, usually its
        // beginning.
        player?.seekToDefaultPosition(index)
    }

    override fun seek(millis: Long) {
        player?.seekTo(millis)
    }

    override fun setPlaylist(playlist: Playlist, quality: Quality) {
        // C.TIME_UNSET starts the chosen index at its default position; the stored playlist must
        // keep the same order as the media items, because getCurrentTrack matches positions by
        // index.
        player?.setMediaItems(playlist.toMediaItems(quality), playlist.getCurrentIndex(), C.TIME_UNSET)
        this.playlist = playlist
        this.quality = quality
        Timber.i("Playlist --> set")
    }

    override fun getCurrentTrackMillis(): Long {
        return player?.currentPosition ?: 0
    }

    override fun getCurrentTrackDuration(): Long {
        return player?.duration ?: 0
    }

    override fun getCurrentTrackIndex(): Int {
        return player?.currentWindowIndex ?: 0
    }

    override fun getCurrentTrack(): Track? {
        val index = getCurrentTrackIndex()
        // getOrNull returns null for an out-of-range index, for example index 3 with three tracks,
        // or for a missing playlist.
        return playlist?.tracks?.getOrNull(index)
    }

    override fun getCurrentSource(): String? {
        return playlist?.source
    }

    override fun getCurrentPlaylist(): Playlist? {
        return playlist
    }

    override fun clearPlaylist() {
        playlist = null
        quality = null

        player?.clearMediaItems()
    }

    override fun next() {
        player?.next()
    }

    override fun previous() {
        player?.previous()
    }

    override fun setShuffleEnabled(isEnabled: Boolean) {
        player?.shuffleModeEnabled = isEnabled
    }

    override fun setRepeatMode(repeatMode: RepeatMode) {
        player?.repeatMode = when (repeatMode) {
            RepeatMode.OFF -> Player.REPEAT_MODE_OFF
            RepeatMode.REPEAT_ONE -> Player.REPEAT_MODE_ONE
            RepeatMode.REPEAT_ALL -> Player.REPEAT_MODE_ALL
        }
    }

    override fun setEqualizer(isEnabled: Boolean, equalizerSettings: EqualizerSettings) {
        // Destructuring is positional, so it follows the order of EqualizerSettings' components,
        // not the local names.
        val (bass, mid, treble, strength) = equalizerSettings

        equalizer?.apply {

            (0 until numberOfBands).forEach {
                val index = it.toShort()
                // center frequency is reported in milliHertz
                val centerFreq = getCenterFreq(index) / 1000
                // Each device band is given one of three levels by its center: 20 to 299 Hz takes
                // bass, 300 to 3999 Hz takes mid, and everything else takes treble, including
                // centers below 20 Hz. Levels are in millibels, so bass 6 becomes 600 mB, which is
                // 6 dB.
                when (centerFreq) {
                    in 20..299 -> setBandLevel(index, (bass * 100).toShort())
                    in 300..3999 -> setBandLevel(index, (mid * 100).toShort())
                    else -> setBandLevel(index, (treble * 100).toShort())
                }
            }

            setEnabled(isEnabled)
        }

        bassBoost?.apply {
            // BassBoost strength runs from 0 to 1000, so a strength of 5 becomes 500, about half
            // strength.
            this.setStrength((strength * 100).toShort())
            setEnabled(isEnabled)
        }
    }
    //endregion
}
