/*
 * Streams recent calls as loading, success or error results from a container created for each
 * collection. Each collection first sends the last cached list or Loading, then forwards the
 * container's lists and errors from two coroutines. The container is destroyed when collection
 * ends.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.SmartAudioRecentCallContainer
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SmartAudioRecentCall
import com.lantera.amimobilemodule.tool_widgetcomponents.common.result.UiResult
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

/**
 * Repository for managing Recent Calls data.
 */
class SmartAudioRecentCallRepository {

    /**
     * Holds only the latest list, and with DROP_OLDEST tryEmit never fails, so a new collector
     * starts from that list instead of Loading.
     */
    private val recentCallsSharedFlow = MutableSharedFlow<List<SmartAudioRecentCall>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    fun getRecentCallsFlow(): Flow<UiResult<List<SmartAudioRecentCall>>> =
        channelFlow {
            val container = SmartAudioRecentCallContainer()

            // Emit cached
            recentCallsSharedFlow.replayCache.let { cached ->
                if (cached.isEmpty()) {
                    trySend(UiResult.Loading)
                } else {
                    trySend(UiResult.Success(cached.first()))
                }
            }

            launch {
                container.valuesFlow.collect {
                    // Caches the list before sending it, so collectors started later see this list
                    // first.
                    recentCallsSharedFlow.tryEmit(it)
                    trySend(UiResult.Success(it))
                }
            }

            launch {
                container.errorSharedFlow.collect {
                    trySend(UiResult.Error(it.throwable))
                }
            }

            // Keeps the flow open until the collector cancels, then releases the container.
            awaitClose {
                container.destroy()
            }
        }
}
