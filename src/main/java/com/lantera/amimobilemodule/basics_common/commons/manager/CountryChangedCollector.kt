/*
 * Forwards a config bundle downstream only when its first locale's country differs between the old
 * and new configuration.
 */
package com.lantera.amimobilemodule.basics_common.commons.manager

import androidx.core.os.ConfigurationCompat
import kotlinx.coroutines.flow.FlowCollector

class CountryChangedCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Non-bundle values make the cast throw, and a missing locale counts as null.
        val countryChanged = ConfigurationCompat.getLocales((value as ConfigChangeManager.ConfigBundle).oldConfig)[0]?.country != ConfigurationCompat.getLocales(value.newConfig)[0]?.country
        if (countryChanged) collector.emit(value)
    }
}
