/*
 * Drives a radio tab on top of a shared audio player. A station list is loaded once into a
 * replaying shared flow. That list is combined with the player's current track, player state and
 * playback state for this tab's source tag, giving a selected index plus a play state. The
 * carousel items, the play state stream, the on-air text and setTrack all read from those two
 * flows. init must run before setTrack can finish, since setTrack waits for a station list to
 * arrive.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.abstracts

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lantera.amimobilemodule.basics_common.commons.extensions.sec
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.tickerFlow
import com.lantera.amimobilemodule.basics_common.commons.handler.AppStateHandler
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.RadioPlayerRepository
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.extensions.toTrack
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.interfaces.IRadioPlayerRequester
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station
import com.lantera.amimobilemodule.feature_radioplayerweb.view.adapter.RadioPlayerCarouselItem
import com.lantera.amimobilemodule.tool_audioplayer.handler.AudioPlayerHandler
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.PlaybackState
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.PlayerState
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Playlist
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.RepeatMode
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEvent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEventHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.LoadingEventHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.loadingUntilFirst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import org.koin.java.KoinJavaComponent.inject

/**
 * Base view model for radio tabs; subclasses supply the list tag, the station source and
 * optionally a forced reload.
 */
abstract class ARadioTabConnectorViewModel : ViewModel() {
    private val appStateHandler: AppStateHandler by inject(AppStateHandler::class.java)
    protected val radioPlayerRepository: RadioPlayerRepository by inject(RadioPlayerRepository::class.java)
    private val radioPlayerRequester: IRadioPlayerRequester by inject(IRadioPlayerRequester::class.java)
    internal val audioPlayerHandler: AudioPlayerHandler by inject(AudioPlayerHandler::class.java)

    /**
     * Used with the "RADIO_PLAYER" source name to pick this tab's track and states out of the
     * shared audio player, and written into every playlist built here.
     */
    protected abstract val currentStationListTag: String

    protected open fun forceSourceReload() = false

    protected abstract val stationListSourceFlow: Flow<List<Station>>

    /**
     * Set for the length of a setTrack call, then cleared once the requester refuses or the
     * playlist has been handed to the player.
     */
    var isTryingToPlay = false
        private set
    private var setTrackJob: Job? = null

    /**
     * Its coroutineExceptionHandler is attached to the loading coroutine in init, so failures
     * there show up on errorSharedFlow.
     */
    protected var errorHandler = ErrorEventHandler()

    // Any error ends the loading state.
    val errorSharedFlow: Flow<ErrorEvent> = errorHandler.errorSharedFlow.also { flow ->
        flow.onEach {
            loadingHandler.loadingLiveData.postValue(false)
        }.launchIn(viewModelScope)
    }
    private val loadingHandler = LoadingEventHandler()
    val loadingLiveData: LiveData<Boolean> = loadingHandler.loadingLiveData

    fun init() {
        // Runs on IO; any exception goes to errorHandler, which in turn clears the loading flag.
        viewModelScope.launch(Dispatchers.IO + errorHandler.coroutineExceptionHandler) {
            val stationListCache = stationListMutableFlow.replayCache
            // Reloads when forced, when nothing is cached yet, or when the cached list is empty,
            // so an earlier empty result is fetched again.
            if (forceSourceReload() ||
                stationListCache.isEmpty() ||
                (stationListCache.isNotEmpty() && stationListCache[0].isEmpty())
            ) {
                // Loading is shown until the source emits its first list; only that first list is
                // taken.
                val list = stationListSourceFlow.loadingUntilFirst(loadingHandler).first()

                stationListMutableFlow.tryEmit(list)
            }
        }
    }

    /**
     * Replay 1 keeps the latest list for new collectors and for init's cache check; with
     * DROP_OLDEST, tryEmit does not suspend and replaces the older value.
     */
    private val stationListMutableFlow =
        MutableSharedFlow<List<Station>>(1, 1, BufferOverflow.DROP_OLDEST)

    /**
     * Emits only after the station list and all three player streams have each produced a value.
     */
    private val playerInfoFlow = combine(
        stationListMutableFlow,
        audioPlayerHandler.getCurrentTrackOfSourceFlow("RADIO_PLAYER", currentStationListTag),
        audioPlayerHandler.getPlayerStateOfSource("RADIO_PLAYER", currentStationListTag),
        audioPlayerHandler.getPlaybackStateOfSource("RADIO_PLAYER", currentStationListTag),
    ) { stationList, currentTrack, playerState, playbackState ->
        if (currentTrack == null) {
            // Index -1 with STOP means this tab's source has no current track.
            return@combine RadioPlayerInfo(-1, RadioPlayerState.STOP)
        }
        // Matches by the track id derived from each station, so a track from another list gives
        // -1.
        val trackIndex = stationList.indexOfFirst { it.toTrack().id == currentTrack.id }
        if (trackIndex == -1) {
            return@combine RadioPlayerInfo(trackIndex, RadioPlayerState.STOP)
        }
        // Example: Play with Buffering gives BUFFERING, Play with any other playback state gives
        // PLAYING, and any non-Play player state gives STOP.
        val radioPlayerState = when (playerState) {
            PlayerState.Play -> when (playbackState) {
                PlaybackState.Buffering -> RadioPlayerState.BUFFERING
                else -> RadioPlayerState.PLAYING
            }

            else -> RadioPlayerState.STOP
        }

        // shareIn with replay 1 lets isPlaying read the latest value synchronously; Lazily starts
        // upstream on the first collector and keeps it until viewModelScope ends.
        RadioPlayerInfo(trackIndex, radioPlayerState)
    }.distinctUntilChanged().flowOn(Dispatchers.IO).shareIn(viewModelScope, SharingStarted.Lazily, 1)

