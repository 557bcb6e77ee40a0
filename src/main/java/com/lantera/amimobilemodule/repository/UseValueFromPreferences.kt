package com.lantera.amimobilemodule.repository

/**
 * Action to be done if we want to use the labels loaded from the preferences
 *
 * It is composed of:
 * 1. Load the labels from preferences (or the fallback)
 * 2. Emit them on [GlobalStartupRepository.labelBundleFlow]
 */
internal class UseValueFromPreferences(private val repository: GlobalStartupRepository) {
    /**
     * Run the action described above
     */
    suspend fun run() {
        // Labels must be retrieved from preferences
        repository.getLabelBundleFlow().emit(repository.getLabelsFromPreferencesOrFallback())
    }
}

/**
 * Emits stored vehicles only; unlike the network variants, returns no timestamp map.
 */
internal suspend fun GlobalStartupRepository.useValueFromPreferences() {
    vehicleSupportedListFlow.emit(
        getVehiclesFromPreferencesOrFallback()
    )
}
