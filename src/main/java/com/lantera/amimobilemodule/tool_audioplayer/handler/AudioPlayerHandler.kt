/*
 * Keeps the audio player's shared state for several sources, each keyed by a string: one playlist,
 * elapsed time and duration per source, plus a single player state and playback state shared by
 * all of them. Callers pick the active source with play or setPlaylist. The derived flows then
 * follow that source's entries, and the per-source getters filter by source and optional tag.
 * Seek, next and previous are passed through a one-slot channel when the service is running. When
 * it is not, next and previous move the current-track flag directly.
 */
package com.lantera.amimobilemodule.tool_audioplayer.handler

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lantera.amimobilemodule.basics_common.commons.extensions.subListSafe
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.PlaybackState
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.PlayerAction
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.PlayerState
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Playlist
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.RepeatMode
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Track
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.getCurrentTrack
import com.lantera.amimobilemodule.tool_audioplayer.service.AudioPlayerService
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import org.koin.core.context.GlobalContext
import timber.log.Timber
import kotlin.math.max
import kotlin.math.min

/**
 * Class to interact with the Audio Player
 */
internal class AudioPlayerHandler {

    /**
     * One state for all sources; the per-source getters report Stop for any source that is not the
     * active one.
     */
    private val _playerStateFlow = MutableStateFlow<PlayerState>(PlayerState.Stop)
    private val _playbackStateFlow = MutableStateFlow<PlaybackState>(PlaybackState.Buffering)
    /**
     * Capacity 1 with DROP_OLDEST means trySend never fails on a full buffer; an unconsumed action
     * is replaced by the newer one. receiveAsFlow hands each action to only one collector.
     */
    private val playerAction = Channel<PlayerAction>(1, BufferOverflow.DROP_OLDEST)

    /**
     * The active source key; null until play(source) or setPlaylist sets it, and every
     * default-source method then returns early.
     */
    private val currentSourceStateFlow = MutableStateFlow<String?>(null)

    /**
     * Elapsed time per source, so switching sources keeps each source's position.
     */
    private val allPlayerTimelineCurrentFlow = MutableStateFlow<Map<String, Long>>(emptyMap())
    /**
     * Derived value for the active source, 0 when there is no source or no entry. With Lazily it
     * stays 0 until the first collector arrives and then keeps running in the process scope.
     */
    private val _playerTimelineCurrentFlow = allPlayerTimelineCurrentFlow
        .combine(currentSourceStateFlow) { t, s ->
            val source = s ?: return@combine 0L
            t[source] ?: 0L
        }
        .stateIn(
            scope = ProcessLifecycleOwner.get().lifecycleScope,
            started = SharingStarted.Lazily,
            initialValue = 0L,
        )

    /**
     * Duration per source; clearPlaylist writes 0 here rather than removing the key.
     */
    private val allPlayerTimelineDurationFlow = MutableStateFlow<Map<String, Long>>(emptyMap())
    private val _playerTimelineDurationFlow = allPlayerTimelineDurationFlow
        .combine(currentSourceStateFlow) { t, s ->
            val source = s ?: return@combine 0L
            t[source] ?: 0L
        }
        .stateIn(
            scope = ProcessLifecycleOwner.get().lifecycleScope,
            started = SharingStarted.Lazily,
            initialValue = 0L,
        )

    private val allPlaylistsStateFlow = MutableStateFlow<Map<String, Playlist>>(emptyMap())
    /**
     * Null when no source is active or the active source has no stored playlist.
     */
    private val playlistStateFlow = allPlaylistsStateFlow.combine(currentSourceStateFlow) { allPlaylists, source ->
        if (source == null) return@combine null
        allPlaylists[source]
    }.stateIn(
        scope = ProcessLifecycleOwner.get().lifecycleScope,
        started = SharingStarted.Lazily,
        initialValue = null,
    )

    val playerStateFlow: Flow<PlayerState>
        get() = _playerStateFlow

    val playbackStateFlow: Flow<PlaybackState>
        get() = _playbackStateFlow

