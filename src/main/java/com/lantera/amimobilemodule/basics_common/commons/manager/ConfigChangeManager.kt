package com.lantera.amimobilemodule.basics_common.commons.manager

import android.content.res.Configuration
import com.lantera.amimobilemodule.basics_common.commons.common.PublisherFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Spreads the configuration changes the host app reports (through
 * SmartphoneStation.onConfigurationChanged) to the module's flows.
 */
object ConfigChangeManager {

    /** An old and a new configuration, as reported together. */
    data class ConfigBundle(val oldConfig: Configuration, val newConfig: Configuration)

    private val configSharedFlow: MutableSharedFlow<ConfigBundle> = PublisherFlow()

    /** Emits each reported change; no replay, so collectors get only later changes. */
    val configFlow: Flow<ConfigBundle>
        get() = configSharedFlow

    @Suppress("FunctionName")
    fun _update(oldConfig: Configuration, newConfig: Configuration) {
        configSharedFlow.tryEmit(ConfigBundle(Configuration(oldConfig), Configuration(newConfig)))
    }
}
