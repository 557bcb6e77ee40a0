/*
 * Hands out coroutine dispatchers through default methods returning the standard Dispatchers, so
 * an implementation can override any one, for example to supply a test dispatcher.
 */
package com.obreno.mmx.foundation.tools

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface DispatcherProvider {
    fun main(): CoroutineDispatcher {
        return Dispatchers.Main
    }
    fun default(): CoroutineDispatcher {
        return Dispatchers.Default
    }

    fun io(): CoroutineDispatcher {
        return Dispatchers.IO
    }
    fun unconfined(): CoroutineDispatcher {
        return Dispatchers.Unconfined
    }
}
