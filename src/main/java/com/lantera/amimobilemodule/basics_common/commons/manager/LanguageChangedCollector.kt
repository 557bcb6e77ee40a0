/*
 * Forwards a config bundle downstream only when the language of its first locale differs between
 * the old and new configuration.
 */
package com.lantera.amimobilemodule.basics_common.commons.manager

import androidx.core.os.ConfigurationCompat
import kotlinx.coroutines.flow.FlowCollector

class LanguageChangedCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A region-only change, such as en-US to en-GB, is dropped here.
        val hasLanguageChanged = ConfigurationCompat.getLocales((value as ConfigChangeManager.ConfigBundle).oldConfig)[0]?.language != ConfigurationCompat.getLocales(value.newConfig)[0]?.language
        if (hasLanguageChanged) collector.emit(value)
    }
}
