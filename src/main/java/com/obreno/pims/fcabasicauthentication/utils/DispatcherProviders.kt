/*
 * Maps each DispatcherProvider method to the matching global kotlinx.coroutines dispatcher; main()
 * needs a main dispatcher, such as Android's, to be present at runtime.
 */
package com.obreno.pims.fcabasicauthentication.utils

import com.obreno.mmx.foundation.tools.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DispatcherProviders: DispatcherProvider {
    override fun default(): CoroutineDispatcher = Dispatchers.Default

    override fun io(): CoroutineDispatcher = Dispatchers.IO

    override fun main(): CoroutineDispatcher = Dispatchers.Main

    override fun unconfined(): CoroutineDispatcher = Dispatchers.Unconfined
}
