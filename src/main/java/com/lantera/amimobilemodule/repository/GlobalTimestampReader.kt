package com.lantera.amimobilemodule.repository

import com.lantera.amimobilemodule.persistence.GlobalPreferences

/**
 * Class to make the accessor to preferences callable when needed
 */
internal class GlobalTimestampReader(private val preferences: GlobalPreferences) : GlobalTimestamp {
    /**
     * Reads preferences on each call rather than caching the map.
     */
    override fun invoke(): Map<String, Long>? = preferences.getGlobalTimestamp()
}
