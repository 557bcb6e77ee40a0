/*
 * Exposes a smart audio player's state as coroutine flows and sends it playback commands, all
 * through a DraleLixHandler that Koin supplies. Each read method subscribes to a named key and
 * maps every DQData update into a model. Enum values are indexed by a number, and strings or byte
 * triples are read in order with ByteArrayParser. getTrackTimeState merges the current-time and
 * total-time flows into one state. Commands are suspend writes run on defaultDispatcher, and a
 * separate in-memory title lives in a MutableStateFlow used by the last two methods.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository

import com.dralelix.sdk.core.DQData
import com.lantera.amimobilemodule.basics_common.commons.extensions.orValue
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler.DraleLixHandler
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SmartAudioMediaMetadata
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SmartAudioMediaPlaybackState
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SmartAudioMediaRepeat
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SmartAudioMediaShuffle
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SmartAudioMediaTrackTime
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SmartAudioMediaTrackTimeState
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.utils.ByteArrayParser
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.utils.ByteUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import kotlin.ranges.coerceAtMost

/**
 * Only the write methods switch to defaultDispatcher; the mapped flows run in whatever context
 * collects them.
 */
class SmartAudioPlayerRepository(private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO) {

    /**
     * Koin resolves this lazily on first access, so a DraleLixHandler definition must be
     * registered before any method here runs.
     */
    private val draleLixHandler: DraleLixHandler by KoinJavaComponent.inject(DraleLixHandler::class.java)


    fun getPlaybackState(): Flow<SmartAudioMediaPlaybackState> {
        // The double is truncated and used as an ordinal, so 2.0 selects values()[2]; an index
        // outside the enum's range throws inside the collecting coroutine.
        return draleLixHandler.subscribe("mediaPlaybackState")
            .map { data -> SmartAudioMediaPlaybackState.values()[data.doubleValue.toInt()] }
    }

    fun getMetadata(): Flow<SmartAudioMediaMetadata> {
        return draleLixHandler.subscribe("mediaMetadata").map { data ->
            with(ByteArrayParser(data.rawValue.toUByteArray())) {
                SmartAudioMediaMetadata(
                    getNextString().orEmpty(),
                    getNextString().orEmpty(),
                    getNextString().orEmpty(),
                    getNextString().orEmpty(),
                    getNextString().orEmpty(),
                    getNextString().orEmpty(),
                )
            }
        }
    }

    private fun getCurrentTrackTime(): Flow<SmartAudioMediaTrackTime> {
        return draleLixHandler.subscribe("mediaTrackTime")
            .map { data ->
                with(ByteArrayParser(data.rawValue.toUByteArray())) {
                    // Three single bytes fill the constructor in order, and each missing byte
                    // falls back to 0.
                    SmartAudioMediaTrackTime(
                        getNextByte()?.toInt().orValue(0),
                        getNextByte()?.toInt().orValue(0),
                        getNextByte()?.toInt().orValue(0),
                    )
                }
            }
    }

    private fun getTotalTrackTime(): Flow<SmartAudioMediaTrackTime> {
        return draleLixHandler.subscribe("mediaTotalTrackTime").map { data ->
            with(ByteArrayParser(data.rawValue.toUByteArray())) {
                // This uses the same three-byte layout and zero defaults as the current-time
                // parser above.
                SmartAudioMediaTrackTime(
                    getNextByte()?.toInt().orValue(0),
                    getNextByte()?.toInt().orValue(0),
                    getNextByte()?.toInt().orValue(0),
                )
            }
        }
    }

    /**
     * combine emits nothing until both source flows have produced a value, then emits again
     * whenever either one updates.
     */
    fun getTrackTimeState(): Flow<SmartAudioMediaTrackTimeState> {
        // The current position never exceeds the total track length
        return combine(getCurrentTrackTime(), getTotalTrackTime()) { current, total ->
            val minTime = current.asSeconds().coerceAtMost(total.asSeconds())
            // For example, a current time of 210 s and a total of 180 s gives fromSeconds(180),
            // paired with the unchanged total.
            SmartAudioMediaTrackTimeState(SmartAudioMediaTrackTime.fromSeconds(minTime), total)
        }
    }

    fun getRepeatState(): Flow<SmartAudioMediaRepeat> {
        return draleLixHandler.subscribe("mediaTrackRepeat").map { data ->
            with(ByteArrayParser(data.rawValue.toUByteArray())) {
                // The first UShort is the enum ordinal and defaults to 0 when absent, so an empty
                // payload maps to values()[0].
                SmartAudioMediaRepeat.values()[getNextUShort()?.toInt().orValue(0)]
            }
        }
    }

    fun getShuffleState(): Flow<SmartAudioMediaShuffle> {
        return draleLixHandler.subscribe("mediaTrackShuffle").map { data ->
            with(ByteArrayParser(data.rawValue.toUByteArray())) {
                // This uses the same UShort-ordinal decoding and zero default as getRepeatState.
                SmartAudioMediaShuffle.values()[getNextUShort()?.toInt().orValue(0)]
            }
        }
    }

    /**
     * The function returns whatever the handler's write returns, because the body is the
     * withContext expression.
     */
    suspend fun pause() = withContext(defaultDispatcher) {
        draleLixHandler.write(
            "mediaPause",
            DQData(false)
        )
    }

    suspend fun play() = withContext(defaultDispatcher) {
        draleLixHandler.write(
            "mediaPlay",
            DQData(false)
        )
    }

    /**
     * For example, a time of 1 h 2 min 3 s is sent as bytes 1, 2, 3, 0, each converted by
     * ByteUtils.intToByte.
     */
    suspend fun setTrackTime(time: SmartAudioMediaTrackTime) = withContext(defaultDispatcher) {
        // Payload: hours, minutes, seconds, trailing zero byte
        draleLixHandler.write(
            "mediaSetTrackTime",
            DQData(
                arrayOf(
                    ByteUtils.intToByte(time.hours),
                    ByteUtils.intToByte(time.minutes),
                    ByteUtils.intToByte(time.seconds),
                    ByteUtils.intToByte(0),
                ).toByteArray(),
            ),
        )
    }

    suspend fun nextTrack() = withContext(defaultDispatcher) {
        draleLixHandler.write(
            "mediaNextTrack",
            DQData(false),
        )
    }

    suspend fun previousTrack() = withContext(defaultDispatcher) {
        draleLixHandler.write(
            "mediaPreviousTrack",
            DQData(false),
        )
    }

    /**
     * No target mode is sent; the mode that results can be observed through getRepeatState.
     */
    suspend fun toggleRepeat() = withContext(defaultDispatcher) {
        draleLixHandler.write(
            "mediaTogRepeat",
            DQData(false)
        )
    }

    /**
     * Like toggleRepeat, this sends no target value; the result can be observed through
     * getShuffleState.
     */
    suspend fun toggleShuffle() = withContext(defaultDispatcher) {
        draleLixHandler.write(
            "mediaTogShuffle",
            DQData(false),
        )
    }

    /**
     * The title starts as null, and new collectors receive the latest value. Setting a value equal
     * to the current one emits nothing.
     */
    private val currentTitleFlow: MutableStateFlow<String?> = MutableStateFlow(null)

    fun setCurrentTitle(title:String?){
        currentTitleFlow.value = title
    }

    /**
     * The same mutable instance is returned, but callers see it only as a read-only Flow.
     */
    fun getCurrentTitleFlow() :Flow<String?>{
        return currentTitleFlow
    }
}
