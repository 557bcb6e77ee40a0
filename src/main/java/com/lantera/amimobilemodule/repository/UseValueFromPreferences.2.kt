package com.lantera.amimobilemodule.repository

/**
 * Emits stored vehicles only; unlike the network variants, returns no timestamp map.
 */
internal suspend fun GlobalStartupRepository.useValueFromPreferences() {
    vehicleSupportedListFlow.emit(
        getVehiclesFromPreferencesOrFallback()
    )
}
