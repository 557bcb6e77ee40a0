package com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel

/** Tabs of the radio player. */
enum class RadioPlayerTab {
    FAVORITES,
    RECOMMENDED,
}
