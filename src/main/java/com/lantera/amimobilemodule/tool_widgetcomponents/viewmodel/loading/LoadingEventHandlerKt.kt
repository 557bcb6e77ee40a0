/*
 * Races collection of the upstream flow against a timer: loadingLiveData turns true only if no
 * value arrives within loadingDelay, and false on the first value or when the flow closes.
 */
@file:JvmName("LoadingEventHandlerKt")

package com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading

import com.lantera.amimobilemodule.basics_common.commons.extensions.atomicBoolean
import com.lantera.amimobilemodule.basics_common.commons.extensions.getValue
import com.lantera.amimobilemodule.basics_common.commons.extensions.setValue
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

fun <T> Flow<T>.loadingUntilFirst(
    loadingHandler: LoadingEventHandler,
    loadingDelay: Long = LoadingEventHandler.DEFAULT_LOADING_DELAY,
): Flow<T> {
    return channelFlow {
        // Shared by both launched coroutines, which may run on different threads.
        var hasEmitted by atomicBoolean(false)

        launch {
            collect {
                hasEmitted = true
                loadingHandler.loadingLiveData.postValue(false)
                trySend(it)
            }
        }
        launch {
            // With the 300 ms default, a value at 100 ms never shows loading; a value at 1 s shows
            // it from 300 ms until then.
            delay(loadingDelay)
            if (!hasEmitted) {
                loadingHandler.loadingLiveData.postValue(true)
            }
        }

        // Keeps the channel open after upstream ends, until the collector cancels.
        awaitClose {
            loadingHandler.loadingLiveData.postValue(false)
        }
    }
}