    /**
     * Each access returns a new mapped flow over the same shared source.
     */
    val radioPlayerStateFlow get() = playerInfoFlow.map { it.state }

    // While the app is in foreground and playing, the on-air text of the current station is refreshed every 90 seconds.
    val radioPlayerOnAir = combine(
        appStateHandler.isAppForegroundFlow,
        audioPlayerHandler.playerStateFlow,
    ) { appIsInForeground, playerState ->
        appIsInForeground to playerState
    }.transformLatest { (appInForeground, playerState) ->
        emitAll(
            if (appInForeground && playerState == PlayerState.Play) {
                // transformLatest cancels the previous station's polling whenever the current
                // track id changes.
                audioPlayerHandler.getCurrentTrackOfSourceFlow("RADIO_PLAYER", currentStationListTag).map { track ->
                    track?.id
                }.transformLatest { stationId ->
                    emitAll(if (stationId == null) flowOf("") else {
                        // An empty string is emitted at once, so the old station's text is cleared
                        // before the first poll answers.
                        merge(
                            flowOf(""),
                            tickerFlow(90.sec).map {
                                // A null response becomes an empty string.
                                radioPlayerRepository.getStationOnAirInfo(stationId)?.let { onAirInfo ->
                                    val song = onAirInfo.song
                                    // Example: artist "A" and name "B" give "A - B"; if either is
                                    // null or empty, the show name is used, else "".
                                    if (song != null &&
                                        !song.artist.isNullOrEmpty() &&
                                        !song.name.isNullOrEmpty()
                                    ) {
                                        "${song.artist} - ${song.name}"
                                    } else {
                                        onAirInfo.show?.name ?: ""
                                    }
                                } ?: ""
                            }
                        )
                    })
                }
            } else {
                // In background or when not playing, polling stops and the text is blank.
                flowOf("")
            }
        )
    }.flowOn(Dispatchers.IO)

    fun setTrack(index: Int, play: Boolean) {
        isTryingToPlay = play
        // Only the latest request runs; an earlier job still in progress is cancelled.
        setTrackJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        setTrackJob = viewModelScope.launch {
            // If the requester refuses, nothing is changed on the player.
            if (!radioPlayerRequester.requestRadioPlayFlow()) {
                isTryingToPlay = false
                return@launch
            }

            // -1 means keep the current station; when none is selected the -1 is coerced to 0, so
            // the first station is used.
            val triedTrackIndex = if (index == -1) playerInfoFlow.first().index.coerceAtLeast(0) else index
            // Suspends until a station list has been emitted at least once.
            val stationList = stationListMutableFlow.firstOrNull() ?: listOf()
            val playlist = createPlaylist(stationList, triedTrackIndex)

            if (playlist.tracks.isNotEmpty()) {
                audioPlayerHandler.setPlaylist(playlist)
                if (play) {
                    audioPlayerHandler.play()
                }
            } else {
                // With no stations the player is stopped instead of given an empty playlist.
                audioPlayerHandler.stop(true)
            }
            isTryingToPlay = false
        }
    }

    /**
     * Toggles between pausing the player and restarting on the current or first station.
     */
    fun playOrPause() {
        if (isPlaying()) {
            audioPlayerHandler.pause()
        } else {
            setTrack(-1, true)
        }
    }

    fun resumeStreaming() {
        setTrack(-1, true)
    }

    fun isPlaying(): Boolean {
        // Reads the cached value without suspending; BUFFERING counts as playing.
        return playerInfoFlow.replayCache.firstOrNull()?.state != RadioPlayerState.STOP
    }

    /**
     * Builds tracks from all stations in order and flags only the one at index as current; an
     * out-of-range index flags none.
     */
    private fun createPlaylist(stationList: List<Station>, index: Int): Playlist {
        val tracks = stationList.mapIndexed { trackIndex, station ->
            station.toTrack().copy(
                isCurrent = index == trackIndex
            )
        }
        return Playlist(
            tracks,
            "RADIO_PLAYER",
            currentStationListTag,
            true,
            false,
            repeatMode = RepeatMode.REPEAT_ALL
        )
    }

    /**
     * Stations without an rpuid are dropped from the carousel, but both the state match and the
     * reported index use positions in the full station list.
     */
    internal val radioPlayerCarouselFlow = combine(
        stationListMutableFlow,
        playerInfoFlow
    ) { stationList, playerInfo ->
        RadioPlayerCarouselInfo(
            stationList.mapIndexedNotNull { index, station ->
                station.rpuid?.let {
                    // Only the selected station carries the live state; every other item shows
                    // STOP.
                    RadioPlayerCarouselItem(
                        it,
                        station.name,
                        station.cover,
                        if (playerInfo.index == index) playerInfo.state else RadioPlayerState.STOP
                    )
                }
            },
            playerInfo.index
        )
    }.distinctUntilChanged().flowOn(Dispatchers.IO)
}