    val playerTimelineDurationFlow: Flow<Long>
        get() = _playerTimelineDurationFlow

    val playerTimelineCurrentFlow: Flow<Long>
        get() = _playerTimelineCurrentFlow

    val playListStateFlow: StateFlow<Playlist?>
        get() = playlistStateFlow

    val playerActionFlow: Flow<PlayerAction>
        get() = playerAction.receiveAsFlow()

    // region Player API

    val currentTrack: Track?
        get() = currentSourceStateFlow.value?.let { getPlayListOfSource(it) }?.getCurrentTrack()

    /**
     * Play a source file
     */
    fun play(source: String? = null) {
        try {
            // A failed service start is only logged; the state changes below still happen.
            AudioPlayerService.start(GlobalContext.get().get<Context>())
        } catch (e: Throwable) {
            Timber.e("Couldn't start AudioPlayerService")
        }
        // Emit Stop before switching to a new source
        if (source != null && source != currentSourceStateFlow.value) {
            _playerStateFlow.tryEmit(PlayerState.Stop)
            currentSourceStateFlow.value = source
        }
        // StateFlow conflates equal values, so calling play while already playing notifies nobody.
        // A slow collector may see only this Play and not the preceding Stop.
        _playerStateFlow.tryEmit(PlayerState.Play)
    }

    /**
     * Pause current source file
     */
    fun pause() {
        _playerStateFlow.tryEmit(PlayerState.Pause)
    }

    /**
     *  Stop audio playback and optionally clear the playlist
     */
    fun stop(clearPlaylist: Boolean = false) {
        // The duration is kept unless the playlist is cleared as well.
        _playerStateFlow.tryEmit(PlayerState.Stop)
        // The position reset applies to the active source only.
        setPlaybackState(PlaybackState.Buffering)
        setPlayerTimelineCurrent(0)
        if (clearPlaylist) {
            clearPlaylist(currentSourceStateFlow.value)
        }
    }

    /**
     * Clear Playlist and set timeline duration to zero
     */
    fun clearPlaylist(source: String? = null) {
        // An explicit source wins, then the active source; with neither, nothing changes.
        val sourceKey = source ?: currentSourceStateFlow.value ?: return
        allPlaylistsStateFlow.update { currentPlaylists ->
            currentPlaylists.toMutableMap().apply {
                remove(sourceKey)
            }
        }
        // The current-position entry for the source is left as it was.
        setPlayerTimelineDuration(0, sourceKey)
    }

    /**
     * Set a new Playlist for a source
     */
    fun setPlaylist(playlist: Playlist) {
        // Mutates the passed tracks in place before they are stored.
        normalizePlaylist(playlist)
        allPlaylistsStateFlow.update { currentPlaylists ->
            currentPlaylists.toMutableMap().apply {
                // Replaces any earlier playlist of the same source, whatever its tag.
                this[playlist.source] = playlist
            }
        }
        // Unlike play, this switches source without emitting Stop and without touching the player
        // state.
        currentSourceStateFlow.value = playlist.source
    }

    /**
     * Get PlayListState by Source
     */
    fun getPlayListOfSource(source: String, tag: String? = null): Playlist? {
        // A stored playlist whose tag differs from a non-null tag counts as absent.
        return allPlaylistsStateFlow.value[source]?.takeIf {
            tag == null || it.tag == tag
        }
    }

    fun getPlayListOfSourceFlow(source: String, tag: String? = null): Flow<Playlist?> {
        return allPlaylistsStateFlow.map {
            it[source]?.takeIf { playlist ->
                tag == null || playlist.tag == tag
            }
        }
    }

    fun getCurrentTrackOfSourceFlow(source: String, tag: String? = null): Flow<Track?> {
        return getPlayListOfSourceFlow(source, tag).map {
            it?.getCurrentTrack()
        }
    }

