package com.lantera.amimobilemodule.basics_common.commons.common

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Event flow without replay: each value goes to the collectors present when it is emitted.
 * A buffer lets tryEmit succeed from non-suspending code; on overflow the oldest value is dropped.
 */
@Suppress("FunctionName")
fun <T> PublisherFlow(bufferCapacity: Int = 64): MutableSharedFlow<T> =
    MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = bufferCapacity,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
