package com.lantera.amimobilemodule.tool_widgetcomponents.model.app

import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.IApp
import kotlinx.coroutines.flow.Flow

/**
 * Favorites use IApp so one list can mix InternalApp and ExternalApp. hasExternalAppInstalled is a
 * single suspend check, not a stream.
 */
interface IAppManager {
    /**
     * Get the current state of internal apps
     */
    fun getInternalAppsFlow(): Flow<List<InternalApp>>

    /**
     * Get the current state of external apps
     *
     * @param type the [ExternalApp.Type] to filter the list
     * @param installed whether to get the installed apps
     */
    fun getExternalAppsFlow(type: ExternalApp.Type? = null, installed: Boolean): Flow<List<ExternalApp>>

    /**
     * Get the list of user favorite apps
     */
    fun getFavoriteAppsFlow(): Flow<List<IApp>>

    /**
     * Check if any external app of the given [type] is installed
     */
    suspend fun hasExternalAppInstalled(type: ExternalApp.Type): Boolean
}