    /**
     * Get Player State by Source
     */
    fun getPlayerStateOfSource(source: String, tag: String? = null): Flow<PlayerState> {
        // Example: with active source "a", a collector for "b" gets Stop. When the source turns to
        // "b" and its playlist exists and matches the tag, it mirrors the shared player state.
        return currentSourceStateFlow.flatMapLatest { currentSource ->
            if (currentSource != source) {
                return@flatMapLatest flowOf(PlayerState.Stop)
            }
            getPlayListOfSourceFlow(source, tag).flatMapLatest { playlist ->
                if (playlist == null) {
                    return@flatMapLatest flowOf(PlayerState.Stop)
                }
                return@flatMapLatest _playerStateFlow
            }
        }
    }

    /**
     * Get Playback State by Source
     */
    fun getPlaybackStateOfSource(source: String, tag: String? = null): Flow<PlaybackState> {
        return currentSourceStateFlow.flatMapLatest { currentSource ->
            if (currentSource != source) {
                return@flatMapLatest flowOf(PlaybackState.Buffering)
            }
            // A missing playlist or a tag mismatch also yields Buffering.
            getPlayListOfSourceFlow(source, tag).flatMapLatest { playlist ->
                if (playlist == null) {
                    return@flatMapLatest flowOf(PlaybackState.Buffering)
                }
                return@flatMapLatest _playbackStateFlow
            }
        }
    }

    /**
     * Get Timeline Duration by Source
     */
    fun getPlayerTimelineDurationOfSource(source: String): Flow<Long> {
        // Not tied to the active source, so it keeps reporting a background source's stored value.
        return allPlayerTimelineDurationFlow.map {
            it[source] ?: 0L
        }
    }

    /**
     * Get Timeline Current Time by Source
     */
    fun getPlayerTimelineCurrentOfSource(source: String): Flow<Long> {
        return allPlayerTimelineCurrentFlow.map {
            it[source] ?: 0L
        }
    }

    /**
     * Set Current track
     */
    fun setCurrentTrack(index: Int, source: String? = null) {
        val sourceKey = source ?: currentSourceStateFlow.value ?: return
        val playlist = allPlaylistsStateFlow.value[sourceKey] ?: return
        // An index out of range is ignored silently.
        val track = playlist.tracks.getOrNull(index)
        track?.let {
            setCurrentTrack(track, source)
        }
    }

    /**
     * Set Current track
     */
    private fun setCurrentTrack(track: Track, source: String? = null) {
        val sourceKey = source ?: currentSourceStateFlow.value ?: return
        // update is inline and retries under contention, so the lambda may run more than once. The
        // bare return leaves the map unchanged when the source has no playlist.
        allPlaylistsStateFlow.update { currentPlaylists ->
            val playList = currentPlaylists[sourceKey] ?: return

            // Flags are set on copies, so the track objects in the previous map value keep their
            // flags.
            val newItems = playList.tracks.map {
                it.copy()
            }.toMutableList().apply {
                if (isEmpty()) {
                    // Appended without changing its flag.
                    add(track)
                } else if (track in this) {
                    forEach {
                        it.isCurrent = it == track
                    }
                }
                else {
                    forEach {
                        it.isCurrent = false
                    }
                    // This sets the flag on the caller's track object itself before appending it.
                    track.isCurrent = true
                    add(track)
                }
            }
            val newPlayList = playList.copy(tracks = newItems)
            currentPlaylists.toMutableMap().apply {
                this[sourceKey] = newPlayList
            }
        }
    }

    fun setPlaybackState(playbackState: PlaybackState) {
        _playbackStateFlow.tryEmit(playbackState)
    }

    fun setPlayerTimelineDuration(duration: Long, source: String? = null) {
        val sourceKey = source ?: currentSourceStateFlow.value ?: return
        allPlayerTimelineDurationFlow.update { currentTimelines ->
            currentTimelines.toMutableMap().apply {
                this[sourceKey] = duration
            }
        }
    }

    fun setPlayerTimelineCurrent(current: Long, source: String? = null) {
        val sourceKey = source ?: currentSourceStateFlow.value ?: return
        allPlayerTimelineCurrentFlow.update { currentTimelines ->
            currentTimelines.toMutableMap().apply {
                this[sourceKey] = current
            }
        }
    }

