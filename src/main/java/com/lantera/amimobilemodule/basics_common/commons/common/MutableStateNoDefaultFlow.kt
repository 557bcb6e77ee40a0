package com.lantera.amimobilemodule.basics_common.commons.common

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * State-like flow with no initial value: it keeps and replays only the latest value, and emits
 * nothing until a first value is set. tryEmit always succeeds.
 */
@Suppress("FunctionName")
fun <T> MutableStateNoDefaultFlow(): MutableSharedFlow<T> =
    MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
