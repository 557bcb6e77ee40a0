/*
 * Suspends for delayMillis, then runs action; cancelling the coroutine during the delay skips
 * action.
 */
package com.obreno.pims.longrangeremote.commands.remote

import kotlinx.coroutines.delay

internal suspend fun runAfterDelay(delayMillis: Long, action: () -> Unit) {
    delay(delayMillis)
    action()
}