    fun setPlaybackSeek(millis: Long) {
        // Sent only through the channel; it takes effect only where playerActionFlow is collected.
        playerAction.trySend(PlayerAction.Seek(millis))
    }

    fun next() {
        // While the service runs, its collector of playerActionFlow handles the step; otherwise
        // the flag is moved here.
        if (AudioPlayerService.isRunning()) {
            playerAction.trySend(PlayerAction.Next)
        } else {
            performAction(PlayerAction.Next)
        }
    }

    fun previous() {
        if (AudioPlayerService.isRunning()) {
            playerAction.trySend(PlayerAction.Previous)
        } else {
            performAction(PlayerAction.Previous)
        }
    }

    fun toggleRepeat(source: String? = null) {
        val sourceKey = source ?: currentSourceStateFlow.value ?: return
        allPlaylistsStateFlow.update { currentPlaylists ->
            val playList = currentPlaylists[sourceKey] ?: return

            // Cycles OFF, REPEAT_ONE, REPEAT_ALL, then back to OFF.
            val newInitialValue = when (playList.repeatMode) {
                RepeatMode.OFF -> RepeatMode.REPEAT_ONE
                RepeatMode.REPEAT_ONE -> RepeatMode.REPEAT_ALL
                RepeatMode.REPEAT_ALL -> RepeatMode.OFF
            }

            val newPlayList = playList.copy(repeatMode = newInitialValue)
            currentPlaylists.toMutableMap().apply {
                this[sourceKey] = newPlayList
            }
        }
    }

    fun toggleShuffle(source: String? = null) {
        val sourceKey = source ?: currentSourceStateFlow.value ?: return
        allPlaylistsStateFlow.update { currentPlaylists ->
            val playList = currentPlaylists[sourceKey] ?: return
            // Only the flag flips; the track order here is unchanged.
            val newPlayList = playList.copy(isShuffleEnabled = !playList.isShuffleEnabled)

            currentPlaylists.toMutableMap().apply {
                this[sourceKey] = newPlayList
            }
        }
    }

    // endregion

    // region Private
    private fun performAction(action: PlayerAction, source: String? = null) {
        if (action == PlayerAction.Next || action == PlayerAction.Previous) {
            // This reads the stored playlist of the source, not the lazily shared value, which
            // stays null until playListStateFlow has a collector and updates asynchronously after
            // setPlaylist. No playlist becomes an empty list.
            val currentTracks = (source ?: currentSourceStateFlow.value)?.let { getPlayListOfSource(it) }?.tracks ?: listOf()
            // -1 when no track is marked current.
            val currentTrackIndex = currentTracks.indexOfFirst { track ->
                track.isCurrent
            }
            val newIndex = when (action) {
                // Clamped at both ends. With 3 tracks and index 2 current, Next gives min(3, 2) =
                // 2, so the last track stays current. With none current, Next gives 0. With an
                // empty list, Next gives min(0, -1) = -1, which is logged below.
                PlayerAction.Next -> min((currentTrackIndex + 1), (currentTracks.size - 1))
                // With index 0 current, max(-1, 0) = 0 keeps the first track. On an empty list
                // this gives 0, which fails the bounds check below.
                PlayerAction.Previous -> max((currentTrackIndex - 1), 0)
                else -> -1
            }.also {
                when {
                    it >= 0 && it < currentTracks.size -> {
                        // The track from the stored list is found among the copies, so only the
                        // flags move.
                        setCurrentTrack(currentTracks[it], source)
                    }
                    else -> {
                        Timber.d("$action not valid: newIndex -> $it")
                    }
                }
            }
        }
    }

    private fun normalizePlaylist(playlist: Playlist) {
        // Mark the first track as current if none is, otherwise keep only the first current one
        val playlists = playlist.tracks
        // A playlist with no tracks is left unchanged.
        if (playlists.none { it.isCurrent }) {
            playlists.firstOrNull()?.isCurrent = true
        } else {
            val currentPlaylists = playlists.filter { it.isCurrent }
            currentPlaylists.subListSafe(1).forEach {
                it.isCurrent = false
            }
        }
    }
    // endregion
}
