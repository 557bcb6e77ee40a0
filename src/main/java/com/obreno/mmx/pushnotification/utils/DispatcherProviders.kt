/*
 * Maps each DispatcherProvider call to the matching kotlinx.coroutines Dispatchers instance, so
 * code that takes a DispatcherProvider can be given other dispatchers instead.
 */
package com.obreno.mmx.pushnotification.utils

import com.obreno.mmx.foundation.tools.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Default providers for common dispatcher
 */
class DispatcherProviders : DispatcherProvider {
    /**
     * Dispatchers.Main fails on first use if the platform supplies no main dispatcher.
     */
    override fun main(): CoroutineDispatcher = Dispatchers.Main
    override fun default(): CoroutineDispatcher = Dispatchers.Default
    override fun io(): CoroutineDispatcher = Dispatchers.IO
    override fun unconfined(): CoroutineDispatcher = Dispatchers.Unconfined
}
