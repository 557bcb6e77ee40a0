/*
 * Hands out coroutine dispatchers through default methods, so an implementation can return other
 * dispatchers while callers keep asking the provider rather than Dispatchers.
 */
package com.obreno.pims.longrangeremote.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface DispatcherProvider {
    fun main(): CoroutineDispatcher {
        return Dispatchers.Main
    }

    fun io(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    fun default(): CoroutineDispatcher {
        return Dispatchers.Default
    }

    fun unconfined(): CoroutineDispatcher {
        return Dispatchers.Unconfined
    }
}
