package com.obreno.mmx.foundation.tools

/**
 * DispatcherProvider with every default kept: main, default, io and unconfined are the
 * Dispatchers of the same name.
 */
class DefaultDispatcherProvider : DispatcherProvider
