/*
 * Broadcasts one-shot shutdown signals to collecting activities and services. With no replay only
 * current collectors see a signal; the one-slot buffer lets tryEmit return without suspending, and
 * DROP_LATEST discards a new signal while the buffer is full.
 */
package com.lantera.amimobilemodule.arch_sub_module_structure.view.manager

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

object KillerManager {

    // Emits once to make every collecting activity/service shut itself down
    val ACTIVITY_KILL_FLOW = MutableSharedFlow<Boolean>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    val SERVICE_KILL_FLOW = MutableSharedFlow<Boolean>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    fun killActivities() {
        ACTIVITY_KILL_FLOW.tryEmit(true)
    }

    fun killServices() {
        SERVICE_KILL_FLOW.tryEmit(true)
    }
}
