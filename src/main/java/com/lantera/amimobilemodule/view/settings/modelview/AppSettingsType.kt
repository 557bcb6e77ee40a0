/*
 * Two app categories; from maps an ordinal back and throws outside 0 to 1.
 */
package com.lantera.amimobilemodule.view.settings.modelview

enum class AppSettingsType {
    MUSIC,
    NAVIGATION;

    companion object {
        fun from(ordinal: Int): AppSettingsType { return values().firstOrNull { it.ordinal == ordinal }!! }
    }
}
