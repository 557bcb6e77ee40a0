/*
 * Suspends until commandRequestACKed yields a READ request naming this command, then returns that
 * first match and stops collecting.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

private class AwaitCommandRequest(private val handler: DraleLixHandler, private val command: String) {
    suspend operator fun invoke(scope: CoroutineScope) = CommandRequestFilter(
        handler.commandRequestACKed,
        command
    ).first()
}
